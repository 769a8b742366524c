/*
 * Redeems a voucher code with the activateCard call and reports back through two LiveData fields.
 * handleSuccess puts the response's VoucherCodeResponseBean into voucherData, and handleResult
 * puts the server's message into errorMessage. The request map pairs the code with the current
 * user id from UserManager. The screen observes the two fields, either directly or through their
 * getters, and each new exchangeCode call sends a fresh request.
 */
package com.fenlarix.english.ui.mine.viewmodel;

import android.app.Application;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.MapUtils;
import com.fenlarix.component.mvvm.BaseViewModel;
import com.fenlarix.english.ui.mine.bean.VoucherCodeResponseBean;

import app.network.api.ApiService;
import app.network.client.RetrofitClient;
import app.network.model.ApiResponse;
import app.network.observer.ApiResultObserver;
import app.usercache.UserManager;

/**
 * Redeems a voucher code for the user: what it gave, or the server's message.
 */
public class VoucherCodeViewModel extends BaseViewModel<RetrofitClient> {
    public MutableLiveData<VoucherCodeResponseBean> voucherData = new MutableLiveData<>();
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public VoucherCodeViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public RetrofitClient createModel() {
        return RetrofitClient.getInstance();
    }

    public MutableLiveData<VoucherCodeResponseBean> getVoucherData() {
        return voucherData;
    }

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    /**
     * The code is sent exactly as given, with no trim, unlike the password in
     * DeleteAccountViewModel. " AB12" and "AB12" are therefore different requests.
     */
    public void exchangeCode(String code) {
        model.create2(ApiService.class)
                .activateCard(MapUtils.newHashMap(Pair.create("code", code),
                        Pair.create("userId", UserManager.getInstance().getUserId())))
                .compose(model.rxTransformer())
                .subscribe(new ApiResultObserver<ApiResponse<VoucherCodeResponseBean>>() {
                    @Override
                    public void handleResult(ApiResponse<VoucherCodeResponseBean> data) {
                        // The envelope's message, not its data, goes to errorMessage.
                        errorMessage.setValue(data.getMessage());
                    }

                    @Override
                    public void handleSuccess(ApiResponse<VoucherCodeResponseBean> data) {
                        // voucherData receives whatever the data field holds, including null.
                        voucherData.setValue(data.getData());
                    }
                });
    }
}
