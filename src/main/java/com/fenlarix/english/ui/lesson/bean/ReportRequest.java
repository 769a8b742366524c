/*
 * Request for a lesson report, built empty and then filled by setters. userId is a primitive long
 * that defaults to 0, while lessonId is a boxed Long that stays null if unset.
 */
package com.fenlarix.english.ui.lesson.bean;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * Whose lesson report.
 */
@Keep
public class ReportRequest implements Serializable {
    public long userId;
    public Long lessonId;

    public ReportRequest() {
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public Long getLessonId() {
        return lessonId;
    }

    public void setLessonId(Long lessonId) {
        this.lessonId = lessonId;
    }
}
