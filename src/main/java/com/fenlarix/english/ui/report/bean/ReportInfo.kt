package com.fenlarix.english.ui.report.bean

import androidx.annotation.Keep

/** One outcome in the parents' report: a picture, a count and what it counts. */
@Keep
data class ReportInfo(
    val index: Int?,
    val imgUrl: String?,
    val num: Int?,
    val desc: String?
)
