/*
 * Lesson-list entry for a course reminder, built by passing 2 to the LessonListBaseEntity
 * constructor. Its String getters turn null into an empty string. The Object-typed market id,
 * package id and start time are returned as stored, so they may be null.
 */
package com.fenlarix.english.ui.lesson.bean;

import androidx.annotation.Keep;

import com.fenlarix.english.common.lib.newhand.bean.LessonListBaseEntity;

@Keep
public class CourseRemindListBean extends LessonListBaseEntity {

    public String desc;
    public String logo;
    /**
     * These three are typed as Object, so a reader gets no typed value and must check the runtime
     * type before casting.
     */
    public Object marketId;
    public Object packageId;
    public Object startTime;
    public String typeStr;

    public CourseRemindListBean() {
        // The value 2 differs from HomeCourseBean (1) and LessonLoginBean (4), the other
        // LessonListBaseEntity subclasses here.
        super(2);
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public String getLogo() {
        return logo == null ? "" : logo;
    }

    public Object getMarketId() {
        return marketId;
    }

    public Object getPackageId() {
        return packageId;
    }

    public Object getStartTime() {
        return startTime;
    }

    public String getTypeStr() {
        return typeStr == null ? "" : typeStr;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMarketId(Object marketId) {
        this.marketId = marketId;
    }

    public void setPackageId(Object packageId) {
        this.packageId = packageId;
    }

    public void setStartTime(Object startTime) {
        this.startTime = startTime;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }
}
