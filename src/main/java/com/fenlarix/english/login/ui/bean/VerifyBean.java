/*
 * Carries the fields of a verification-code response. The getters for code, userId and
 * verifyCodeToast turn null into an empty string, but getVerifyToken and getVerifyCode return the
 * raw field, which may be null. @Keep preserves the field names for JSON mapping.
 */
package com.fenlarix.english.login.ui.bean;

import androidx.annotation.Keep;

@Keep
public class VerifyBean {

    public String code;
    public String verifyToken;
    public String userId;
    public String verifyCode;
    public String verifyCodeToast;

    public String getCode() {
        return null != code ? code : "";
    }

    public String getVerifyToken() {
        return verifyToken;
    }

    public void setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
    }

    public String getUserId() {
        return null != userId ? userId : "";
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getVerifyCodeToast() {
        return null != verifyCodeToast ? verifyCodeToast : "";
    }

    public void setVerifyCodeToast(String verifyCodeToast) {
        this.verifyCodeToast = verifyCodeToast;
    }
}
