/*
 * Loads an order's details through `PayApi` using the caller's parameter map, and publishes the
 * response into one of two LiveData fields. The response from `handleResult` goes to
 * `detailLiveData` and the one from `handleSuccess` goes to `errorLiveData`, so observers must
 * watch both. The request is bound to the activity lifecycle and disposed at `DESTROY`.
 */
package com.fenlarix.english.pay.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fenlarix.component.mvvm.BaseViewModel;
import com.fenlarix.english.pay.ui.bean.OrderDetailResponse;

import app.network.client.RetrofitClient;
import app.network.model.ApiResponse;
import app.network.observer.ApiResultObserver;
import app.pay.net.PayApi;

import java.util.Map;

public class OrderDetailViewModel extends BaseViewModel<RetrofitClient> {
    public MutableLiveData<ApiResponse<OrderDetailResponse>> errorLiveData = new MutableLiveData<>();
    public MutableLiveData<ApiResponse<OrderDetailResponse>> detailLiveData = new MutableLiveData<>();

    public OrderDetailViewModel(@NonNull Application application) {
        super(application);
    }
    @Override
    public RetrofitClient createModel() {
        return RetrofitClient.getInstance();
    }

    /**
     * `params` is passed to `getOrderDetail` as given. Both callbacks use `setValue`, so they must
     * be delivered on the main thread by the stream `rxTransformer` sets up.
     */
    public void fetchOrderDetail(Map<String, Object> params) {
        (model).createService(PayApi.class)
                .getOrderDetail(params)
                .compose(model.rxTransformer())
                .compose(getLifecycleProvider().get().bindUntilEvent(com.trello.rxlifecycle4.android.ActivityEvent.DESTROY))
                .subscribe(new ApiResultObserver<ApiResponse<OrderDetailResponse>>() {
                    @Override
                    public void handleResult(ApiResponse<OrderDetailResponse> pair) {
                        detailLiveData.setValue(pair);
                    }

                    @Override
                    public void handleSuccess(ApiResponse<OrderDetailResponse> pair) {
                        errorLiveData.setValue(pair);
                    }
                });
    }
}
