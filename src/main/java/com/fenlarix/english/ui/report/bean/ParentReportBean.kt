/*
 * Holds the data for a parent report screen; @Keep stops code shrinking from removing or renaming
 * it.
 */
package com.fenlarix.english.ui.report.bean

import androidx.annotation.Keep

/**
 * Every field is nullable; only levelInfoList is a var, and its elements may be null.
 */
@Keep
class ParentReportBean(val title: String?,
                       val desc: String?,
                       val haveDays: Int?,
                       val infos: MutableList<ReportInfo>?,
                       val useTimes: MutableList<Int>?,
                       val infoDesc: String?,
                       val useTimeDesc: String?,

                       val bottomDesc: String?,

                       val levelInfoTitle: String?,
                       var levelInfoList: MutableList<ParentReportLevelInfo?>?
)
