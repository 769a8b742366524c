/*
 * Drives the course list screen: it wraps a view in a load-state controller, fetches the course
 * list through the Retrofit API into one of two LiveData fields, and switches the displayed state
 * through postUI and reset. initLoadService must run first, because until then the controller is
 * null and the state calls do nothing.
 */
package com.fenlarix.english.ui.lesson.viewmodel

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.network.model.ApiResponse as CommonBean
import app.network.client.RetrofitClient
import com.fenlarix.component.mvvm.BaseViewModel
import app.network.observer.ApiResultObserver
import app.ui.loadstate.LoadController as BaseLoadService
import app.ui.loadstate.callback.EmptyCallback
import app.ui.loadstate.callback.ErrorCallback
import app.ui.loadstate.callback.TimeoutCallback
import app.ui.loadstate.callback.LoadingCallback
import app.network.api.ApiService
import com.fenlarix.english.ui.lesson.bean.CourseListRequest
import com.fenlarix.english.ui.lesson.bean.CourseListResponse
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.GsonUtils
import app.result2.LoadResult as UIEnm

class CourseListViewModel(application: Application) : BaseViewModel<RetrofitClient>(application) {
    private var loadService: BaseLoadService? = null
    val listV9Success = MutableLiveData<CommonBean<CourseListResponse>>()
    val listV9Error = MutableLiveData<CommonBean<CourseListResponse>>()

    override fun initHttpClient(): RetrofitClient {
        return RetrofitClient.getInstance()
    }

    fun initLoadService(target: View, callback: () -> Unit) {
        if (loadService != null) {
            loadService = null
        }
        // Each call replaces any earlier controller, and a default reload runs the given callback.
        loadService = BaseLoadService.wrapDefaultWithCallbacks(
            target,
            RetryClickListener(callback)
        )
        // The empty, error and timeout states each hide the back icon in their own view.
        loadService?.setCallback(EmptyCallback::class.java, HideBackTransportOne)
        loadService?.setCallback(ErrorCallback::class.java, HideBackTransportTwo)
        loadService?.setCallback(TimeoutCallback::class.java, HideBackTransportThree)
    }

    fun listV10(request: CourseListRequest) {
        val courseListV10 = httpClient.create(ApiService::class.java).getCourseListV10(request)
        courseListV10.compose(httpClient.rxTransformer())
            .subscribe(object : ApiResultObserver<CommonBean<CourseListResponse>>() {
                // Responses that reach this hook go to listV9Error, while handleSuccess posts to
                // listV9Success, so each request fills only one of the two fields.
                override fun handleResult(apiResponse: CommonBean<CourseListResponse>?) {
                    listV9Error.value = apiResponse
                }

                // The banner JSON and lock skip URL are stored only when data is non-null, and
                // before listV9Success is set, so its observers see them already stored; null data
                // still posts the response.
                override fun handleSuccess(apiResponse: CommonBean<CourseListResponse>?) {
                    val courseListBean = apiResponse?.data
                    courseListBean?.let {
                        SPUtils.getInstance("sp_clear_cache").put("key_library_notify",
                            GsonUtils.toJson(it.libraryBanner))
                        SPUtils.getInstance("sp_clear_cache").put("library_lock_skip_url", it.libraryLockSkipUrl)
                    }
                    listV9Success.value = apiResponse
                }
            })
    }

    private fun postSuccess() {
        loadService?.showSuccess()
    }

    private fun postEmpty() {
        loadService?.showEmpty()
    }

    private fun postError() {
        loadService?.showNetworkState()
    }

    /**
     * Matches the ordinals of SUCCESS, EMPTY and ERROR; any other value changes nothing.
     */
    fun postUI(enm: UIEnm) {
        when (enm.ordinal) {
            UIEnm.SUCCESS.ordinal -> {
                postSuccess()
            }

            UIEnm.EMPTY.ordinal -> {
                postEmpty()
            }

            UIEnm.ERROR.ordinal -> {
                postError()
            }
        }
    }

    /**
     * Puts the wrapped view back into the loading state.
     */
    fun reset() {
        loadService?.showTargetCallback(LoadingCallback::class.java)
    }
}
