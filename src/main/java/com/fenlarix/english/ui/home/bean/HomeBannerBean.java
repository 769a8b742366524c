/*
 * Banner row for the home feed; it wraps the banner list that HomeAdapter passes to XBanner.
 */
package com.fenlarix.english.ui.home.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class HomeBannerBean extends HomeBean {


    public List<HomeBannerResp.BannerInfoList> data;

    public HomeBannerBean(List<HomeBannerResp.BannerInfoList> data) {
        super(HomeBean.ITEM_BANNER_VIEW);
        // The list is stored as given and may be null or empty.
        this.data = data;
    }

    public List<HomeBannerResp.BannerInfoList> getData() {
        return data;
    }
}
