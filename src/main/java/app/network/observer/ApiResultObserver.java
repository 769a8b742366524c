/*
 * A base RxJava observer that splits API replies into two paths. Successful responses go to
 * handleSuccess. Unsuccessful responses and stream errors first pass through handleCodeError, then
 * go to handleResult, so subclasses handle every failure in one place. Stream errors are turned
 * into a synthetic ApiResponse that carries ErrorMapper's code and message.
 */
package app.network.observer;

import com.fenlarix.english.common.R;
import com.fenlarix.english.common.http.exception.ApiException;

import app.network.error.ErrorMapper;
import app.network.model.ApiResponse;

import app.gift.AppCleaner;
import app.gift.ToastHelper;

import com.blankj.utilcode.util.StringUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 响应观察者：统一处理成功响应与错误响应。
 */
public abstract class ApiResultObserver<T extends ApiResponse> implements Observer<T> {

    public abstract void handleResult(T response);

    public abstract void handleSuccess(T response);

    @Override
    public void onSubscribe(Disposable d) {
    }

    /**
     * Only code 10009 has a side effect: a toast, then clearing all caches. Any exception here is
     * logged and does not block handleResult.
     */
    private void handleCodeError(ApiResponse response) {
        try {
            final int code = response.getCode();
            if (code == ErrorMapper.ErrorCode.CODE_SESSION_EXPIRED) {
                ToastHelper.showOtherToastText(StringUtils.getString(R.string.en_co_TG_256));
                AppCleaner.clearAllCaches();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNext(T response) {
        if (response.isSuccess()) {
            handleSuccess(response);
        } else {
            handleCodeError(response);
            handleResult(response);
        }
    }

    @Override
    public void onError(Throwable e) {
        // For example, an HTTP 500 whose body holds code 10009 arrives here as code 10009, which
        // triggers the toast and the cache clearing before handleResult runs.
        ApiException apiException = ErrorMapper.toApiException(e);
        ApiResponse errorResponse = new ApiResponse<>();
        errorResponse.setCode(apiException.code);
        errorResponse.setMessage(apiException.message);
        handleCodeError(errorResponse);
        // The unchecked cast hands the subclass a bare ApiResponse holding only the code and
        // message.
        handleResult((T) errorResponse);
    }

    @Override
    public void onComplete() {
    }
}
