/*
 * Loads the list of purchasable courses and creates course orders, then decides where the user
 * goes next. requestPurchaseList publishes its two callback outcomes through LiveData. createOrder
 * is debounced and shows a loading dialog. On success it stores the order and either opens the
 * payment or free-order route through PaymentRouter, or posts a PaySuccessEvent on EventBus. On
 * the handleResult path it shows a confirm dialog for code 10011 or toasts the server message.
 */
package com.fenlarix.english.pay.ui.viewmodel;

import com.blankj.utilcode.util.ActivityUtils;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.fenlarix.component.mvvm.BaseViewModel;
import com.fenlarix.english.common.lib.dialog.LaSingleConfirmDialog;
import com.fenlarix.english.common.widget.dialog.LoadingDialog;
import com.fenlarix.english.pay.R;
import com.fenlarix.english.pay.config.event.PaySuccessEvent;
import com.fenlarix.english.pay.ui.bean.CourseOrderRequest;
import com.fenlarix.english.pay.ui.bean.CoursePurchaseResponse;
import com.fenlarix.english.pay.ui.bean.OrderInfoResponse;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import app.network.model.ApiResponse;
import app.network.client.RetrofitClient;
import app.network.observer.ApiResultObserver;
import d.p.c.e.d.PaymentApi;
import com.app.module.pay.router.PaymentRouter;
import com.trello.rxlifecycle4.android.ActivityEvent;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CoursePurchaseViewModel extends BaseViewModel<RetrofitClient> {

    /**
     * Keeps the whole ApiResponse from a successful list request, wrapper included.
     */
    private MutableLiveData<ApiResponse<List<CoursePurchaseResponse>>> purchaseList = new MutableLiveData<>();
    private MutableLiveData<OrderInfoResponse> orderInfo = new MutableLiveData<>();
    /**
     * Only requestPurchaseList writes here; createOrder reports its outcomes through dialogs and
     * toasts.
     */
    private MutableLiveData<ApiResponse> purchaseStatus = new MutableLiveData<>();

    public CoursePurchaseViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<ApiResponse<List<CoursePurchaseResponse>>> getPurchaseList() {
        return purchaseList;
    }

    public MutableLiveData<ApiResponse> getPurchaseStatus() {
        return purchaseStatus;
    }

    public MutableLiveData<OrderInfoResponse> getOrderInfo() {
        return orderInfo;
    }

    @Override
    public RetrofitClient createModel() {
        return RetrofitClient.getInstance();
    }

    public void requestPurchaseList(Map<String, Object> request) {
        model.create(PaymentApi.class)
                .getPurchaseList(request)
                .compose(model.applySchedulers())
                .compose(getLifecycleReference().get().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiResultObserver<ApiResponse<List<CoursePurchaseResponse>>>() {
                    @Override
                    public void handleResult(ApiResponse result) {
                        purchaseStatus.setValue(result);
                    }

                    @Override
                    public void handleSuccess(ApiResponse<List<CoursePurchaseResponse>> result) {
                        purchaseList.setValue(result);
                    }
                });
    }

    public void createOrder(CourseOrderRequest orderRequest, boolean routeToPayment) {
        // Ignores a call made within 2000 ms of the last accepted one. The key is the class name,
        // so every instance of this view model shares the same window.
        if (!DebouncingUtils.isValid(CoursePurchaseViewModel.class.getSimpleName(), 2000L)) {
            return;
        }
        // Captures the top activity before the request, so the dialogs and routes in the callbacks
        // use the activity that was on top when the order was placed.
        Activity currntActivity = ActivityUtils.getTopActivity();
        // Dismissed first in both callbacks.
        LoadingDialog loadingDialog = LoadingDialog.create();
        loadingDialog.show();
        model.create(PaymentApi.class)
                .createOrder(orderRequest)
                .compose(model.applySchedulers())
                .compose(getLifecycleReference().get().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiResultObserver<ApiResponse<OrderInfoResponse>>() {
                    @Override
                    public void handleSuccess(ApiResponse<OrderInfoResponse> value) {
                        loadingDialog.dismiss();
                        OrderInfoResponse infoResponse = value.getData();
                        orderInfo.setValue(infoResponse);
                        // When routeToPayment is true, the user is routed on by amount. When it is
                        // false, routing is skipped and a PaySuccessEvent carrying the total price
                        // is posted for EventBus subscribers.
                        if (routeToPayment) {
                            routePayment(infoResponse.getTotalPrice(), infoResponse, currntActivity);
                        } else {
                            PaySuccessEvent successEvent = new PaySuccessEvent();
                            successEvent.setTotalPrice(infoResponse.getTotalPrice());
                            EventBus.getDefault().post(successEvent);
                        }
                    }

                    @Override
                    public void handleResult(ApiResponse result) {
                        loadingDialog.dismiss();
                        // Code 10011 gets a confirm dialog with the pay-count message, whose OK
                        // action hands off to PaymentRouter.handlePayLimit. Any other code shows
                        // the server message as a short toast.
                        if (result.getCode() == 10011) {
                            LaSingleConfirmDialog.showWithOkText(currntActivity,
                                    "",
                                    StringUtils.getString(R.string.en_pa_pay_count),
                                    StringUtils.getString(R.string.en_pa_got_it),
                                    () -> {
                                        PaymentRouter.handlePayLimit(currntActivity);
                                    });
                        } else {
                            ToastUtils.showShort(result.getMessage());
                        }
                    }
                });
    }

    /**
     * Picks the route by exact amount: a total of 0 opens the free-order route, and anything else,
     * for example 9.9, opens the payment route. Both routes receive the same OrderInfoResponse.
     */
    private void routePayment(double money, OrderInfoResponse orderInfo, Activity activity) {
        if (money == 0) {
            PaymentRouter.openFreeOrder(activity, orderInfo);
        } else {
            PaymentRouter.openPayment(activity, orderInfo);
        }
    }
}
