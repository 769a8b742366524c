package com.fenlarix.english.ui.lesson.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fenlarix.component.mvvm.BaseViewModel;
import com.fenlarix.english.ui.lesson.bean.CourseLevelListResponse;

import app.network.api.ApiService;
import app.network.client.RetrofitClient;
import app.network.model.ApiResponse;
import app.network.observer.ApiResultObserver;

/**
 * The level-switch page's data: the levels and the user's current one, or the failed reply for the
 * page's error state.
 */
public class CourseLevelListViewModel extends BaseViewModel<RetrofitClient> {
    public MutableLiveData<CourseLevelListResponse> levelListData = new MutableLiveData<>();
    public MutableLiveData<ApiResponse> loadState = new MutableLiveData<>();

    public CourseLevelListViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public RetrofitClient createModel() {
        return RetrofitClient.getInstance();
    }

    public MutableLiveData<CourseLevelListResponse> getLevelListData() {
        return levelListData;
    }

    public MutableLiveData<ApiResponse> getLoadState() {
        return loadState;
    }

    public void requestLevelList() {
        model.create2(ApiService.class)
                .getLevelList()
                .compose(model.rxTransformer())
                .subscribe(new ApiResultObserver<ApiResponse<CourseLevelListResponse>>() {
                    @Override
                    public void handleResult(ApiResponse apiResponse) {
                        loadState.setValue(apiResponse);
                    }

                    @Override
                    public void handleSuccess(ApiResponse<CourseLevelListResponse> apiResponse) {
                        levelListData.setValue(apiResponse.getData());
                    }
                });
    }
}
