/*
 * Pairs a word with a boxed playtime that may be null.
 */
package com.fenlarix.english.ui.lesson.bean;

import androidx.annotation.Keep;

@Keep
public class LessonTimeRecord {

    //英语单词
    public String word;

    public Long playtime;

}
