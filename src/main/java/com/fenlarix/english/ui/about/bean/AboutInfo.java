/*
 * Holds one about-section entry from the server: text, image, link and a numeric type.
 */
package com.fenlarix.english.ui.about.bean;

import androidx.annotation.Keep;

@Keep
public class AboutInfo {
    /**
     * For entries with this type, the about fragment saves the skip URL to preferences, and only
     * for the first match.
     */
    public static final int ABOUT_TYPE = 3; // 关于我们

    public String contentDesc;

    public String imgUrl;

    public String skipUrl;

    public int type;

    /**
     * The string getters turn null into an empty string, so callers need no null checks.
     */
    public String getContentDesc() {
        return contentDesc == null ? "" : contentDesc;
    }

    public String getImgUrl() {
        return imgUrl == null ? "" : imgUrl;
    }

    public String getSkipUrl() {
        return skipUrl == null ? "" : skipUrl;
    }

    public int getType() {
        return type;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

}
