/*
 * Wraps the server's banner list in one list row of the banner view type, so a single adapter row
 * shows every banner.
 */
package com.fenlarix.english.ui.about.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class AboutBannerBean extends HomeBean {
    public List<AboutInfoResponse.BannerInfoList> data;

    public AboutBannerBean(List<AboutInfoResponse.BannerInfoList> data) {
        super(ITEM_BANNER_VIEW);
        this.data = data;
    }

    public List<AboutInfoResponse.BannerInfoList> getData() {
        return data;
    }

}
