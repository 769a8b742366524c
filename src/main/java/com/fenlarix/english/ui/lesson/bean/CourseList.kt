package com.fenlarix.english.ui.lesson.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * One week of the course map: its name, subtitle and its lessons, in order.
 */
@Keep
data class CourseList(
    var weekName: String? = null,
    var subName: String? = null,
    var lessonList: MutableList<CourseContent> = mutableListOf()
) : Serializable
