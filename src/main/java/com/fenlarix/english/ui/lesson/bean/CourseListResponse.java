/*
 * One page of the course map. Only courseList, lastPage and localIndex have getters and setters;
 * the other fields are read directly.
 */
package com.fenlarix.english.ui.lesson.bean;

import androidx.annotation.Keep;
import java.io.Serializable;
import java.util.List;

/**
 * A level's course map: its weeks of lessons, the last page, where the user is, and the library
 * banner and lock link that the map caches, the level and whether the user subscribes.
 */
@Keep
public class CourseListResponse implements Serializable {
    public List<CourseList> courseList;
    public Integer lastPage;
    /**
     * A primitive long, so an absent value reads as 0 rather than null.
     */
    public long localIndex;
    /**
     * Typed as Object, so its shape is left to whoever reads it.
     */
    public Object libraryBanner;
    public String libraryLockSkipUrl;
    public LevelInfo levelInfo;
    public Integer vipStatus;

    public List<CourseList> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseList> courseList) {
        this.courseList = courseList;
    }

    public Integer getLastPage() {
        return lastPage;
    }

    public void setLastPage(Integer lastPage) {
        this.lastPage = lastPage;
    }

    public long getLocalIndex() {
        return localIndex;
    }

    public void setLocalIndex(long localIndex) {
        this.localIndex = localIndex;
    }
}
