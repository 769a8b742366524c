/*
 * Holds one banner record as public fields mirrored by getters and setters, and implements
 * Serializable. It has no logic beyond the getters for skipUrl, navName and bannerUrl, which turn
 * null into an empty string so callers can use that text without a null check.
 */
package com.fenlarix.english.common.ui.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ActivityBanner implements Serializable {
    public long bannerId;
    public int skipType;
    public int bannerType;
    public String skipUrl; //外链
    public String navName;
    public String bannerUrl; //图片url
    public String cocosUrl; // cocos 下载地址
    /**
     * Boxed Long, so an absent id stays null. getCocosId passes that null on, and unboxing it to a
     * long would throw NullPointerException.
     */
    public Long cocosId;

    public long getBannerId() {
        return bannerId;
    }

    public int getBannerType() {
        return bannerType;
    }

    public String getBannerUrl() {
        return bannerUrl == null ? "" : bannerUrl;
    }

    public Long getCocosId() {
        return cocosId;
    }

    /**
     * Unlike the other String getters, returns null when cocosUrl is unset.
     */
    public String getCocosUrl() {
        return cocosUrl;
    }

    public String getNavName() {
        return navName == null ? "" : navName;
    }

    public int getSkipType() {
        return skipType;
    }

    public String getSkipUrl() {
        return skipUrl == null ? "" : skipUrl;
    }

    public void setBannerId(long bannerId) {
        this.bannerId = bannerId;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setCocosId(Long cocosId) {
        this.cocosId = cocosId;
    }

    public void setCocosUrl(String cocosUrl) {
        this.cocosUrl = cocosUrl;
    }

    public void setNavName(String navName) {
        this.navName = navName;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }
}
