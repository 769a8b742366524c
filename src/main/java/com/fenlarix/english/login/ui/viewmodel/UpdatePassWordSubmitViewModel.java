/*
 * Sends the find-password request and publishes its outcome. submit passes the caller's map to
 * LoginApi.findPassword through the shared RetrofitClient. The server message goes to message and
 * the returned data goes to updateResult, and both are read through their getters.
 */
package com.fenlarix.english.login.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fenlarix.component.mvvm.BaseViewModel;
import com.fenlarix.english.common.ui.bean.LoginRegistBean;

import app.network.client.RetrofitClient;
import app.network.model.ApiResponse;
import app.network.observer.ApiResultObserver;
import app.login.net.LoginApi;
import com.trello.rxlifecycle4.LifecycleProvider;
import com.trello.rxlifecycle4.android.ActivityEvent;

import java.util.Map;

public class UpdatePassWordSubmitViewModel extends BaseViewModel<RetrofitClient> {

    public MutableLiveData<LoginRegistBean> updateResult = new MutableLiveData<>();

    public MutableLiveData<String> message = new MutableLiveData<>();

    public MutableLiveData<String> getMessage() {
        return message;
    }

    public MutableLiveData<LoginRegistBean> getUpdateResult() {
        return updateResult;
    }

    public UpdatePassWordSubmitViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public RetrofitClient createModel() {
        return RetrofitClient.getInstance();
    }

    /**
     * Bound until the activity's DESTROY event, so a reply arriving after the screen closes is not
     * delivered; the lifecycle provider must be a LifecycleProvider for the cast to succeed.
     */
    public void submit(Map<String, Object> params) {
        model.create(LoginApi.class)
                .findPassword(params)
                .compose(model.rxTransformer())
                .compose(((LifecycleProvider) getLifecycleProvider().get()).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiResultObserver<ApiResponse<LoginRegistBean>>() {
                    @Override
                    public void handleResult(ApiResponse result) {
                        // Forwards the server's message for display; observers read it through
                        // getMessage.
                        message.setValue(result.getMessage());
                    }

                    @Override
                    public void handleSuccess(ApiResponse<LoginRegistBean> response) {
                        // Published with setValue, so the response must be delivered on the main
                        // thread.
                        updateResult.setValue(response.getData());
                    }
                });
    }

}
