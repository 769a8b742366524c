/*
 * Request body for course introduction data: a user id read from UserManager when the object is
 * made, plus an optional course type.
 */
package com.fenlarix.english.ui.home.bean;

import androidx.annotation.Keep;

import app.usercache.UserManager;

@Keep
public class CourseIntroduceRequest {

    /**
     * The id is taken at construction, so a request built before login keeps whatever UserManager
     * returned at that time.
     */
    public Long userId = UserManager.getInstance().getUserId();
    public Integer courseType;

    public CourseIntroduceRequest() {
        // With no argument, courseType stays null.
        this(null);
    }

    public CourseIntroduceRequest(Integer courseType) {
        this.courseType = courseType;
    }

    public Integer getCourseType() {
        return courseType;
    }

    public long getUserId() {
        // Returns a primitive, so the boxed userId is unboxed here.
        return userId;
    }

    public void setCourseType(Integer courseType) {
        this.courseType = courseType;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
