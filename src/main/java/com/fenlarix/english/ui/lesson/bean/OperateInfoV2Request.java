/*
 * Request that records one visit to a lesson module. The constructor takes all seven values in
 * field order, and each has a getter and setter. The ids and time are longs and stayTime and state
 * are ints, so from is the only field that can be null.
 */
package com.fenlarix.english.ui.lesson.bean;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * What the user did in a lesson module, and when.
 */
@Keep
public class OperateInfoV2Request implements Serializable {
    public long userId;
    public long lessonId;
    public long modelId;
    public int stayTime;
    public int state;
    public String from;
    public long time;

    /**
     * Argument order matters. lessonId and modelId are both longs, and stayTime and state both
     * ints, so swapping either pair still compiles and sends wrong values.
     */
    public OperateInfoV2Request(long userId, long lessonId, long modelId, int stayTime, int state, String from, long time) {
        this.userId = userId;
        this.lessonId = lessonId;
        this.modelId = modelId;
        this.stayTime = stayTime;
        this.state = state;
        this.from = from;
        this.time = time;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getLessonId() {
        return lessonId;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public long getModelId() {
        return modelId;
    }

    public void setModelId(long modelId) {
        this.modelId = modelId;
    }

    public int getStayTime() {
        return stayTime;
    }

    public void setStayTime(int stayTime) {
        this.stayTime = stayTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
