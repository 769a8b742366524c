/*
 * Carries a user id, course market id and currency, set either by the full constructor or through
 * setters after the empty one; @Keep keeps its member names through shrinking.
 */
package com.fenlarix.english.pay.ui.bean;

import androidx.annotation.Keep;

@Keep
public class CourseOrderRequest {

    public long userId;
    public long courseMarketId;
    public String currency;

    public CourseOrderRequest(long userId, long courseMarketId, String currency) {
        this.userId = userId;
        this.courseMarketId = courseMarketId;
        this.currency = currency;
    }

    /**
     * Fields start at zero and null until the setters run.
     */
    public CourseOrderRequest() {
    }

    public long getCourseMarketId() {
        return courseMarketId;
    }

    /**
     * Gives "" while currency is unset or null.
     */
    public String getCurrency() {
        return currency == null ? "" : currency;
    }

    public long getUserId() {
        return userId;
    }

    public void setCourseMarketId(long courseMarketId) {
        this.courseMarketId = courseMarketId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

}
