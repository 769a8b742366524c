/*
 * Response of the level-switch page, read through plain getters and setters. levelList holds the
 * levels to show, and userCoursePackageId with nowLevelDesc identify and describe the user's
 * current level. btn and title are page texts.
 */
package com.fenlarix.english.ui.lesson.bean;

import androidx.annotation.Keep;
import java.io.Serializable;
import java.util.List;

/**
 * The levels to choose from and the one the user is in.
 */
@Keep
public class CourseLevelListResponse implements Serializable {
    public List<CourseLevel> levelList;
    public String btn;
    public String nowLevelDesc;
    public String title;
    /**
     * A boxed Long, so it is null when the response leaves it out, unlike the primitive ids of the
     * request beans.
     */
    public Long userCoursePackageId;

    public List<CourseLevel> getLevelList() {
        return levelList;
    }

    public void setLevelList(List<CourseLevel> levelList) {
        this.levelList = levelList;
    }

    public String getBtn() {
        return btn;
    }

    public void setBtn(String btn) {
        this.btn = btn;
    }

    public String getNowLevelDesc() {
        return nowLevelDesc;
    }

    public void setNowLevelDesc(String nowLevelDesc) {
        this.nowLevelDesc = nowLevelDesc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getUserCoursePackageId() {
        return userCoursePackageId;
    }

    public void setUserCoursePackageId(Long userCoursePackageId) {
        this.userCoursePackageId = userCoursePackageId;
    }
}
