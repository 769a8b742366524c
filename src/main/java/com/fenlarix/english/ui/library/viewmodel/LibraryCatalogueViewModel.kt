package com.fenlarix.english.ui.library.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.network.api.ApiService
import app.network.client.RetrofitClient
import app.network.model.ApiResponse
import app.network.observer.ApiResultObserver
import com.fenlarix.component.mvvm.BaseViewModel
import com.fenlarix.english.ui.library.bean.LibraryCatalogueBean

/**
 * Loads the library hub's categories for a level (the user's current level when none is given):
 * the catalogue on success, the failed reply otherwise.
 */
class LibraryCatalogueViewModel(application: Application) : BaseViewModel<RetrofitClient>(application) {
    private val catalogueLiveData = MutableLiveData<LibraryCatalogueBean?>()
    private val errorLiveData = MutableLiveData<LibraryCatalogueBean?>()

    override fun initHttpClient(): RetrofitClient {
        return RetrofitClient.getInstance()
    }

    fun getCatalogueLiveData(): MutableLiveData<LibraryCatalogueBean?> = catalogueLiveData

    fun getErrorLiveData(): MutableLiveData<LibraryCatalogueBean?> = errorLiveData

    fun loadCatalogue(packageId: Long?) {
        val params = HashMap<String, Any>()
        packageId?.let { params["packageId"] = it }
        httpClient.create(ApiService::class.java).getCatalogueList(params)
            .compose(httpClient.rxTransformer())
            .subscribe(object : ApiResultObserver<ApiResponse<LibraryCatalogueBean>>() {
                override fun handleSuccess(response: ApiResponse<LibraryCatalogueBean>?) {
                    catalogueLiveData.value = response?.data
                }

                override fun handleResult(response: ApiResponse<LibraryCatalogueBean>?) {
                    errorLiveData.value = response?.data
                }
            })
    }
}
