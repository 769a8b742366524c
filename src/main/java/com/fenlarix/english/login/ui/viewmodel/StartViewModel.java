/*
 * Each createVisitor call sends one start request through the shared client's Rx transformer, and
 * the observer splits the reply. On success only the reply's data goes to startBean; otherwise the
 * whole reply goes to startResponse. A screen observes both getters to tell the outcomes apart,
 * and nothing is posted before a reply arrives.
 */
package com.fenlarix.english.login.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fenlarix.component.mvvm.BaseViewModel;
import com.fenlarix.english.common.bean.UserDispenseResponse;

import app.login.net.LoginApi;
import app.network.client.RetrofitClient;
import app.network.model.ApiResponse;
import app.network.observer.ApiResultObserver;

/**
 * Visitor start screen: creates a visitor account. startBean gets the new visitor on success,
 * startResponse the failed reply.
 */
public class StartViewModel extends BaseViewModel<RetrofitClient> {
    public MutableLiveData<UserDispenseResponse> startBean = new MutableLiveData<>();
    public MutableLiveData<ApiResponse> startResponse = new MutableLiveData<>();

    public StartViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public RetrofitClient createModel() {
        return RetrofitClient.getInstance();
    }

    public MutableLiveData<UserDispenseResponse> getStartBean() {
        return startBean;
    }

    public MutableLiveData<ApiResponse> getStartResponse() {
        return startResponse;
    }

    /**
     * Each call starts a fresh request, so two quick calls can post two values in whatever order
     * the replies come.
     */
    public void createVisitor() {
        model.create(LoginApi.class)
                .start()
                .compose(model.rxTransformer())
                .subscribe(new ApiResultObserver<ApiResponse<UserDispenseResponse>>() {
                    @Override
                    public void handleResult(ApiResponse result) {
                        startResponse.setValue(result);
                    }

                    @Override
                    public void handleSuccess(ApiResponse<UserDispenseResponse> response) {
                        // Only the data is kept, so a success carrying null data posts null to
                        // observers.
                        startBean.setValue(response.getData());
                    }
                });
    }
}
