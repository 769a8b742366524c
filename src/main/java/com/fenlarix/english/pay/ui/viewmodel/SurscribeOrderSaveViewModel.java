/*
 * Saves a subscription order through `PayApi` while a loading dialog covers the given activity.
 * Calls repeated within two seconds are dropped before any dialog or request is made. Both
 * callbacks dismiss the loading dialog: `handleResult` shows the response message as a toast, and
 * `handleSuccess` posts the response to `subscribeOrderLiveData`. The request is disposed when the
 * activity lifecycle reaches `DESTROY`.
 */
package com.fenlarix.english.pay.ui.viewmodel;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fenlarix.component.mvvm.BaseViewModel;
import com.fenlarix.english.common.lib.dialog.LoadingLandscapeDialog;
import com.fenlarix.english.pay.ui.bean.SubscribeOrderData;
import com.fenlarix.english.pay.ui.bean.SubscribeOrderRequest;

import app.gift.ToastHelper;
import app.network.client.RetrofitClient;
import app.network.model.ApiResponse;
import app.network.observer.ApiResultObserver;
import app.pay.net.PayApi;
import com.blankj.utilcode.util.DebouncingUtils;

public class SurscribeOrderSaveViewModel extends BaseViewModel<RetrofitClient> {
    public MutableLiveData<ApiResponse> resultLiveData = new MutableLiveData<>();

    public MutableLiveData<ApiResponse<SubscribeOrderData>> subscribeOrderLiveData = new MutableLiveData<>();

    public SurscribeOrderSaveViewModel(@NonNull Application application) {
        super(application);
    }
    @Override
    public RetrofitClient createModel() {
        return RetrofitClient.getInstance();
    }

    public void submitOrder(SubscribeOrderRequest request, Activity activity) {
        // ignore repeated submits within 2 seconds
        if (!DebouncingUtils.isValid(SurscribeOrderSaveViewModel.class.getSimpleName(), 2000L)) {
            return;
        }

        // A new loading dialog is created for each accepted call and is captured by both
        // callbacks, which are the only places it is dismissed.
        LoadingLandscapeDialog loadingDialog = LoadingLandscapeDialog.createForActivity(activity, false);
        loadingDialog.showLoading();
        (model).createService(PayApi.class)
                .saveSubscribeOrder(request)
                .compose(model.rxTransformer())
                .compose(getLifecycleProvider().get().bindUntilEvent(com.trello.rxlifecycle4.android.ActivityEvent.DESTROY))
                .subscribe(new ApiResultObserver<ApiResponse<SubscribeOrderData>>() {
                    @Override
                    public void handleResult(ApiResponse<SubscribeOrderData> pair) {
                        loadingDialog.dismiss();

                        ToastHelper.showOtherToastText(pair.getMessage());
                    }

                    @Override
                    public void handleSuccess(ApiResponse<SubscribeOrderData> pair) {
                        loadingDialog.dismiss();

                        // `postValue` may be called from any thread; if several values are posted
                        // before the main thread runs, observers see only the latest one.
                        subscribeOrderLiveData.postValue(pair);
                    }
                });
    }
}
