package com.fenlarix.english.ui.lesson.bean

import androidx.annotation.Keep

/**
 * The level (course package) that the course map shows.
 */
@Keep
data class LevelInfo(
    val coursePackageId: Long?,
    val levelName: String?,
    val pointDesc: String?
)
