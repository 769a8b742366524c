/*
 * Fetches the parent report and per-level report details and exposes the results as LiveData. Each
 * request obtains ApiService from httpClient, applies rxTransformer and subscribes an
 * ApiResultObserver that splits the response into handleResult and handleSuccess. Both callbacks
 * use postValue, so they may run off the main thread, and observers receive the value later on it.
 * A value posted again before it is dispatched replaces the earlier one, so only the latest is
 * delivered.
 */
package com.fenlarix.english.ui.report.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.network.model.ApiResponse as CommonBean
import app.network.client.RetrofitClient
import com.fenlarix.component.mvvm.BaseViewModel
import app.network.observer.ApiResultObserver
import app.network.api.ApiService
import com.fenlarix.english.ui.report.bean.ParentReportBean
import com.fenlarix.english.ui.report.bean.ParentReportLevelInfo
import com.fenlarix.english.ui.report.bean.ParentReportLevelRequestBean
import com.fenlarix.english.ui.report.bean.ParentReportRequestBean

class ParentReportViewModel(application: Application) :
    BaseViewModel<RetrofitClient>(application) {

    val reportBean = MutableLiveData<ParentReportBean?>()
    /**
     * Holds the whole failed response rather than just its data, so observers can read more than
     * the payload.
     */
    val errorData = MutableLiveData<CommonBean<ParentReportBean>?>()

    /**
     * Unlike errorData, this keeps only the data field of the failed response, so it is often
     * null.
     */
    val reportLevelError = MutableLiveData<ParentReportLevelInfo?>()
    val reportLevelSuccess = MutableLiveData<ParentReportLevelInfo?>()

    /**
     * Returns the singleton from RetrofitClient.getInstance(), so both requests share one client.
     */
    override fun initHttpClient(): RetrofitClient {
        return RetrofitClient.getInstance()
    }

    fun requestParentReport(request: ParentReportRequestBean) {
        httpClient.create2(ApiService::class.java)
            .getParentReport(request).compose(httpClient.rxTransformer()
            )
            .subscribe(object :
                ApiResultObserver<CommonBean<ParentReportBean>>() {
                // handleResult receives failed responses, handleSuccess successful ones
                override fun handleResult(t: CommonBean<ParentReportBean>?) {
                    errorData.postValue(t)
                }

                override fun handleSuccess(t: CommonBean<ParentReportBean>?) {
                    // Posts null when the response or its data is null, so observers must handle
                    // an empty report.
                    reportBean.postValue(t?.data)
                }
            })
    }

    /**
     * Each call starts a new, independent request and does not cancel one already running.
     */
    fun requestParentReportLevelInfo(request: ParentReportLevelRequestBean) {
        httpClient.create2(ApiService::class.java)
            .getParentLevelInfo(request).compose(httpClient.rxTransformer()
            )
            .subscribe(object :
                ApiResultObserver<CommonBean<ParentReportLevelInfo>>() {
                override fun handleResult(t: CommonBean<ParentReportLevelInfo>?) {
                    reportLevelError.postValue(t?.data)
                }

                override fun handleSuccess(t: CommonBean<ParentReportLevelInfo>?) {
                    reportLevelSuccess.postValue(t?.data)
                }
            })
    }
}
