/*
 * Supplies the fixed feedback categories and sends feedback through Retrofit, reporting the
 * outcome in two LiveData fields that the activity observes. submitFeedback builds the service
 * from the repository and applies its schedulers. It binds the call to the activity lifecycle
 * until DESTROY and sends each result to the success or error field.
 */
package com.fenlarix.english.ui.mine.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fenlarix.component.mvvm.BaseViewModel;
import com.fenlarix.english.R;
import com.fenlarix.english.ui.mine.bean.FeedBackBaseEntity;
import com.fenlarix.english.ui.mine.bean.FeedBackDefaultLocal;
import com.fenlarix.english.ui.mine.bean.FeedBackRequest;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.trello.rxlifecycle4.android.ActivityEvent;
import app.network.api.ApiService;
import app.network.observer.ApiResultObserver;
import app.network.model.ApiResponse;
import app.network.client.RetrofitClient;

import java.util.ArrayList;

public class FeedBackViewModel extends BaseViewModel<RetrofitClient> {

    /**
     * Each field holds only its latest response, and LiveData gives an observer that registers
     * later the most recent value.
     */
    public MutableLiveData<ApiResponse> successResult = new MutableLiveData<>();
    public MutableLiveData<ApiResponse> errorResult = new MutableLiveData<>();

    public FeedBackViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public RetrofitClient createRepository() {
        return RetrofitClient.getInstance();
    }

    public MutableLiveData<ApiResponse> getSuccessLiveData() {
        return successResult;
    }

    public MutableLiveData<ApiResponse> getErrorLiveData() {
        return errorResult;
    }

    /**
     * Each call builds a new list, and the ids 1, 2 and 3 become the activity's selectedType when
     * their rows are tapped.
     */
    public ArrayList<FeedBackBaseEntity> getDefaultFeedbackTypes() {
        ArrayList<FeedBackBaseEntity> types = CollectionUtils.newArrayList(
                new FeedBackDefaultLocal(1, StringUtils.getString(R.string.learing_problem)),
                new FeedBackDefaultLocal(2, StringUtils.getString(R.string.technical)),
                new FeedBackDefaultLocal(3, StringUtils.getString(R.string.other_qustion))
        );
        return types;
    }

    public void submitFeedback(FeedBackRequest request) {
        // repository is the shared RetrofitClient returned by createRepository.
        repository.create(ApiService.class)
                .submitFeedback(request)
                .compose(repository.applySchedulers())
                // stop the request once the owning screen is destroyed
                .compose(getLifecycleProvider().get().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiResultObserver<ApiResponse>() {
                    // Despite its name, handleResult receives the failure response and forwards it
                    // to errorResult.
                    @Override
                    public void handleResult(ApiResponse error) {
                        errorResult.setValue(error);
                    }

                    @Override
                    public void handleSuccess(ApiResponse result) {
                        successResult.setValue(result);
                    }
                });
    }
}
