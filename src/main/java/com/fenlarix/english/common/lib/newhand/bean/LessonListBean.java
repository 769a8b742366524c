/*
 * Lesson row data for the lesson list, always tagged as the lesson item row type. String getters
 * return an empty string instead of null so text can be bound without null checks, while numeric
 * and Object getters return fields as stored. Public fields and setters write the same state, so
 * either path may fill a row.
 */
package com.fenlarix.english.common.lib.newhand.bean;

import androidx.annotation.Keep;

@Keep
public class LessonListBean extends LessonListBaseEntity {
    public int courseMarketId;
    public String lessonIcon;
    public long lessonId;
    public String lessonName;
    public long packageId;
    /**
     * packageType, startTime and weeks are typed Object, so their runtime type is whatever the
     * filling code puts there and callers must check before casting.
     */
    public Object packageType;
    public Object startTime;
    public String storyUrl;
    public String title;
    public String toastStr;
    public int lock;//是否加锁 0否 1是
    public Object weeks;//上课周
    public int speedVal;//速度
    public String realLessonTimeStr;

    public int getCourseMarketId() {
        return courseMarketId;
    }

    public String getLessonIcon() {
        // Example: with lessonIcon null this returns "" while the field itself stays null.
        return lessonIcon == null ? "" : lessonIcon;
    }

    public long getLessonId() {
        return lessonId;
    }

    public String getLessonName() {
        return lessonName == null ? "" : lessonName;
    }

    public String getStoryUrl() {
        return storyUrl == null ? "" : storyUrl;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getToastStr() {
        return toastStr == null ? "" : toastStr;
    }

    public String getRealLessonTimeStr() {
        return realLessonTimeStr == null ? "" : realLessonTimeStr;
    }

    public long getPackageId() {
        return packageId;
    }

    /**
     * Unlike the String getters there is no empty default here, so this may return null.
     */
    public Object getPackageType() {
        return packageType;
    }

    public Object getStartTime() {
        return startTime;
    }

    /**
     * Returns the raw int, so values other than 0 or 1 pass through unchanged.
     */
    public int getLock() {
        return lock;
    }

    public Object getWeeks() {
        return weeks;
    }

    public int getSpeedVal() {
        return speedVal;
    }

    public void setCourseMarketId(int courseMarketId) {
        this.courseMarketId = courseMarketId;
    }

    public void setLessonIcon(String lessonIcon) {
        this.lessonIcon = lessonIcon;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }

    public void setPackageType(Object packageType) {
        this.packageType = packageType;
    }

    public void setStartTime(Object startTime) {
        this.startTime = startTime;
    }

    public void setStoryUrl(String storyUrl) {
        this.storyUrl = storyUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToastStr(String toastStr) {
        this.toastStr = toastStr;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public void setWeeks(Object weeks) {
        this.weeks = weeks;
    }

    public void setSpeedVal(int speedVal) {
        this.speedVal = speedVal;
    }

    public void setRealLessonTimeStr(String realLessonTimeStr) {
        this.realLessonTimeStr = realLessonTimeStr;
    }

    /**
     * Fixes the item type to trial_regular_content (3), so every LessonListBean is shown with the
     * lesson item layout whatever its other fields hold.
     */
    public LessonListBean() {
        super(LessonListBaseEntity.trial_regular_content);
    }
}
