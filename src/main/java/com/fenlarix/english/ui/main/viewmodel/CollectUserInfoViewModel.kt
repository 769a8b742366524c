package com.fenlarix.english.ui.main.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.network.api.ApiService
import app.network.client.RetrofitClient
import app.network.model.ApiResponse
import app.network.observer.ApiResultObserver
import com.fenlarix.component.mvvm.BaseViewModel
import com.fenlarix.english.common.bean.UserDispenseResponse
import com.fenlarix.english.ui.main.bean.CollectProficiencyRequest
import com.fenlarix.english.ui.main.bean.CollectProficiencyResponse
import com.fenlarix.english.ui.main.bean.UserDispenseRequest

/**
 * The onboarding pages' view model: the levels of mastery for the child's age, then the placement
 * (dispense) of the user at the chosen one; a failed reply's message goes to message.
 */
class CollectUserInfoViewModel(application: Application) : BaseViewModel<RetrofitClient>(application) {
    val mastery = MutableLiveData<CollectProficiencyResponse>()
    val dispense = MutableLiveData<UserDispenseResponse>()
    val message = MutableLiveData<String>()

    override fun initHttpClient(): RetrofitClient {
        return RetrofitClient.getInstance()
    }

    fun requestMastery(age: Int) {
        httpClient.create(ApiService::class.java).getMastery(CollectProficiencyRequest(age))
            .compose(httpClient.rxTransformer())
            .subscribe(object : ApiResultObserver<ApiResponse<CollectProficiencyResponse>>() {
                override fun handleSuccess(response: ApiResponse<CollectProficiencyResponse>?) {
                    mastery.value = response?.data
                }

                override fun handleResult(response: ApiResponse<CollectProficiencyResponse>?) {
                    message.value = response?.message
                }
            })
    }

    fun dispenseUser(age: Int, masteryId: Long) {
        httpClient.create(ApiService::class.java).dispenseUser(UserDispenseRequest(age, masteryId))
            .compose(httpClient.rxTransformer())
            .subscribe(object : ApiResultObserver<ApiResponse<UserDispenseResponse>>() {
                override fun handleSuccess(response: ApiResponse<UserDispenseResponse>?) {
                    dispense.value = response?.data
                }

                override fun handleResult(response: ApiResponse<UserDispenseResponse>?) {
                    message.value = response?.message
                }
            })
    }
}
