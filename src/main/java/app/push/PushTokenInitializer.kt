/*
 * At startup, asks Firebase Messaging for the device's push token and reports it to the user API.
 * The shared TokenListener logs the outcome and calls reportToken, which sends a ReportInitRequest
 * through the Retrofit service using the client's Rx transformer. The subscriber ignores both of
 * the callbacks it handles.
 */
package app.push

import android.app.Application
import app.network.service.UserApiService
import app.network.client.RetrofitClient
import app.network.model.ApiResponse
import app.network.observer.ApiResultObserver
import app.startup.base.AsyncInitializer
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.fenlarix.english.common.lib.sdk.helpers.ReportInitRequest
import com.blankj.utilcode.util.LogUtils

class PushTokenInitializer : AsyncInitializer() {

    override fun onInit(application: Application) {
        val firebaseMessaging = FirebaseMessaging.getInstance()
        firebaseMessaging.token.addOnCompleteListener(TokenListener.instance)
    }

    private class TokenListener : OnCompleteListener<String> {

        override fun onComplete(task: Task<String>) {
            try {
                var token: String? = null
                // On failure the token stays null and is still reported, so the init report is
                // sent either way.
                if (!task.isSuccessful) {
                    LogUtils.e("ACEPush", "Fetching FCM registration token failed:----- " + task.exception)
                } else {
                    token = task.result
                    LogUtils.e("ACEPush", "推送token:-----$token")
                }
                //上报推送token
                reportToken(token)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        companion object {
            /**
             * One shared listener serves every token request.
             */
            val instance = TokenListener()
        }
    }

    companion object {

        /**
         * When this is called from the listener, any exception thrown while building the request
         * reaches the listener's catch and is only printed.
         */
        fun reportToken(token: String?) {
            val retrofitClient = RetrofitClient.getInstance()
            val userApiService = retrofitClient.create2(UserApiService::class.java)
            userApiService.reportInit(ReportInitRequest(token))
                .compose(retrofitClient.rxTransformer())
                .subscribe(ReportSubscriber())
        }

        /**
         * Both overrides are empty, so the report's response is not used.
         */
        class ReportSubscriber : ApiResultObserver<ApiResponse<Any>>() {

            override fun handleResult(t: ApiResponse<Any>) {

            }

            override fun handleSuccess(t: ApiResponse<Any>) {

            }
        }
    }
}
