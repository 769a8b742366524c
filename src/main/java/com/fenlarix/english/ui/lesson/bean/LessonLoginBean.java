/*
 * Lesson-list entry with no fields of its own, built by passing 4 to LessonListBaseEntity.
 */
package com.fenlarix.english.ui.lesson.bean;

import androidx.annotation.Keep;

import com.fenlarix.english.common.lib.newhand.bean.LessonListBaseEntity;

@Keep
public class LessonLoginBean extends LessonListBaseEntity {

    public LessonLoginBean() {
        super(4);
    }
}
