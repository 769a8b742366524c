package com.fenlarix.english.common.lib.update

import com.fenlarix.english.common.ui.bean.VersionLatestButtonResponse

/**
 * What the update dialog shows: the text, the new version, whether the update is optional (0) or
 * forced (1), where to get it, and its buttons.
 */
data class AppUpdateDialogBean(
    val content: String?,
    val versionName: String?,
    val updateStatus: Int?,
    val apkUrl: String?,
    val buttons: List<VersionLatestButtonResponse>?
)
