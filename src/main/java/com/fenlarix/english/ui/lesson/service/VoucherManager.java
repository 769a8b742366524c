package com.fenlarix.english.ui.lesson.service;

import androidx.lifecycle.LifecycleObserver;

import com.fenlarix.english.ui.library.bean.LibraryConsumeVoucherResponseBean;

import java.util.Map;

import app.constant2.LibraryKeys;
import app.network.api.ApiService;
import app.network.client.RetrofitClient;
import app.network.model.ApiResponse;
import app.network.observer.ApiResultObserver;
import app.usercache.UserManager;
import com.blankj.utilcode.util.CacheMemoryStaticUtils;
import com.blankj.utilcode.util.GsonUtils;

/**
 * Spends the library voucher of a locked item once its content has been learned to the end. The
 * library list caches the voucher request (topic and resource) when it opens such an item; an
 * item that needed no voucher leaves nothing cached, and nothing is sent.
 */
public class VoucherManager implements LifecycleObserver {

    public void onContentCompleted() {
        Object request = CacheMemoryStaticUtils.get(LibraryKeys.libraryConsumeVoucherName);
        if (request == null) {
            return;
        }
        CacheMemoryStaticUtils.remove(LibraryKeys.libraryConsumeVoucherName);
        Map<String, Object> params = GsonUtils.fromJson(GsonUtils.toJson(request),
                GsonUtils.getMapType(String.class, Object.class));
        params.put("userId", UserManager.getInstance().getUserId());
        RetrofitClient.getInstance().create(ApiService.class)
                .consumeVoucher(params)
                .compose(RetrofitClient.getInstance().rxTransformer())
                .subscribe(new ApiResultObserver<ApiResponse<LibraryConsumeVoucherResponseBean>>() {
                    @Override
                    public void handleResult(ApiResponse<LibraryConsumeVoucherResponseBean> response) {
                    }

                    @Override
                    public void handleSuccess(ApiResponse<LibraryConsumeVoucherResponseBean> response) {
                    }
                });
    }
}
