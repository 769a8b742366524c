/*
 * Groups a token string and its expiry string, int flags, a LessonListBean, a UserInfoBean and two
 * values typed as Object. Only the two token getters replace null with an empty string. The other
 * reference getters return null as is.
 */
package com.fenlarix.english.common.ui.bean;

import androidx.annotation.Keep;

import com.fenlarix.english.common.lib.newhand.bean.LessonListBean;

@Keep
public class LoginRegistBean {

    public int showType;
    public String jwtToken;
    /**
     * Kept as text. getJwtExpireTime does not parse it, so any date handling is left to the
     * caller.
     */
    public String jwtExpireTime;
    public int trialType;
    /**
     * Typed as Object, so callers must check the runtime type and cast before using chatToken or
     * adviserInfo.
     */
    public Object chatToken;
    public LessonListBean courseInfoResult;
    public Object adviserInfo;

    public UserInfoBean userInfo;

    public Object getAdviserInfo() {
        return adviserInfo;
    }

    public Object getChatToken() {
        return chatToken;
    }

    public LessonListBean getCourseInfoResult() {
        return courseInfoResult;
    }

    public String getJwtExpireTime() {
        return jwtExpireTime == null ? "" : jwtExpireTime;
    }

    public String getJwtToken() {
        return jwtToken == null ? "" : jwtToken;
    }

    public int getShowType() {
        return showType;
    }

    public int getTrialType() {
        return trialType;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setAdviserInfo(Object adviserInfo) {
        this.adviserInfo = adviserInfo;
    }

    public void setChatToken(Object chatToken) {
        this.chatToken = chatToken;
    }

    public void setCourseInfoResult(LessonListBean courseInfoResult) {
        this.courseInfoResult = courseInfoResult;
    }

    public void setJwtExpireTime(String jwtExpireTime) {
        this.jwtExpireTime = jwtExpireTime;
    }

    public void setJwtToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setTrialType(int trialType) {
        this.trialType = trialType;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }
}
