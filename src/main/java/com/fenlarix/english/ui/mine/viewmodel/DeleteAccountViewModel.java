/*
 * Sends the account deletion request and reports back through two LiveData fields: handleSuccess
 * puts the response's data into deleteSuccess, and handleResult puts the server's message into
 * deleteError. The request map holds the password, passed through CryptoUtils.encrypt, and the
 * current user id from UserManager. The call runs through the model's rxTransformer before it is
 * subscribed. The screen observes the two fields, either directly or through their getters.
 */
package com.fenlarix.english.ui.mine.viewmodel;

import android.app.Application;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.MapUtils;
import com.fenlarix.component.mvvm.BaseViewModel;

import app.network.api.ApiService;
import app.network.client.RetrofitClient;
import app.network.model.ApiResponse;
import app.network.observer.ApiResultObserver;
import app.usercache.UserManager;
import lib.tools.core.util.CryptoUtils;

/**
 * Deletes the signed-in account once its password is confirmed (sent encrypted, as at sign-in).
 */
public class DeleteAccountViewModel extends BaseViewModel<RetrofitClient> {
    public MutableLiveData<String> deleteSuccess = new MutableLiveData<>();
    public MutableLiveData<String> deleteError = new MutableLiveData<>();

    public DeleteAccountViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public RetrofitClient createModel() {
        // The shared RetrofitClient instance is the model behind create2 and rxTransformer below.
        return RetrofitClient.getInstance();
    }

    public MutableLiveData<String> deleteSuccessLiveData() {
        return deleteSuccess;
    }

    public MutableLiveData<String> deleteErrorLiveData() {
        return deleteError;
    }

    /**
     * password must not be null, because trim is called on it before it is encrypted. Surrounding
     * spaces therefore never change what is sent: " abc " and "abc" send the same value.
     */
    public void deleteAccount(String password) {
        model.create2(ApiService.class)
                .deleteAccount(MapUtils.newHashMap(Pair.create("password", CryptoUtils.encrypt(password.trim())),
                        Pair.create("userId", UserManager.getInstance().getUserId())))
                .compose(model.rxTransformer())
                .subscribe(new ApiResultObserver<ApiResponse<String>>() {
                    @Override
                    public void handleResult(ApiResponse<String> data) {
                        // The error field gets the envelope's message, not its data.
                        deleteError.setValue(data.getMessage());
                    }

                    @Override
                    public void handleSuccess(ApiResponse<String> data) {
                        deleteSuccess.setValue(data.getData());
                    }
                });
    }
}
