package com.fenlarix.english.ui.lesson.service

/**
 * The five styles of a course carriage's content, as CourseTrainFactory picks them.
 */
enum class CourseTrainContent {
    COURSE_CONTENT_1,
    COURSE_CONTENT_2,
    COURSE_CONTENT_3,
    COURSE_CONTENT_4,
    COURSE_CONTENT_5
}
