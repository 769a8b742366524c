/*
 * Fetches one lesson's detail through the shared Retrofit client and publishes the outcome on
 * LiveData. loadDetail is the only request; results that go down ApiResultObserver's result path
 * land in errorLiveData, and successes land in detailLiveData. The other methods are alternate
 * names over that same call and those same two LiveData objects.
 */
package com.fenlarix.english.ui.lesson.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fenlarix.component.mvvm.BaseViewModel;
import com.fenlarix.english.ui.lesson.bean.LessonDetailBean;

import app.network.api.ApiService;
import app.network.client.RetrofitClient;
import app.network.model.ApiResponse;
import app.network.observer.ApiResultObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LessonDetailViewModel extends BaseViewModel<RetrofitClient> {
    public MutableLiveData<ApiResponse<LessonDetailBean>> detailLiveData = new MutableLiveData<>();
    public MutableLiveData<ApiResponse> errorLiveData = new MutableLiveData<>();

    public LessonDetailViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The params map goes as-is to getCourseDetail, and the reply is switched to the model's
     * threading through rxTransformer. setValue is used, so the observer callbacks must arrive on
     * the main thread.
     */
    public void loadDetail(Map<String, Object> params) {
        var observer = new ApiResultObserver<ApiResponse<LessonDetailBean>>() {
            @Override
            public void handleResult(ApiResponse apiResponse) {
                errorLiveData.setValue(apiResponse);
            }

            @Override
            public void handleSuccess(ApiResponse<LessonDetailBean> apiResponse) {
                detailLiveData.setValue(apiResponse);
            }
        };

        model.create2(ApiService.class)
                .getCourseDetail(params)
                .compose(model.rxTransformer())
                .subscribe(observer);
    }

    /**
     * Returns a new list holding five empty-string entries each time it is called; no request is
     * made.
     */
    public List<Object> createPlaceholderList() {
        List<Object> items = new ArrayList<>();
        items.add("");
        items.add("");
        items.add("");
        items.add("");
        items.add("");
        return items;
    }

    /** The course detail screens' names for loadDetail. */
    public void requestLessonDetail(Map<String, Object> params) {
        loadDetail(params);
    }

    /**
     * Same as requestLessonDetail; both just start loadDetail.
     */
    public void getLessonDetail(Map<String, Object> params) {
        loadDetail(params);
    }

    public MutableLiveData<ApiResponse<LessonDetailBean>> getLessonDetailData() {
        return detailLiveData;
    }

    public MutableLiveData<ApiResponse<LessonDetailBean>> getLessonDetailLiveData() {
        return detailLiveData;
    }

    /**
     * Returns the same object as errorLiveData, recast to a narrower generic type. The values held
     * are the raw responses posted by handleResult, so their data is not guaranteed to be a
     * LessonDetailBean.
     */
    @SuppressWarnings("unchecked")
    public MutableLiveData<ApiResponse<LessonDetailBean>> getErrorData() {
        return (MutableLiveData) errorLiveData;
    }

    public MutableLiveData<ApiResponse> getErrorLiveData() {
        return errorLiveData;
    }

    public MutableLiveData<ApiResponse<LessonDetailBean>> getDetailLiveData() {
        return detailLiveData;
    }

    @Override
    public RetrofitClient createModel() {
        return RetrofitClient.getInstance();
    }
}
