package com.fenlarix.english.ui.lesson.bean

import androidx.annotation.Keep

/** The summary at the top of a student report. */
@Keep
class Info

/** A word that the lesson taught. */
@Keep
class Word

/** A sentence that the lesson taught. */
@Keep
class Sentence
