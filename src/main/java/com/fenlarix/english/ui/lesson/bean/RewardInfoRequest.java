/*
 * Request for a module's rewards, with three constructors that differ in which fields they set.
 * Any field a constructor skips keeps its default of 0. The two four-argument forms differ only in
 * the third parameter: (long, long, long, int) sets type, while (long, long, int, int) sets
 * dontCareCount.
 */
package com.fenlarix.english.ui.lesson.bean;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * Asks for a module's rewards.
 */
@Keep
public class RewardInfoRequest implements Serializable {
    public long userId;
    public long activatyId;
    public long type;
    /**
     * lessonId is an int here, while the other requests carry it as a long, so a caller holding a
     * long id must narrow it.
     */
    public int lessonId;
    public int dontCareCount;

    public RewardInfoRequest(long userId, long activatyId, long type, int lessonId) {
        this.userId = userId;
        this.activatyId = activatyId;
        this.type = type;
        this.lessonId = lessonId;
    }

    public RewardInfoRequest(long userId, long activatyId, long type, int lessonId, int dontCareCount) {
        this.userId = userId;
        this.activatyId = activatyId;
        this.type = type;
        this.lessonId = lessonId;
        this.dontCareCount = dontCareCount;
    }

    /**
     * A call like RewardInfoRequest(u, a, 5, 7) with an int 5 selects this overload, because it is
     * the more specific one. Then 5 becomes lessonId, 7 becomes dontCareCount, and type stays 0;
     * write 5L to reach the typed form.
     */
    public RewardInfoRequest(long userId, long activatyId, int lessonId, int dontCareCount) {
        this.userId = userId;
        this.activatyId = activatyId;
        this.lessonId = lessonId;
        this.dontCareCount = dontCareCount;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getActivatyId() {
        return activatyId;
    }

    public void setActivatyId(long activatyId) {
        this.activatyId = activatyId;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public int getDontCareCount() {
        return dontCareCount;
    }

    public void setDontCareCount(int dontCareCount) {
        this.dontCareCount = dontCareCount;
    }
}
