/*
 * Sends lesson progress and operate records to the server through the shared Retrofit client.
 * Progress is reported in two ways. submitCourseProgress answers through a callback and, on
 * success, posts events on the default EventBus so that screens showing progress can refresh.
 * updateCourseProgress fires the request and ignores the reply. The operate-record calls differ as
 * well: submitOperateInfo reports through successLiveData and errorLiveData, while
 * submitOperateInfoV2 ignores its reply.
 */
package com.fenlarix.english.ui.lesson.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fenlarix.component.mvvm.BaseViewModel;
import com.fenlarix.english.common.eventbus.CourseSpeedEvent;
import com.fenlarix.english.lib.event.LessonDetaiEventBean;
import com.fenlarix.english.ui.lesson.bean.CourseProgressRequest;
import com.fenlarix.english.ui.lesson.bean.CourseProgressRequestV2;
import com.fenlarix.english.ui.lesson.bean.OperateInfoRequest;
import com.fenlarix.english.ui.lesson.bean.OperateInfoV2Request;

import com.blankj.utilcode.util.Utils;

import app.network.api.ApiService;
import app.network.client.RetrofitClient;
import app.network.model.ApiResponse;
import app.network.observer.ApiResultObserver;

import org.greenrobot.eventbus.EventBus;

public class OperateInfoViewModel extends BaseViewModel<RetrofitClient> {
    public MutableLiveData<String> successLiveData = new MutableLiveData<>();
    public MutableLiveData<String> errorLiveData = new MutableLiveData<>();

    public OperateInfoViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public RetrofitClient createModel() {
        return RetrofitClient.getInstance();
    }

    /**
     * The back callback is called exactly once per response that reaches the observer: false from
     * the result path, or true on success. It must not be null.
     */
    public void submitCourseProgress(CourseProgressRequestV2 params, Utils.Consumer<Boolean> back) {
        var observer = new ApiResultObserver<ApiResponse<String>>() {
            @Override
            public void handleResult(ApiResponse apiResponse) {
                back.accept(false);
            }

            @Override
            public void handleSuccess(ApiResponse<String> apiResponse) {
                // The callback runs before the two events are posted, so its code sees the outcome
                // before any subscriber refreshes.
                back.accept(true);
                /*通知 课程 首页的课程进度*/
                EventBus.getDefault().post(new LessonDetaiEventBean());
                /*通知 课程 全部课程 课程进度*/
                EventBus.getDefault().post(new CourseSpeedEvent());
            }
        };

        model.create2(ApiService.class)
                .updateCourseSpeedV2(params)
                .compose(model.rxTransformer())
                .subscribe(observer);
    }

    /**
     * The older lesson page's progress report; its reply is not read.
     */
    public void updateCourseProgress(CourseProgressRequest params) {
        model.create2(ApiService.class)
                .updateCourseSpeed(params)
                .compose(model.rxTransformer())
                .subscribe(new ApiResultObserver<ApiResponse<String>>() {
                    @Override
                    public void handleResult(ApiResponse apiResponse) {
                    }

                    @Override
                    public void handleSuccess(ApiResponse<String> apiResponse) {
                    }
                });
    }

    /**
     * On failure, only the server's message text is posted. On success an empty string is posted,
     * so observers should react to the update itself, not to its value.
     */
    public void submitOperateInfo(OperateInfoRequest params) {
        var observer = new ApiResultObserver<ApiResponse<String>>() {
            @Override
            public void handleResult(ApiResponse apiResponse) {
                errorLiveData.setValue(apiResponse.getMessage());
            }

            @Override
            public void handleSuccess(ApiResponse<String> apiResponse) {
                successLiveData.setValue("");
            }
        };

        model.create2(ApiService.class)
                .operateInfo(params)
                .compose(model.rxTransformer())
                .subscribe(observer);
    }


    /**
     * Both handlers are empty, so neither success nor failure changes any state here.
     */
    public void submitOperateInfoV2(OperateInfoV2Request params) {
        var observer = new ApiResultObserver<ApiResponse>() {
            @Override
            public void handleResult(ApiResponse apiResponse) {
            }

            @Override
            public void handleSuccess(ApiResponse apiResponse) {
            }
        };

        model.create2(ApiService.class).operateInfoV2(params)
                .compose(model.rxTransformer())
                .subscribe(observer);
    }

}
