/*
 * Holds the network calls for course order history and exposes their results as LiveData.
 * queryHistory, checkOrder and cancelOrder each send one request through PaymentApi on the shared
 * RetrofitClient. Each of the two ApiResultObserver callbacks publishes its value into a LiveData
 * field that callers get through the getters. Every request is bound to the host activity's
 * lifecycle. toOrderInfo converts a history row into the OrderInfoResponse shape that
 * buildReceiptItems and the payment routes take.
 */
package com.fenlarix.english.pay.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fenlarix.component.mvvm.BaseViewModel;
import com.fenlarix.english.pay.ui.bean.CourseHistoryListResponse;
import com.fenlarix.english.pay.ui.bean.CourseHistoryRequest;
import com.fenlarix.english.pay.ui.bean.CourseOrderCancelRequest;
import com.fenlarix.english.pay.ui.bean.CourseOrderCheckRequest;
import com.fenlarix.english.pay.ui.bean.OrderInfoResponse;

import app.network.model.ApiResponse;
import app.network.model.PageResult;
import app.network.client.RetrofitClient;
import app.network.observer.ApiResultObserver;
import d.p.c.e.d.PaymentApi;
import com.trello.rxlifecycle4.android.ActivityEvent;

public class CourseHistoryViewModel extends BaseViewModel<RetrofitClient> {

    /**
     * Filled from queryHistory's handleSuccess with the whole response, page included.
     */
    private MutableLiveData<ApiResponse<PageResult<CourseHistoryListResponse>>> historyResult = new MutableLiveData<>();
    private MutableLiveData<ApiResponse> cancelError = new MutableLiveData<>();
    private MutableLiveData<ApiResponse> checkError = new MutableLiveData<>();
    /**
     * Written from handleResult by both checkOrder and cancelOrder, so this LiveData alone does
     * not tell an observer which call produced a value.
     */
    private MutableLiveData<ApiResponse> orderActionResult = new MutableLiveData<>();
    private MutableLiveData<ApiResponse> historyError = new MutableLiveData<>();

    public CourseHistoryViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<ApiResponse> getOrderActionResult() {
        return orderActionResult;
    }

    public MutableLiveData<ApiResponse> getHistoryError() {
        return historyError;
    }

    public MutableLiveData<ApiResponse<PageResult<CourseHistoryListResponse>>> getHistoryResult() {
        return historyResult;
    }

    public MutableLiveData<ApiResponse> getCancelError() {
        return cancelError;
    }

    public MutableLiveData<ApiResponse> getCheckError() {
        return checkError;
    }

    /**
     * Builds a new OrderInfoResponse from six fields of the history row. Any other field of the
     * target, such as the bank card number read by buildReceiptItems, is not copied.
     */
    public OrderInfoResponse toOrderInfo(CourseHistoryListResponse response) {
        OrderInfoResponse infoResponse = new OrderInfoResponse();
        infoResponse.setId(response.getId());
        infoResponse.setTotalPrice(response.getTotalPrice());
        infoResponse.setCourseType(response.getCourseType());
        infoResponse.setOrderNo(response.getOrderNo());
        infoResponse.setCreateTime(response.getCreateTime());
        infoResponse.setCreateTimeStr(response.getCreateTimeStr());
        return infoResponse;
    }

    @Override
    public RetrofitClient createModel() {
        // All four view models in the pay UI take this same RetrofitClient singleton as their
        // model.
        return RetrofitClient.getInstance();
    }

    /**
     * Sends the request through PaymentApi.getCourseHistory. getLifecycleReference().get() must
     * hold the activity's lifecycle provider, because the chain dereferences it directly.
     * bindUntilEvent(DESTROY) from RxLifecycle disposes the subscription when that activity is
     * destroyed, so no callback sets LiveData after that.
     */
    public void queryHistory(CourseHistoryRequest request) {
        model.create(PaymentApi.class)
                .getCourseHistory(request)
                .compose(model.applySchedulers())
                .compose(getLifecycleReference().get().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiResultObserver<ApiResponse<PageResult<CourseHistoryListResponse>>>() {
                    @Override
                    public void handleResult(ApiResponse value) {
                        historyError.setValue(value);
                    }

                    @Override
                    public void handleSuccess(ApiResponse<PageResult<CourseHistoryListResponse>> value) {
                        historyResult.setValue(value);
                    }
                });
    }

    /**
     * Uses the same request pipeline and lifecycle binding as queryHistory, against
     * PaymentApi.checkOrder.
     */
    public void checkOrder(CourseOrderCheckRequest request) {
        model.create(PaymentApi.class)
                .checkOrder(request)
                .compose(model.applySchedulers())
                .compose(getLifecycleReference().get().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiResultObserver<ApiResponse>() {
                    @Override
                    public void handleResult(ApiResponse value) {
                        orderActionResult.setValue(value);
                    }

                    @Override
                    public void handleSuccess(ApiResponse value) {
                        checkError.setValue(value);
                    }
                });
    }

    /**
     * Uses the same pipeline against PaymentApi.cancelOrder, and its handleResult shares
     * orderActionResult with checkOrder.
     */
    public void cancelOrder(CourseOrderCancelRequest request) {
        model.create(PaymentApi.class)
                .cancelOrder(request)
                .compose(model.applySchedulers())
                .compose(getLifecycleReference().get().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiResultObserver<ApiResponse>() {
                    @Override
                    public void handleResult(ApiResponse value) {
                        orderActionResult.setValue(value);
                    }

                    @Override
                    public void handleSuccess(ApiResponse value) {
                        cancelError.setValue(value);
                    }
                });
    }
}
