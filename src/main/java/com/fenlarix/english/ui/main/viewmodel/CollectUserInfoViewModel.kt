package com.fenlarix.english.ui.main.viewmodel

import android.app.Application
import app.network.client.RetrofitClient
import com.fenlarix.component.mvvm.BaseViewModel

/**
 * The age page's view model: bound to the page's lifecycle; the age goes on to the proficiency
 * page through the router.
 */
class CollectUserInfoViewModel(application: Application) : BaseViewModel<RetrofitClient>(application) {

    override fun initHttpClient(): RetrofitClient {
        return RetrofitClient.getInstance()
    }
}
