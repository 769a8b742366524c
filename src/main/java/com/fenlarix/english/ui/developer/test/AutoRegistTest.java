/*
 * Developer page that creates a throwaway account. It requests a verification code for a generated
 * address and then registers with the code and token from that reply. On success it clears caches,
 * finishes the top activity and logs the new credentials. A second button only clears caches and
 * finishes the top activity.
 */
package com.fenlarix.english.ui.developer.test;

import com.blankj.utilcode.util.ActivityUtils;

import androidx.annotation.Keep;

import com.fenlarix.english.common.lib.dialog.LoadingLandscapeDialog;
import com.fenlarix.english.common.ui.bean.LoginRegistBean;
import com.fenlarix.english.login.ui.bean.VerifyBean;

import app.network.client.RetrofitClient;
import app.network.model.ApiResponse;
import ui.touch.effect.ButtonEffects;
import app.usercache.UserManager;
import app.gift.AppCleaner;
import app.gift.ToastHelper;
import app.developer.base.BaseDeveloperPage;
import app.login.net.LoginApi;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;

import java.util.HashMap;

@Keep
public class AutoRegistTest extends BaseDeveloperPage {
    public LoadingLandscapeDialog loadingDialog;


    private void click1() {
        String account = System.currentTimeMillis() % 1000000000L + "@a.r";
        // Nothing happens while a user is logged in, apart from a toast; no dialog or request is
        // made.
        if (UserManager.getInstance().isLoggedIn()) {
            ToastHelper.showOtherToastText("have logged");
            return;
        }
        loadingDialog.show();
        RetrofitClient.getInstance().create(LoginApi.class)
                .getVerifyCode(account, 1)
                .concatMap((Function<ApiResponse<VerifyBean>, Observable<ApiResponse<LoginRegistBean>>>) vb -> {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("identify", account);
                    map.put("password", EncryptUtils.encryptMD5ToString("123456"));
                    map.put("verifyCode", vb.getData().getCode());
                    map.put("verifyToken", vb.getData().getVerifyToken());
                    return RetrofitClient.getInstance().create(LoginApi.class)
                            .register(map);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse<LoginRegistBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ApiResponse<LoginRegistBean> r) {
                        // Any exception while handling the reply, such as missing data or user
                        // info, is printed instead of being thrown out of onNext.
                        try {
                            // The dialog is dismissed for both success and failure replies.
                            loadingDialog.dismiss();
                            if (r.isSuccess()) {
                                AppCleaner.clearAllCaches();
                                ActivityUtils.getTopActivity().finish();
                                // The log pairs the user id from the reply with the generated
                                // account and the fixed password.
                                LogUtils.e("BaseInfo", "auto regist success" +
                                        "\n" + "userId=" + r.getData().getUserInfo().getId() +
                                        "\n" + "userName=" + account +
                                        "\n" + "pwd=123456");
                            } else {
                                // A failed reply only logs its message; no toast is shown.
                                LogUtils.e("BaseInfo", "auto regist failure " + r.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Resets without any network call, using the same cleanup and finish as a successful
     * registration.
     */
    private void click2() {
        AppCleaner.clearAllCaches();
        ActivityUtils.getTopActivity().finish();
    }

    @Override
    public void initData() {
        loadingDialog = LoadingLandscapeDialog.createWithCancelable(true);
        // tv_1 registers a new account, while tv_2 only resets.
        ButtonEffects.applyDefaultOrangeButton(findViewById(com.fenlarix.english.R.id.tv_1), v -> click1());
        ButtonEffects.applyDefaultOrangeButton(findViewById(com.fenlarix.english.R.id.tv_2), v -> click2());
    }

    @Override
    public int getLayoutResId() {
        return com.fenlarix.english.R.layout.developer_auto_regist;
    }

    @Override
    public String getTitle() {
        return "Auto Regist Test";
    }

    /**
     * Overridden empty, so the page adds nothing after the activity's own full-screen bar setup.
     */
    @Override
    public void statusBarSetting() {
    }
}
