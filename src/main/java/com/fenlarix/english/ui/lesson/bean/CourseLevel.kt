/*
 * Level entry with non-null defaults, so a missing field reads as 0 or "". LevelBannerAdapter
 * compares coursePackageId with the user's package.
 */
package com.fenlarix.english.ui.lesson.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * One level of the level-switch page: its course package, name and point, and the main page
 * type that choosing it sets.
 */
@Keep
class CourseLevel : Serializable {
    var coursePackageId: Long = 0
    var name: String = ""
    var pointName: String = ""
    var showType: Int = 0
}
