/*
 * Records one evaluation mismatch: the lesson id, the expected text and the erroneous text. Both
 * text getters return an empty string for null, so readers need no null checks on them.
 */
package com.fenlarix.english.ui.lesson.bean;

import androidx.annotation.Keep;

/**
 * 评测错误实体
 */
@Keep
public class EvaluationErrorRecord {

    public long lessonId;
    public String standardText;
    public String errorText;

    public String getErrorText() {
        return errorText == null ? "" : errorText;
    }

    public long getLessonId() {
        return lessonId;
    }

    public String getStandardText() {
        return standardText == null ? "" : standardText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public void setStandardText(String standardText) {
        this.standardText = standardText;
    }

    /**
     * Leaves lessonId at 0 and both texts null until the setters run.
     */
    public EvaluationErrorRecord() {
    }

    public EvaluationErrorRecord(long lessonId, String standardText, String errorText) {
        this.lessonId = lessonId;
        this.standardText = standardText;
        this.errorText = errorText;
    }
}
