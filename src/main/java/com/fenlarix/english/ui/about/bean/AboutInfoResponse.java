/*
 * Maps the about page's server payload into three lists: banners, about entries and course rows;
 * any of them may be null or empty.
 */
package com.fenlarix.english.ui.about.bean;

import androidx.annotation.Keep;

import com.fenlarix.english.common.ui.bean.ActivityBanner;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.util.List;

@Keep
public class AboutInfoResponse {
    public List<BannerInfoList> bannerList;
    public List<AboutInfo> aboutResults;
    public List<HomeCourseInfo> infoResults;

    @Keep
    public static class BannerInfoList extends ActivityBanner implements BaseBannerInfo {

        @Override
        public Object getXBannerUrl() {
            return this.getBannerUrl();
        }

        @Override
        public String getXBannerTitle() {
            // No title text is given to the banner widget.
            return null;
        }
    }
}
