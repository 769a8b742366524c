/*
 * Requests a lesson report for the signed-in user and publishes the reply. requestReport builds
 * the request, sends it through the shared Retrofit client, and posts the response to
 * reportLiveData on success or to errorLiveData otherwise.
 */
package com.fenlarix.english.ui.lesson.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fenlarix.component.mvvm.BaseViewModel;
import com.fenlarix.english.ui.lesson.bean.ReportRequest;
import com.fenlarix.english.ui.lesson.bean.ReportResponse;

import app.network.api.ApiService;
import app.network.client.RetrofitClient;
import app.network.model.ApiResponse;
import app.network.observer.ApiResultObserver;

import app.usercache.UserManager;

public class ReportViewModel extends BaseViewModel<RetrofitClient> {
    public MutableLiveData<ApiResponse<ReportResponse>> reportLiveData = new MutableLiveData<>();
    /**
     * Shares the report's generic type, so error observers receive the same response type as
     * success observers.
     */
    public MutableLiveData<ApiResponse<ReportResponse>> errorLiveData = new MutableLiveData<>();

    public ReportViewModel(@NonNull Application application) {
        super(application);
    }

    public void requestReport(Long lessonId) {
        var params = new ReportRequest();
        // The user id is read from UserManager when this method is called, so a report requested
        // after switching accounts uses the new user.
        params.setUserId(UserManager.getInstance().getUserId());
        params.setLessonId(lessonId);
        var observer = new ApiResultObserver<ApiResponse<ReportResponse>>() {
            @Override
            public void handleResult(final ApiResponse<ReportResponse> apiResponse) {
                errorLiveData.setValue(apiResponse);
            }

            @Override
            public void handleSuccess(final ApiResponse<ReportResponse> apiResponse) {
                reportLiveData.setValue(apiResponse);
            }
        };

        // Unlike the other view models here, the request body is built inside this method and not
        // passed in by the caller.
        model.create2(ApiService.class).submitReport(params).compose(model.rxTransformer()).subscribe(observer);
    }

    public MutableLiveData<ApiResponse<ReportResponse>> getErrorLiveData() {
        return errorLiveData;
    }

    public MutableLiveData<ApiResponse<ReportResponse>> getReportLiveData() {
        return reportLiveData;
    }

    @Override
    public RetrofitClient createModel() {
        return RetrofitClient.getInstance();
    }
}
