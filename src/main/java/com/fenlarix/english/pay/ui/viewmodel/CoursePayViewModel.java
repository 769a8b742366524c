/*
 * Runs the card and payment requests for course payment and exposes their results as LiveData.
 * Each of the four request methods sends one PaymentApi call on the shared RetrofitClient. Where a
 * success callback publishes, it unwraps the data from ApiResponse into its own LiveData. Every
 * handleResult outcome lands in the single payStatus LiveData, so observers get one LiveData per
 * success type but only one for all other replies.
 */
package com.fenlarix.english.pay.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fenlarix.component.mvvm.BaseViewModel;
import com.fenlarix.english.pay.ui.bean.CourseCardReponse;
import com.fenlarix.english.pay.ui.bean.CourseCardRequest;
import com.fenlarix.english.pay.ui.bean.PaymentResponse;

import app.network.model.ApiResponse;
import app.network.client.RetrofitClient;
import app.network.observer.ApiResultObserver;
import d.p.c.e.d.PaymentApi;
import com.trello.rxlifecycle4.android.ActivityEvent;

import java.util.Map;

public class CoursePayViewModel extends BaseViewModel<RetrofitClient> {

    /**
     * Holds only the data part of a successful createPayment reply, not the ApiResponse wrapper.
     */
    private MutableLiveData<PaymentResponse> paymentResult = new MutableLiveData<>();
    private MutableLiveData<Integer> paymentCount = new MutableLiveData<>();
    /**
     * Shared by all four requests, so a value here does not say which call produced it.
     */
    private MutableLiveData<ApiResponse> payStatus = new MutableLiveData<>();
    /**
     * Filled by payWithCard, not by requestCardInfo.
     */
    private MutableLiveData<CourseCardReponse> cardInfoResult = new MutableLiveData<>();

    public CoursePayViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<CourseCardReponse> getCardInfoResult() {
        return cardInfoResult;
    }

    public MutableLiveData<PaymentResponse> getPaymentResult() {
        return paymentResult;
    }

    public MutableLiveData<ApiResponse> getPayStatus() {
        return payStatus;
    }

    public MutableLiveData<Integer> getPaymentCount() {
        return paymentCount;
    }

    @Override
    public RetrofitClient createModel() {
        return RetrofitClient.getInstance();
    }

    /**
     * Sends the card through PaymentApi.saveCard; unlike the other three calls, it adds no
     * bindUntilEvent step.
     */
    public void requestCardInfo(CourseCardRequest request) {
        model.create(PaymentApi.class)
                .saveCard(request)
                .compose(model.applySchedulers())
                .subscribe(new ApiResultObserver<ApiResponse>() {
                    @Override
                    public void handleResult(ApiResponse value) {
                        payStatus.setValue(value);
                    }

                    @Override
                    public void handleSuccess(ApiResponse value) {

                    }
                });
    }

    /**
     * Posts the caller-built map to createPayment; the DESTROY binding drops any reply that
     * arrives after the activity is destroyed.
     */
    public void createPayment(Map<String, Object> payRequest) {
        model.create(PaymentApi.class)
                .createPayment(payRequest)
                .compose(model.applySchedulers())
                .compose(getLifecycleReference().get().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiResultObserver<ApiResponse<PaymentResponse>>() {
                    @Override
                    public void handleResult(ApiResponse result) {
                        payStatus.setValue(result);
                    }

                    @Override
                    public void handleSuccess(ApiResponse<PaymentResponse> value) {
                        paymentResult.setValue(value.getData());
                    }
                });
    }

    /**
     * Sends the given parameters to getPaymentCount and publishes the Integer data of a successful
     * reply to paymentCount.
     */
    public void queryPaymentCount(Map<String, Object> countParams) {
        model.create(PaymentApi.class)
                .getPaymentCount(countParams)
                .compose(model.applySchedulers())
                .compose(getLifecycleReference().get().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiResultObserver<ApiResponse<Integer>>() {
                    @Override
                    public void handleResult(ApiResponse value) {
                        payStatus.setValue(value);
                    }

                    @Override
                    public void handleSuccess(ApiResponse<Integer> value) {
                        paymentCount.setValue(value.getData());
                    }
                });
    }

    /**
     * Calls PaymentApi.getCardInfo with the caller's map and publishes the CourseCardReponse data
     * to cardInfoResult.
     */
    public void payWithCard(Map<String, Object> request) {
        model.create(PaymentApi.class)
                .getCardInfo(request)
                .compose(model.applySchedulers())
                .compose(getLifecycleReference().get().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiResultObserver<ApiResponse<CourseCardReponse>>() {
                    @Override
                    public void handleResult(ApiResponse value) {
                        payStatus.setValue(value);
                    }

                    @Override
                    public void handleSuccess(ApiResponse<CourseCardReponse> courseCardReponseApiResult) {
                        cardInfoResult.setValue(courseCardReponseApiResult.getData());
                    }
                });
    }
}
