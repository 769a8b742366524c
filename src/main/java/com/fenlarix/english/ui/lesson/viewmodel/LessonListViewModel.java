/*
 * Loads lesson lists in two formats, plus a single home course, through the shared Retrofit
 * client. fetchLessonList and fetchLessonListV1 each post successes to their own LiveData but
 * share errorLiveData, so a failure does not say which list it came from. fetchCourse behaves
 * differently: it posts only the response's data, and it shows failures as a toast instead of
 * posting them. Observers read the public fields or the getters; lessonV1LiveData has only its
 * field.
 */
package com.fenlarix.english.ui.lesson.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fenlarix.component.mvvm.BaseViewModel;
import com.fenlarix.english.ui.lesson.bean.HomeCourseBean;
import com.fenlarix.english.ui.lesson.bean.LessonFragmentBean;
import com.fenlarix.english.ui.lesson.bean.LessonFragmentBeanV1;

import app.gift.ToastHelper;
import app.network.api.ApiService;
import app.network.client.RetrofitClient;
import app.network.model.ApiResponse;
import app.network.observer.ApiResultObserver;

import java.util.Map;

public class LessonListViewModel extends BaseViewModel<RetrofitClient> {
    /**
     * Holds the bare course object taken out of the response, not the ApiResponse wrapper.
     */
    public MutableLiveData<HomeCourseBean> courseLiveData = new MutableLiveData<>();
    public MutableLiveData<ApiResponse<LessonFragmentBean>> lessonLiveData = new MutableLiveData<>();
    public MutableLiveData<ApiResponse<LessonFragmentBeanV1>> lessonV1LiveData = new MutableLiveData<>();
    public MutableLiveData<ApiResponse> errorLiveData = new MutableLiveData<>();

    public LessonListViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<ApiResponse> getErrorLiveData() {
        return errorLiveData;
    }

    public MutableLiveData<HomeCourseBean> getCourseLiveData() {
        return courseLiveData;
    }

    public MutableLiveData<ApiResponse<LessonFragmentBean>> getLessonLiveData() {
        return lessonLiveData;
    }

    @Override
    public RetrofitClient createModel() {
        return RetrofitClient.getInstance();
    }

    /**
     * The params map is sent unchanged to getCourseList; results from handleResult go to
     * errorLiveData and successes to lessonLiveData.
     */
    public void fetchLessonList(Map<String, Object> params) {
        var observer = new ApiResultObserver<ApiResponse<LessonFragmentBean>>() {
            @Override
            public void handleResult(ApiResponse apiResponse) {
                errorLiveData.setValue(apiResponse);
            }

            @Override
            public void handleSuccess(ApiResponse<LessonFragmentBean> apiResponse) {
                lessonLiveData.setValue(apiResponse);
            }
        };
        model.create2(ApiService.class)
                .getCourseList(params)
                .compose(model.rxTransformer())
                .subscribe(observer);
    }

    /**
     * The id is sent as its decimal string, so 42 becomes "42". A failure never reaches
     * errorLiveData; its server message is shown as a toast.
     */
    public void fetchCourse(long courseId) {
        var observer = new ApiResultObserver<ApiResponse<HomeCourseBean>>() {
            @Override
            public void handleResult(ApiResponse apiResponse) {
                ToastHelper.showOtherToastText(apiResponse.getMessage());
            }

            @Override
            public void handleSuccess(ApiResponse<HomeCourseBean> apiResponse) {
                // If the response carries no data, observers receive null.
                courseLiveData.setValue(apiResponse.getData());
            }
        };
        model.create2(ApiService.class)
                .getHomeCourse(String.valueOf(courseId))
                .compose(model.rxTransformer())
                .subscribe(observer);
    }

    /**
     * Same flow as fetchLessonList against getCourseListV1, with its own success LiveData but the
     * shared error LiveData.
     */
    public void fetchLessonListV1(Map<String, Object> params) {
        var observer = new ApiResultObserver<ApiResponse<LessonFragmentBeanV1>>() {
            @Override
            public void handleResult(ApiResponse apiResponse) {
                errorLiveData.setValue(apiResponse);
            }

            @Override
            public void handleSuccess(ApiResponse<LessonFragmentBeanV1> apiResponse) {
                lessonV1LiveData.setValue(apiResponse);
            }
        };
        model.create2(ApiService.class)
                .getCourseListV1(params)
                .compose(model.rxTransformer())
                .subscribe(observer);
    }
}
