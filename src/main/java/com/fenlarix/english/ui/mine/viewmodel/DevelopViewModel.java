/*
 * Holds one string LiveData that a screen can observe, and fills it after a delayed home-course
 * request. requestHomeCourse waits 2000 ms on the UI thread, then sends the course id through the
 * ApiService built from provider, applies the provider's transformer and binds the stream to the
 * activity lifecycle. A successful response writes a fixed text into resultLiveData, and the
 * message callback shows the response message as a toast. The lifecycle overrides only call
 * through to the base class and then log.
 */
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
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.LogUtils;

public class DevelopViewModel extends BaseViewModel<RetrofitClient> {

    /**
     * Exposed both as a public field and through its getter, so both hand out the same instance.
     */
    public MutableLiveData<String> resultLiveData = new MutableLiveData<>();

    public MutableLiveData<String> getResultLiveData() {
        return resultLiveData;
    }

    public DevelopViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public RetrofitClient createModel() {
        // Returns the shared RetrofitClient singleton rather than building a new client for each
        // view model.
        return RetrofitClient.getInstance();
    }

    @SuppressLint("CheckResult")
    public void requestHomeCourse(long courseId) {
        LogUtils.d("requestHomeCourse1");
        // The request goes out only when the delayed runnable runs, and each call schedules its
        // own runnable, so two quick calls send two requests.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.d("requestHomeCourse2");
                // The id is sent as text, e.g. 1024 becomes "1024"; bindUntilEvent then ends the
                // stream when the lifecycle provider emits DESTROY, so no callback arrives after
                // the activity is destroyed.
                provider.create2(ApiService.class).getHomeCourse(String.valueOf(courseId))
                        .compose(provider.rxTransformer())
                        .compose(getLifecycleProvider().get().bindUntilEvent(com.trello.rxlifecycle4.android.ActivityEvent.DESTROY))
                        .subscribe(new ApiResultObserver<ApiResponse<HomeCourseBean>>() {
                            @Override
                            public void handleResult(ApiResponse response) {
                                ToastHelper.showOtherToastText(response.getMessage());
                            }

                            @Override
                            public void handleSuccess(ApiResponse<HomeCourseBean> response) {
                                LogUtils.d("onSuccess");
                                // The stored value is always the literal class name, not data from
                                // the response; LiveData.setValue must be called on the main
                                // thread.
                                resultLiveData.setValue("DevelopViewModel");
                            }
                        });
            }
        }, 2000);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d("onCreate");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.d("onStop");
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.d("onStart");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.d("onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d("onDestroy");
    }
}
