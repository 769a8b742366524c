/*
 * Fetches course-introduction data through ApiService and publishes it as LiveData for observers.
 * The observer sends the response message to title from handleResult, and the response data to
 * courseIntroduce from handleSuccess. Each call to requestCourseIntroduce starts a new request,
 * and its results overwrite the previous LiveData values.
 */
package com.fenlarix.english.ui.home.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fenlarix.component.mvvm.BaseViewModel;
import com.fenlarix.english.ui.about.bean.CourseIntroduceRequest;
import com.fenlarix.english.ui.about.bean.CourseIntroduceResponse;

import app.network.client.RetrofitClient;
import app.network.model.ApiResponse;
import app.network.api.ApiService;
import app.network.observer.ApiResultObserver;

public class CourseIntroduceViewModel extends BaseViewModel<RetrofitClient> {
    private MutableLiveData<String> title = new MutableLiveData<>();

    public MutableLiveData<String> getTitle() {
        return title;
    }

    private MutableLiveData<CourseIntroduceResponse> courseIntroduce = new MutableLiveData<>();

    public MutableLiveData<CourseIntroduceResponse> getCourseIntroduce() {
        return courseIntroduce;
    }

    public CourseIntroduceViewModel(@NonNull Application application)
    {
        super(application);
    }

    @Override
    public RetrofitClient createRepository()
    {
        // Every instance shares the same RetrofitClient singleton as its repository.
        return RetrofitClient.getInstance();
    }

    public void requestCourseIntroduce(CourseIntroduceRequest request) {
        // applySchedulers is composed before subscribe so the callbacks below can call setValue,
        // which LiveData only permits on the main thread.
        repository.create(ApiService.class)
                .getCourseIntroduce(request)
                .compose(repository.applySchedulers())
                .subscribe(new CourseIntroduceObserver())
        ;
    }

    private class CourseIntroduceObserver extends ApiResultObserver<ApiResponse<CourseIntroduceResponse>>
    {
        @Override
        public void handleResult(@NonNull ApiResponse<CourseIntroduceResponse> resp) {
            // The title carries the server's message, not a course field.
            title.setValue(resp.getMessage());
        }

        @Override
        public void handleSuccess(@NonNull ApiResponse<CourseIntroduceResponse> resp) {
            // Only the data payload is published, so observers cannot see the response status.
            courseIntroduce.setValue(resp.getData());
        }
    }
}
