/*
 * Requests course-introduction content for a CourseIntroduceRequest and exposes the result through
 * two LiveData fields: the unwrapped data from handleSuccess, and the response message from
 * handleResult. The model is the shared RetrofitClient returned by createModel, and the call is
 * built with create2 and rxTransformer in the same way as in AboutViewModel. The getters return
 * the same mutable instances as the public fields.
 */
package com.fenlarix.english.ui.about.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fenlarix.component.mvvm.BaseViewModel;
import com.fenlarix.english.ui.about.bean.CourseIntroduceRequest;
import com.fenlarix.english.ui.about.bean.CourseIntroduceResponse;

import app.network.api.ApiService;
import app.network.client.RetrofitClient;
import app.network.model.ApiResponse;
import app.network.observer.ApiResultObserver;

public class CourseIntroduceViewModel extends BaseViewModel<RetrofitClient> {

    public MutableLiveData<CourseIntroduceResponse> introduceLiveData = new MutableLiveData<>();
    public MutableLiveData<String> messageLiveData = new MutableLiveData<>();

    public CourseIntroduceViewModel(@NonNull Application application) {
        super(application);
    }

    public void requestCourseIntroduce(CourseIntroduceRequest request) {
        apiClient.create2(ApiService.class)
                .getCourseIntroduce(request)
                .compose(apiClient.rxTransformer())
                .subscribe(new ApiResultObserver<ApiResponse<CourseIntroduceResponse>>() {
                    @Override
                    public void handleResult(ApiResponse<CourseIntroduceResponse> mobBaseResponse) {
                        // Only the message is kept; the response's data is dropped on this path.
                        messageLiveData.setValue(mobBaseResponse.getMessage());
                    }

                    @Override
                    public void handleSuccess(ApiResponse<CourseIntroduceResponse> response) {
                        // Publishes getData() as it is, which is null if the response carries no
                        // data.
                        introduceLiveData.setValue(response.getData());
                    }
                });
    }

    @Override
    public RetrofitClient createModel() {
        return RetrofitClient.getInstance();
    }

    public MutableLiveData<String> getMessageLiveData() {
        return messageLiveData;
    }

    public MutableLiveData<CourseIntroduceResponse> getIntroduceLiveData() {
        return introduceLiveData;
    }
}
