/*
 * Runs the sign-in request and checks the account and password input before it is sent. login
 * sends the given parameters through the LoginApi service built from the shared RetrofitClient.
 * The server message goes to message and the returned data goes to loginResult, where observers
 * pick them up. validateLogin calls validateAccount first; each check shows its own toast and
 * stops at the first failure, so callers should run it before login.
 */
package com.fenlarix.english.login.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fenlarix.component.mvvm.BaseViewModel;
import com.fenlarix.english.common.ui.bean.LoginRegistBean;
import com.fenlarix.english.login.R;

import app.network.client.RetrofitClient;
import app.network.model.ApiResponse;
import app.network.observer.ApiResultObserver;
import app.gift.ToastHelper;
import app.login.net.LoginApi;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.RegexUtils;

import java.util.HashMap;

public class LoginViewModel extends BaseViewModel<RetrofitClient> {

    /**
     * Set with the response data on success; because setValue is used, delivery must happen on the
     * main thread.
     */
    public MutableLiveData<LoginRegistBean> loginResult = new MutableLiveData<>();

    public MutableLiveData<String> message = new MutableLiveData<>();

    public MutableLiveData<String> getMessage() {
        return message;
    }

    public MutableLiveData<LoginRegistBean> getLoginResult() {
        return loginResult;
    }

    public LoginViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public RetrofitClient createModel() {
        return RetrofitClient.getInstance();
    }

    public void login(HashMap<String, Object> params) {
        model.create(LoginApi.class)
                .login(params)
                .compose(model.rxTransformer())
                .subscribe(new ApiResultObserver<ApiResponse<LoginRegistBean>>() {
                    @Override
                    public void handleResult(ApiResponse result) {
                        // Hands the server's message to the UI, which reads it through getMessage.
                        message.setValue(result.getMessage());
                    }

                    @Override
                    public void handleSuccess(ApiResponse<LoginRegistBean> response) {
                        // Only the data payload is published here; the message travels separately
                        // through handleResult.
                        loginResult.setValue(response.getData());
                    }
                });
    }


    /**
     * 校验 用户名是否为邮箱
     *
     * @param isPhone     是否是手机号类型
     */
    public boolean validateAccount(String username, boolean isPhone) {
        // Blank or whitespace-only input is caught here, so the length test below never sees null.
        if (StringUtils.isTrimEmpty(username)) {
            ToastHelper.showOtherToastRes(isPhone? R.string.en_co_TG_296 : R.string.en_co_TG_294);
            return false;
        }
        // Length counts raw characters, spaces included, so "ab@c" (4 characters) fails here
        // before the email check.
        if (username.length() < 5) {
            ToastHelper.showOtherToastText(StringUtils.getString(isPhone? R.string.en_co_TG_314 : R.string.en_co_TG_60));
            return false;
        }

        // Only emails go through the RegexUtils.isEmail format check; phone numbers pass on length alone.
        if(!isPhone && !RegexUtils.isEmail(username)){
            ToastHelper.showOtherToastRes(R.string.en_co_TG_60);
            return false;
        }

        return true;
    }

    /**
     * 校验用户名密码输入合法性
     */
    public boolean validateLogin(String username, String password, boolean isPhone) {

        // An account error has already shown its toast, so no second message is shown here.
        if(!validateAccount(username, isPhone)){
            return false;
        }

        // The password must not be blank and must be at least five characters long; for example,
        // "1234" fails with the length toast.
        if (StringUtils.isTrimEmpty(password)) {
            ToastHelper.showOtherToastRes(R.string.en_co_TG_295);
            return false;
        }
        if (password.length() < 5) {
            ToastHelper.showOtherToastText(StringUtils.getString(R.string.en_co_TG_330));
            return false;
        }
        return true;

    }

}
