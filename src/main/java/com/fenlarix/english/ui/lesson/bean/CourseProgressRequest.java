/*
 * Request body for reporting lesson progress: package, lesson model, user, lesson type and a speed
 * code. Two constructors fill it, and the shorter one stores packageId as 0.
 */
package com.fenlarix.english.ui.lesson.bean;

import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Keep
public class CourseProgressRequest {

    public static final int SPEED_0 = 0;
    public static final int SPEED_1 = 1;
    public static final int SPEED_2 = 2;
    /**
     * Kept in source only and has no members, so it adds nothing at runtime. Neither constructor
     * checks speedVal against SPEED_0 to SPEED_2, so any int is stored.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SpeedDef {
    }

    public long packageId;
    public long lessonModelId;    //关卡id
    public long userId;
    public long type;     //当前课节类型
    public int speedVal;

    public CourseProgressRequest(long packageId, long lessonModelId, long userId, long type, int speedVal) {
        this.packageId = packageId;
        this.lessonModelId = lessonModelId;
        this.userId = userId;
        this.type = type;
        this.speedVal = speedVal;
    }

    /**
     * The older lesson page's report, which names no package.
     */
    public CourseProgressRequest(long userId, long lessonModelId, long type, int speedVal) {
        // The argument order differs from the full constructor: userId comes first here, but third
        // there. For example, (7, 3, 1, SPEED_2) gives userId 7, lessonModelId 3, type 1 and
        // packageId 0.
        this(0, lessonModelId, userId, type, speedVal);
    }

    public long getLessonModelId() {
        return lessonModelId;
    }

    public void setLessonModelId(long lessonModelId) {
        this.lessonModelId = lessonModelId;
    }
}
