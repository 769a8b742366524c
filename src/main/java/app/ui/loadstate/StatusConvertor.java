/*
 * Maps a paged ApiResponse to a LoadSir page, treating the first page differently from later ones
 * so that an empty or failed follow-up load keeps the list already shown.
 */
package app.ui.loadstate;

import com.blankj.utilcode.util.NetworkUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.Convertor;

import app.network.model.ApiResponse;
import app.network.model.PageResult;
import app.network.paging.Paginator;
import app.ui.loadstate.callback.EmptyCallback;
import app.ui.loadstate.callback.ErrorCallback;
import app.ui.loadstate.callback.TimeoutCallback;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.CollectionUtils;

public class StatusConvertor<T extends ApiResponse<PageResult>> implements Convertor<T> {
    /**
     * Read on every map call, so currentPage must already be the page this response belongs to.
     */
    public Paginator config;

    public StatusConvertor(Paginator config) {
        this.config = config;
    }

    @Override
    public Class<? extends Callback> map(T value) {
        if (value.getCode() == 200) {
            // getList is reached only when getData is non-empty, because of the short-circuit.
            // Example: an empty list on page 1 gives EmptyCallback, while on page 2 it gives
            // SuccessCallback.
            boolean isEmpty =
                    (ObjectUtils.isEmpty(value.getData())
                    || CollectionUtils.isEmpty(value.getData().getList()))
                    && config.currentPage == 1;
            return isEmpty ? EmptyCallback.class : SuccessCallback.class;
        } else if (config.currentPage == 1) {
            if (NetworkUtils.isConnected()) {
                return ErrorCallback.class;
            } else {
                return TimeoutCallback.class;
            }
        } else {
            // A failure on page 2 or later still yields SuccessCallback.
            return SuccessCallback.class;
        }
    }
}
