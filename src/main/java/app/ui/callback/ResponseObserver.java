/*
 * RxJava observer that routes ApiResponse payloads into CommonViewModel LiveData by payload type.
 * A MessageResponse payload is unwrapped into messageLiveData, while a VersionLatestResponse keeps
 * its wrapper and goes to latestVersionResultLiveData. Other values, errors and completion are
 * ignored.
 */
package app.ui.callback;

import app.network.model.ApiResponse;
import com.fenlarix.english.common.ui.CommonViewModel;
import com.fenlarix.english.common.ui.bean.MessageResponse;
import com.fenlarix.english.common.ui.bean.VersionLatestResponse;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 将消息和最新版本的响应分发到 CommonViewModel
 */
public class ResponseObserver implements Observer<Object> {
    public final CommonViewModel viewModel;

    public ResponseObserver(CommonViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull Object data) {
        // LiveData.setValue must run on the main thread, so the stream must be observed there.
        if (data instanceof ApiResponse) {
            ApiResponse dataApiResponse = (ApiResponse) data;
            if (dataApiResponse.getData() instanceof MessageResponse) {
                viewModel.messageLiveData.setValue((MessageResponse) dataApiResponse.getData());
            }

            if (dataApiResponse.getData() instanceof VersionLatestResponse) {
                viewModel.latestVersionResultLiveData.setValue(dataApiResponse);
            }
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
