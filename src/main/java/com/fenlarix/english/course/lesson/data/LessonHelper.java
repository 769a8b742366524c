/*
 * The title is read from string resources on every call, so it follows the current locale.
 */
package com.fenlarix.english.course.lesson.data;

import com.blankj.utilcode.util.StringUtils;
import com.fenlarix.english.R;

/**
 * Texts of the questionnaire page.
 */
public class LessonHelper {

    public static String getTitle() {
        return StringUtils.getString(R.string.question_title);
    }
}
