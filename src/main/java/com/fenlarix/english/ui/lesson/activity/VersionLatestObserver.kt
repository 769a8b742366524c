/*
 * Passes the data of every latest-version response it observes to the update checker to show its
 * update dialog, with null as the second argument.
 */
package com.fenlarix.english.ui.lesson.activity

import androidx.lifecycle.Observer
import app.network.model.ApiResponse
import app.update.check.AppUpdateChecker
import com.fenlarix.english.common.ui.bean.VersionLatestResponse

object VersionLatestObserver : Observer<ApiResponse<VersionLatestResponse>> {
    override fun onChanged(it: ApiResponse<VersionLatestResponse>) {
        AppUpdateChecker.showUpdateDialog(it.data, null)
    }
}
