/*
 * A plain page and score pair built in one constructor call. Unlike the request beans, it is not
 * Serializable.
 */
package com.fenlarix.english.ui.lesson.bean;

import androidx.annotation.Keep;

/**
 * One page's score in a speaking lesson, as the operate-info record uploads it.
 */
@Keep
public class LessonScoreRecord {

    /** The page, counted from 1. */
    public int page;

    public int score;

    public LessonScoreRecord(int page, int score) {
        this.page = page;
        this.score = score;
    }
}
