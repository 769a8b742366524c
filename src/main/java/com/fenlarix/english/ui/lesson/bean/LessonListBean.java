/*
 * Lesson row for the multi-type list, always of item type trial_regular_content, holding ids,
 * names, icon, time text, story URL and speed as public fields with matching getters and setters.
 * Each String getter turns null into an empty string so views can bind text without null checks,
 * while int getters return 0 for unset fields and Object getters hand back whatever was stored,
 * null included.
 */
package com.fenlarix.english.ui.lesson.bean;

import androidx.annotation.Keep;

@Keep
public class LessonListBean extends LessonListBaseEntity {

    public int courseMarketId;
    public String lessonName;
    public String lessonIcon;
    public String realLessonTimeStr;

    public String storyUrl;
    /**
     * These four are typed as Object, so readers must check the runtime type before casting; no
     * getter substitutes a default for them.
     */
    public Object packageType;
    public Object weeks;
    public Object packageId;
    public Object startTime;


    public int lessonId;
    public String title;

    public int speedVal;

    /**
     * Passes trial_regular_content up, so a bean filled later through fields or setters still
     * reports that type to the adapter.
     */
    public LessonListBean() {
        super(trial_regular_content);
    }


    public int getCourseMarketId() {
        return courseMarketId;
    }

    public String getLessonIcon() {
        return lessonIcon == null ? "" : lessonIcon;
    }

    public int getLessonId() {
        return lessonId;
    }

    public String getLessonName() {
        return lessonName == null ? "" : lessonName;
    }

    public Object getPackageId() {
        return packageId;
    }

    public Object getPackageType() {
        return packageType;
    }

    public String getRealLessonTimeStr() {
        return realLessonTimeStr == null ? "" : realLessonTimeStr;
    }

    public int getSpeedVal() {
        return speedVal;
    }

    public Object getStartTime() {
        return startTime;
    }

    public String getStoryUrl() {
        return storyUrl == null ? "" : storyUrl;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public Object getWeeks() {
        return weeks;
    }

    public void setCourseMarketId(int courseMarketId) {
        this.courseMarketId = courseMarketId;
    }

    public void setLessonIcon(String lessonIcon) {
        this.lessonIcon = lessonIcon;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public void setPackageId(Object packageId) {
        this.packageId = packageId;
    }

    public void setPackageType(Object packageType) {
        this.packageType = packageType;
    }

    public void setRealLessonTimeStr(String realLessonTimeStr) {
        this.realLessonTimeStr = realLessonTimeStr;
    }

    public void setSpeedVal(int speedVal) {
        this.speedVal = speedVal;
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

    public void setWeeks(Object weeks) {
        this.weeks = weeks;
    }
}
