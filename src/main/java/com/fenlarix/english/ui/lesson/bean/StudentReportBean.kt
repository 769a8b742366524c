/*
 * Holds a lesson report's info, words, sentences, reward link and description, all nullable.
 */
package com.fenlarix.english.ui.lesson.bean

import androidx.annotation.Keep

@Keep
data class StudentReportBean(
    val infos: Info?,
    val words: List<Word>?,
    val sentences: List<Sentence>?,
    val rewardUrl: String?,
    val lessonDes: String?
)
