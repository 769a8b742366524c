/*
 * Maps an ApiResponse to a LoadSir page for showWithConvertor. Code 200 with null or empty data
 * gives EmptyCallback, and code 200 with data gives SuccessCallback. Any other code gives
 * ErrorCallback when the device is connected and TimeoutCallback when it is not.
 */
package app.ui.loadstate;

import com.blankj.utilcode.util.NetworkUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.Convertor;

import app.network.model.ApiResponse;
import app.ui.loadstate.callback.EmptyCallback;
import app.ui.loadstate.callback.ErrorCallback;
import app.ui.loadstate.callback.TimeoutCallback;
import com.blankj.utilcode.util.ObjectUtils;

public class ResultConvertor<T extends ApiResponse> implements Convertor<T> {

    @Override
    public Class<? extends Callback> map(T value) {
        if (value.getCode() == 200) {
            boolean isEmpty = ObjectUtils.isEmpty(
                    value.getData());
            return isEmpty ? EmptyCallback.class : SuccessCallback.class;
        } else {
            if (NetworkUtils.isConnected()) {
                return ErrorCallback.class;
            } else {
                return TimeoutCallback.class;
            }
        }
    }
}
