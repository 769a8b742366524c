/*
 * Maps indices to course train content and picks a course head at random. getTrainContent turns
 * 0–4 into the five content constants in order and falls back to the first for any other value.
 */
package app.lesson.course.train

import com.fenlarix.english.ui.lesson.service.CourseTrainContent
import java.util.Random

class CourseTrainFactory {
    companion object {
        fun getTrainContent(random: Int): CourseTrainContent {
            return when (random) {
                0 -> CourseTrainContent.COURSE_CONTENT_1
                1 -> CourseTrainContent.COURSE_CONTENT_2
                2 -> CourseTrainContent.COURSE_CONTENT_3
                3 -> CourseTrainContent.COURSE_CONTENT_4
                4 -> CourseTrainContent.COURSE_CONTENT_5
                else -> {
                    CourseTrainContent.COURSE_CONTENT_1
                }
            }
        }

        fun randomCourseHead(): CourseHead {
            // nextInt(2) returns only 0 or 1, each equally likely, so the else branch is never
            // taken.
            val courseHead = Random().nextInt(2)
            return when (courseHead) {
                0 -> CourseHead.COURSE_HEAD_1
                1 -> CourseHead.COURSE_HEAD_2
                else -> {
                    CourseHead.COURSE_HEAD_1
                }
            }

        }
    }
}
