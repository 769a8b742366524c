/*
 * Issues two network calls through the shared RetrofitClient returned by createModel. One sends a
 * lesson-push request map and reports the outcome to a callback the caller supplies. The other
 * fetches about-page information and publishes it to LiveData. Both build an ApiService proxy with
 * create2, apply the client's rxTransformer, and subscribe an ApiResultObserver whose
 * handleSuccess and handleResult overrides split the outcome. Screens observe aboutInfoLiveData
 * for the full response from handleSuccess and aboutInfoErrorLiveData for the response passed to
 * handleResult.
 */
package com.fenlarix.english.ui.about.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fenlarix.component.mvvm.BaseViewModel;
import com.fenlarix.english.common.ui.bean.PresentLessonResponse;
import com.fenlarix.english.ui.about.bean.AboutInfoResponse;

import app.network.api.ApiService;
import app.network.client.RetrofitClient;
import app.network.model.ApiResponse;
import app.network.observer.ApiResultObserver;
import com.blankj.utilcode.util.Utils;

import java.util.Map;

public class AboutViewModel extends BaseViewModel<RetrofitClient> {

    public MutableLiveData<ApiResponse<AboutInfoResponse>> aboutInfoLiveData = new MutableLiveData<>();
    /**
     * Holds the raw, untyped response given to handleResult, so observers read its fields
     * themselves.
     */
    public MutableLiveData<ApiResponse> aboutInfoErrorLiveData = new MutableLiveData<>();

    public AboutViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public RetrofitClient createModel() {
        return RetrofitClient.getInstance();
    }

    /**
     * The callback gets the response data, or null both when the data is absent and on the
     * handleResult path, so callers cannot tell an empty success from the other outcome. A null
     * callback makes the call fire-and-forget.
     */
    public void loadPresentLesson(Map<String, Object> map, Utils.Consumer<PresentLessonResponse> callback) {
        apiClient.create2(ApiService.class)
                .pushCourse(map)
                .compose(apiClient.rxTransformer())
                .subscribe(new ApiResultObserver<ApiResponse<PresentLessonResponse>>() {
                    @Override
                    public void handleResult(ApiResponse mobBaseResponse) {
                        if (callback != null) {
                            callback.accept(null);
                        }
                    }

                    @Override
                    public void handleSuccess(ApiResponse<PresentLessonResponse> response) {
                        // Any exception from getData or from the callback is caught and only
                        // printed, so it never reaches the observer.
                        try {
                            PresentLessonResponse dataResponse = response.getData();
                            if (dataResponse != null) {
                                if (callback != null) {
                                    callback.accept(dataResponse);
                                }
                            } else {
                                if (callback != null) {
                                    callback.accept(null);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void loadAboutInfo() {
        apiClient.create2(ApiService.class)
                .getAboutInfo()
                .compose(apiClient.rxTransformer())
                .subscribe(new ApiResultObserver<ApiResponse<AboutInfoResponse>>() {
                    @Override
                    public void handleResult(ApiResponse mobBaseResponse) {
                        aboutInfoErrorLiveData.setValue(mobBaseResponse);
                    }

                    @Override
                    public void handleSuccess(ApiResponse<AboutInfoResponse> response) {
                        // The whole response, not just its data, is published. Because setValue
                        // rather than postValue is used, this must run on the main thread.
                        aboutInfoLiveData.setValue(response);
                    }
                });
    }
}
