/*
 * Reply holding the home banner list; each entry has an image address and a target address.
 */
package com.fenlarix.english.ui.home.bean;

import androidx.annotation.Keep;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.util.List;

@Keep
public class HomeBannerResp {

    public List<BannerInfoList> bannerInfoList;

    public List<BannerInfoList> getBannerInfoList() {
        return bannerInfoList;
    }

    public void setBannerInfoList(List<BannerInfoList> bannerInfoList) {
        this.bannerInfoList = bannerInfoList;
    }

    @Keep
    public static class BannerInfoList implements BaseBannerInfo {

        public String imgUrl;
        /**
         * HomeAdapter uses skipUrl twice on a click: as the tracked banner identifier and as the
         * navigation target.
         */
        public String skipUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getSkipUrl() {
            return skipUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setSkipUrl(String skipUrl) {
            this.skipUrl = skipUrl;
        }


        @Override
        public Object getXBannerUrl() {
            return imgUrl;
        }

        @Override
        public String getXBannerTitle() {
            // Returning null means no title is supplied for the page.
            return null;
        }
    }
}
