/*
 * Developer page with one button that deletes the logged-in account through the login API. On
 * success it clears the app's caches and finishes whichever activity is on top.
 */
package com.fenlarix.english.ui.developer.test;

import com.blankj.utilcode.util.ActivityUtils;

import androidx.annotation.Keep;

import com.fenlarix.english.R;
import com.fenlarix.english.common.lib.dialog.LoadingLandscapeDialog;

import app.network.client.RetrofitClient;
import app.network.model.ApiResponse;
import ui.touch.effect.ButtonEffects;
import app.gift.AppCleaner;
import app.gift.ToastHelper;
import app.developer.base.BaseDeveloperPage;
import app.login.net.LoginApi;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

@Keep
public class AutoDeleteUserTest extends BaseDeveloperPage {

    /**
     * Created in initData; click1 uses it, so the button works only after initData has run.
     */
    public LoadingLandscapeDialog loadingDialog;

    private void click1() {
        loadingDialog.showLoading();
        // The delete reply is observed on the main thread, so the callbacks can touch the dialog
        // and show toasts.
        RetrofitClient.getInstance().create(LoginApi.class)
                .deleteAccount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ApiResponse response) {
                        // Only isSuccess() counts as success. A non-success reply and a transport
                        // error both show the same failure toast.
                        if (response.isSuccess()) {
                            loadingDialog.dismiss();
                            ToastHelper.showToastText("Delete user success");
                            // Caches are cleared first, and then the top activity is finished.
                            AppCleaner.clearAllCaches();
                            ActivityUtils.getTopActivity().finish();
                        } else {
                            ToastHelper.showToastText("Delete user failed");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastHelper.showToastText("Delete user failed");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void initData() {
        // The dialog is built cancelable, and tv_1 from developer_auto_delete gets the orange
        // button styling and triggers click1.
        loadingDialog = LoadingLandscapeDialog.createWithCancelable(true);
        ButtonEffects.applyDefaultOrangeButton(findViewById(R.id.tv_1), v -> click1());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.developer_auto_delete;
    }

    @Override
    public String getTitle() {
        return "Auto delete test";
    }
}
