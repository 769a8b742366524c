/*
 * Newer progress request that adds a lesson id and, through the two setters, the next lesson model
 * and type. The next fields stay 0 until set.
 */
package com.fenlarix.english.ui.lesson.bean;

import androidx.annotation.Keep;

@Keep
public class CourseProgressRequestV2 {

    public long packageId;
    public long lessonId;
    public int speedVal;
    public long type;

    //关卡id
    public long lessonModelId;
    
    public long nextType;
    public long nextLessonModelId;

    /**
     * Argument order is lessonId, packageId, speedVal, type, lessonModelId. CourseProgressRequest
     * instead begins with packageId or userId.
     */
    public CourseProgressRequestV2(long lessonId, long packageId, int speedVal, long type, long lessonModelId) {
        this.lessonId = lessonId;
        this.packageId = packageId;
        this.speedVal = speedVal;
        this.type = type;
        this.lessonModelId = lessonModelId;
    }

    public void setNextLessonModelId(long nextLessonModelId) {
        this.nextLessonModelId = nextLessonModelId;
    }

    public void setNextType(long nextType) {
        this.nextType = nextType;
    }
}
