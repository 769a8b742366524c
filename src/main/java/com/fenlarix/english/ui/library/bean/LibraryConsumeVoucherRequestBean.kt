package com.fenlarix.english.ui.library.bean

import androidx.annotation.Keep

/** The voucher that a locked resource spends once its content is done: its topic and resource. */
@Keep
data class LibraryConsumeVoucherRequestBean(
    var topicId: Long? = null,
    var resourceId: Long? = null
)
