/*
 * Loads and updates the current user over ApiService and publishes the outcomes through four
 * LiveData fields that screens observe. requestUserInfo reads the id from UserManager and sends
 * it; updateUser sends the request it is given. Each call subscribes an ApiResultObserver whose
 * two callbacks each write one field: the response message through handleResult, the response data
 * through handleSuccess. Which field gets which value is set by these callbacks, not by the field
 * names; for example the update's message goes into avatarUrl and its data into bio.
 */
package com.fenlarix.english.ui.mine.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fenlarix.component.mvvm.BaseViewModel;
import com.fenlarix.english.common.ui.bean.UserInfoBean;
import com.fenlarix.english.ui.mine.bean.UserUpdateRequest;

import app.network.observer.ApiResultObserver;
import app.usercache.UserManager;
import app.network.api.ApiService;
import app.network.client.RetrofitClient;
import app.network.model.ApiResponse;

public class UserViewModel extends BaseViewModel<RetrofitClient> {

    /**
     * Public and also returned by its getter, so observers and writers share one instance; the
     * same holds for the three fields below.
     */
    public MutableLiveData<String> nickName = new MutableLiveData<>();

    public MutableLiveData<UserInfoBean> userInfo = new MutableLiveData<>();

    public MutableLiveData<String> avatarUrl = new MutableLiveData<>();

    public MutableLiveData<String> bio = new MutableLiveData<>();

    @Override
    public RetrofitClient createModel() {
        return RetrofitClient.getInstance();
    }

    public MutableLiveData<String> getNickName() {
        return nickName;
    }

    public MutableLiveData<UserInfoBean> getUserInfo() {
        return userInfo;
    }

    public MutableLiveData<String> getAvatarUrl() {
        return avatarUrl;
    }

    public MutableLiveData<String> getBio() {
        return bio;
    }

    public UserViewModel(@NonNull Application application) {
        super(application);
    }

    @SuppressLint("CheckResult")
    public void requestUserInfo(){

        // The id is read when the call is made, so a later change in UserManager does not affect a
        // request already sent.
        long userId = UserManager.getInstance().getUserId();
        provider.create2(ApiService.class).getUserInfo(userId)
                .compose(this.provider.rxTransformer()).subscribe(new ApiResultObserver<ApiResponse<UserInfoBean>>() {
            @Override
            public void handleResult(ApiResponse<UserInfoBean> response) {
                // Receives the response message, not a name taken from the response data.
                nickName.setValue(response.getMessage());
            }
            @Override
            public void handleSuccess(ApiResponse<UserInfoBean> response) {
                // The UserInfoBean payload is handed to observers as it came from the response.
                userInfo.setValue(response.getData());
            }
        });
    }

    @SuppressLint("CheckResult")
    public void updateUser(UserUpdateRequest request){
        provider.create2(ApiService.class).updateUser(request)
                .compose(this.provider.rxTransformer()).subscribe(new ApiResultObserver<ApiResponse<String>>() {
            @Override
            public void handleResult(ApiResponse<String> response) {
                // The update's message is stored here, while its String data goes to bio in
                // handleSuccess.
                avatarUrl.setValue(response.getMessage());
            }
            @Override
            public void handleSuccess(ApiResponse<String> response) {
                bio.setValue(response.getData());
            }
        });
    }

}
