/*
 * Request body for course introduction data, holding the current user's id and an optional course
 * type.
 */
package com.fenlarix.english.ui.about.bean;

import androidx.annotation.Keep;

import app.usercache.UserManager;

@Keep
public class CourseIntroduceRequest {
    /**
     * Read from UserManager once per instance, when it is constructed; later changes to the user
     * do not update it.
     */
    public Long userId = UserManager.getInstance().getUserId();

    public Integer courseType;

    public CourseIntroduceRequest() {
        this(null);
    }

    public CourseIntroduceRequest(Integer courseType) {
        this.courseType = courseType;
    }

    public Integer getCourseType() {
        return courseType;
    }

    public long getUserId() {
        return userId;
    }

    public void setCourseType(Integer courseType) {
        this.courseType = courseType;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

}
