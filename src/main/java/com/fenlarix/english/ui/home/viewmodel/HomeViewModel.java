/*
 * Requests the home banner and the home course list, and exposes their results as separate
 * LiveData streams for HomeFragment. For the banner, the message goes to titleLiveData and the
 * data payload to bannerLiveData. For courses, the full response goes to commonLiveData from
 * handleResult and to courseLiveData from handleSuccess. Each request builds its observer inline
 * and shares the RetrofitClient singleton.
 */
package com.fenlarix.english.ui.home.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fenlarix.component.mvvm.BaseViewModel;
import com.fenlarix.english.ui.home.bean.HomeBannerResp;
import com.fenlarix.english.ui.home.bean.HomeCoursePackageResp;

import app.network.client.RetrofitClient;
import app.network.model.ApiResponse;
import app.network.api.ApiService;
import app.network.observer.ApiResultObserver;

/**
 * HomeFragment 对应的VM
 */
public class HomeViewModel extends BaseViewModel<RetrofitClient> {
    /**
     * The banner carries only its data payload. Courses keep the whole ApiResponse so the state
     * view can read the status from it.
     */
    private MutableLiveData<HomeBannerResp> bannerLiveData = new MutableLiveData<>();
    /**
     * This field is public and is also returned by getTitle, so callers can reach it either way.
     */
    public MutableLiveData<String> titleLiveData = new MutableLiveData<>();
    private MutableLiveData<ApiResponse<HomeCoursePackageResp>> courseLiveData = new MutableLiveData<>();
    /**
     * Typed with a raw ApiResponse so observers can read a response's status without depending on
     * its payload type.
     */
    private MutableLiveData<ApiResponse> commonLiveData = new MutableLiveData<>();

    public HomeViewModel(@NonNull Application application)
    {
        super(application);
    }

    @Override
    public RetrofitClient createRepository()
    {
        return RetrofitClient.getInstance();
    }

    public MutableLiveData<String> getTitle()
    {
        return titleLiveData;
    }

    public MutableLiveData<HomeBannerResp> getBanner()
    {
        return bannerLiveData;
    }

    public MutableLiveData<ApiResponse> getCommon()
    {
        return commonLiveData;
    }

    public MutableLiveData<ApiResponse<HomeCoursePackageResp>> getCourse()
    {
        return courseLiveData;
    }

    public void requestBanner()
    {
        // Each call sends a new banner request; HomeFragment's needsBannerLoad flag decides
        // whether a result is shown.
        repository.create(ApiService.class)
                .getHomeBanner()
                .compose(repository.applySchedulers())
                .subscribe(new ApiResultObserver<ApiResponse<HomeBannerResp>>()
                {

                    @Override
                    public void handleResult(@NonNull ApiResponse<HomeBannerResp> homeBannerRespBaseHttpResp) {
                        // The banner's message text is routed to titleLiveData, not the banner
                        // stream.
                        titleLiveData.setValue(homeBannerRespBaseHttpResp.getMessage());
                    }

                    @Override
                    public void handleSuccess(@NonNull ApiResponse<HomeBannerResp> homeBannerRespBaseHttpResp) {
                        bannerLiveData.setValue(homeBannerRespBaseHttpResp.getData());
                    }
                })
                ;
    }

    public void requestCourses()
    {
        // The course response is the one HomeFragment uses to drive the load-state view.
        repository.create(ApiService.class)
                .getHomeCourses()
                .compose(repository.applySchedulers())
                .subscribe(new ApiResultObserver<ApiResponse<HomeCoursePackageResp>>() {
                    @Override
                    public void handleResult(@NonNull ApiResponse<HomeCoursePackageResp> homeBannerRespBaseHttpResp) {
                        // The full response, with its status, goes to the common stream for the
                        // state view.
                        commonLiveData.setValue(homeBannerRespBaseHttpResp);
                    }

                    @Override
                    public void handleSuccess(@NonNull ApiResponse<HomeCoursePackageResp> homeBannerRespBaseHttpResp) {
                        // The same full response is posted again, here for HomeFragment to build
                        // the course rows from.
                        courseLiveData.setValue(homeBannerRespBaseHttpResp);
                    }
                });
    }
}
