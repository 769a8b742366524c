package com.fenlarix.english.ui.mine.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fenlarix.component.mvvm.BaseViewModel;
import com.fenlarix.english.ui.lesson.bean.HomeCourseBean;

import app.network.observer.ApiResultObserver;
import app.gift.ToastHelper;
import app.network.api.ApiService;
import app.network.client.RetrofitClient;
import app.network.model.ApiResponse;
import f.g.a.c.i1;
import f.g.a.c.k0;

/**
 * View model for a developer screen; its network calls go through the RetrofitClient singleton
 * returned by createModel.
 */
public class DevelopViewModel extends BaseViewModel<RetrofitClient> {

    public MutableLiveData<String> resultLiveData = new MutableLiveData<>();

    public MutableLiveData<String> getResultLiveData() {
        return resultLiveData;
    }

    public DevelopViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public RetrofitClient createModel() {
        return RetrofitClient.getInstance();
    }

    /**
     * Requests the home course for courseId, sent as its decimal string (42 becomes "42"). On
     * success resultLiveData gets the fixed text "DevelopViewModel", not the course data.
     * handleResult shows the response message as a toast.
     */
    @SuppressLint("CheckResult")
    public void requestHomeCourse(long courseId) {
        k0.l("requestHomeCourse1");
        i1.t0(new Runnable() {
            @Override
            public void run() {
                k0.l("requestHomeCourse2");
                provider.create2(ApiService.class).getHomeCourse(String.valueOf(courseId))
                        .compose(provider.rxTransformer())
                        .compose(getLifecycleProvider().get().y(f.c0.a.f.a.DESTROY))
                        .subscribe(new ApiResultObserver<ApiResponse<HomeCourseBean>>() {
                            @Override
                            public void handleResult(ApiResponse response) {
                                ToastHelper.showOtherToastText(response.getMessage());
                            }

                            @Override
                            public void handleSuccess(ApiResponse<HomeCourseBean> response) {
                                k0.l("onSuccess");
                                resultLiveData.setValue("DevelopViewModel");
                            }
                        });
            }
        }, 2000);
    }

    /**
     * The lifecycle overrides below call super first and then only log.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        k0.l("onCreate");
    }

    @Override
    public void onStop() {
        super.onStop();
        k0.l("onStop");
    }

    @Override
    public void onStart() {
        super.onStart();
        k0.l("onStart");
    }

    @Override
    public void onPause() {
        super.onPause();
        k0.l("onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        k0.l("onDestroy");
    }
}
