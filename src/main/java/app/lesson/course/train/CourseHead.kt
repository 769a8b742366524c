/*
 * Lists two course head choices, each bound to one drawable resource.
 */
package app.lesson.course.train

import com.fenlarix.english.R

enum class CourseHead(val resBg: Int) {
    COURSE_HEAD_1(R.drawable.icon_head_new_1),
    COURSE_HEAD_2(R.drawable.icon_head_new_2)
}
