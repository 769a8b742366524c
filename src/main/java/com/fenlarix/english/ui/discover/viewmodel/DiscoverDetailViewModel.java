/*
 * loadDetail sends one request per call through the shared Retrofit client's create2 service and
 * its Rx transformer. On success the flat list of pages is wrapped in a PageResult, with only its
 * list set, and posted to detailLiveData. Otherwise the whole response goes to errorLiveData, so
 * the screen can read its message.
 */
package com.fenlarix.english.ui.discover.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fenlarix.component.mvvm.BaseViewModel;
import com.fenlarix.english.ui.discover.bean.DiscoverDetailResponse2;
import com.fenlarix.english.ui.discover.bean.DiscoverRequest;

import app.network.api.ApiService;
import app.network.client.RetrofitClient;
import app.network.model.ApiResponse;
import app.network.model.PageResult;
import app.network.observer.ApiResultObserver;

import java.util.List;

/**
 * Loads a picture book's pages (api/library/resource/pictureBook/list); the pages come as one page
 * list, and a failed request posts its response to the error data.
 */
public class DiscoverDetailViewModel extends BaseViewModel<RetrofitClient> {
    public MutableLiveData<PageResult<DiscoverDetailResponse2>> detailLiveData = new MutableLiveData<>();
    public MutableLiveData<ApiResponse<List<DiscoverDetailResponse2>>> errorLiveData = new MutableLiveData<>();

    public DiscoverDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadDetail(long pictureBookId) {
        // The observer is built first and subscribed last; every call makes its own, so replies to
        // earlier calls still post their values.
        var observer = new ApiResultObserver<ApiResponse<List<DiscoverDetailResponse2>>>() {
            @Override
            public void handleResult(final ApiResponse<List<DiscoverDetailResponse2>> apiResponse) {
                errorLiveData.setValue(apiResponse);
            }

            @Override
            public void handleSuccess(final ApiResponse<List<DiscoverDetailResponse2>> apiResponse) {
                // Only the list is set; every other field keeps the value a new PageResult starts
                // with.
                PageResult<DiscoverDetailResponse2> pages = new PageResult<>();
                pages.setList(apiResponse.getData());
                detailLiveData.setValue(pages);
            }
        };
        // Uses create2, not create, to build the service.
        model.create2(ApiService.class).getPictureBookList(new DiscoverRequest(pictureBookId)).compose(model.rxTransformer()).subscribe(observer);
    }

    public MutableLiveData<PageResult<DiscoverDetailResponse2>> getDetailLiveData() {
        return detailLiveData;
    }

    public MutableLiveData<ApiResponse<List<DiscoverDetailResponse2>>> getErrorLiveData() {
        return errorLiveData;
    }

    @Override
    public RetrofitClient createModel() {
        return RetrofitClient.getInstance();
    }
}
