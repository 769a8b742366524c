/*
 * Supplies the screen's statistics extras from whichever cell is in use: the map cell in map mode,
 * otherwise the content cell. The getter is recomputed on each access, so it follows a mode
 * switch.
 */
package com.fenlarix.english.ui.lesson.activity

import com.fenlarix.english.R
import com.fenlarix.english.ui.lesson.cell.course.CourseListContentCell
import com.fenlarix.english.ui.lesson.cell.course.CourseListMapCell
import app.feed.model.ExtraProvider

class StatisticsEventProvider(private val activity: CourseListActivity): ExtraProvider {
    override val extras: Map<String,String>
        get() = if (isMapMode(activity)) {
            activity.findViewById<CourseListMapCell>(R.id.cell_map).currentClickStatisticsEventMap
        } else {
            activity.findViewById<CourseListContentCell>(R.id.cell_content).currentClickStatisticsEventMap
        }
}
