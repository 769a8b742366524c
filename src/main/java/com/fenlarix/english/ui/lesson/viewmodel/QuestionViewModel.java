/*
 * Fetches a lesson's feedback questions and submits the answers through the shared Retrofit
 * client. loadQuestions posts the fetched list to questionsLiveData, and submitRequest signals a
 * successful send on messageLiveData. Failures from either request go to the one shared
 * errorLiveData.
 */
package com.fenlarix.english.ui.lesson.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fenlarix.component.mvvm.BaseViewModel;
import com.fenlarix.english.ui.lesson.bean.OperateInfoRequest;
import com.fenlarix.english.ui.lesson.bean.QuestionLocalBean;

import app.network.api.ApiService;
import app.network.client.RetrofitClient;
import app.network.model.ApiResponse;
import app.network.observer.ApiResultObserver;

import java.util.List;

public class QuestionViewModel extends BaseViewModel<RetrofitClient> {
    /**
     * Only ever set to an empty string, after a successful submit.
     */
    public MutableLiveData<String> messageLiveData = new MutableLiveData<>();
    public MutableLiveData<ApiResponse<List<QuestionLocalBean>>> questionsLiveData = new MutableLiveData<>();
    public MutableLiveData<ApiResponse> errorLiveData = new MutableLiveData<>();

    public QuestionViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<String> getMessageLiveData() {
        return messageLiveData;
    }

    @Override
    public RetrofitClient createModel() {
        return RetrofitClient.getInstance();
    }

    /**
     * Failures reach errorLiveData.
     */
    public void loadQuestions(int lessonId) {
        // Successes are posted as the whole response; observers unwrap the question list from it.
        var observer = new ApiResultObserver<ApiResponse<List<QuestionLocalBean>>>() {
            @Override
            public void handleResult(ApiResponse apiResponse) {
                errorLiveData.setValue(apiResponse);
            }

            @Override
            public void handleSuccess(ApiResponse<List<QuestionLocalBean>> apiResponse) {
                questionsLiveData.setValue(apiResponse);
            }
        };
        // The lesson id goes straight to getFeedbackQuestions.
        model.create2(ApiService.class).getFeedbackQuestions(lessonId)
                .compose(model.rxTransformer())
                .subscribe(observer);
    }

    /**
     * Sends the answers as an operate record; success posts to messageLiveData.
     */
    public void submitRequest(OperateInfoRequest params) {
        var observer = new ApiResultObserver<ApiResponse<String>>() {
            @Override
            public void handleResult(ApiResponse apiResponse) {
                errorLiveData.setValue(apiResponse);
            }

            @Override
            public void handleSuccess(ApiResponse<String> apiResponse) {
                messageLiveData.setValue("");
            }
        };
        // Uses the same operateInfo endpoint as OperateInfoViewModel, but here failures post the
        // whole response rather than only its message.
        model.create2(ApiService.class).operateInfo(params)
                .compose(model.rxTransformer())
                .subscribe(observer);
    }

}
