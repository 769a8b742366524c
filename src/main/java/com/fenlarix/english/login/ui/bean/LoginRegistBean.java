/*
 * Holds the result of a login or registration call: the JWT token and its expiry as strings, an
 * untyped adviser and chat token, and the nested UserInfoBean. The two string getters turn a null
 * field into an empty string. The Object and UserInfoBean getters return the field as is, so
 * callers must still check those for null.
 */
package com.fenlarix.english.login.ui.bean;

import androidx.annotation.Keep;

@Keep
public class LoginRegistBean {

    public Object adviserInfo;
    public Object chatToken;
    public String jwtExpireTime;
    public String jwtToken;
    public UserInfoBean userInfo;

    public Object getAdviserInfo() {
        return adviserInfo;
    }

    public Object getChatToken() {
        return chatToken;
    }

    public String getJwtExpireTime() {
        return jwtExpireTime == null ? "" : jwtExpireTime;
    }

    public String getJwtToken() {
        return jwtToken == null ? "" : jwtToken;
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

    public void setJwtExpireTime(String jwtExpireTime) {
        this.jwtExpireTime = jwtExpireTime;
    }

    public void setJwtToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }
}
