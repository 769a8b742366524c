/*
 * Reply holding the home course package list. Each entry is itself a feed item, so the list can go
 * into HomeAdapter's data without being converted.
 */
package com.fenlarix.english.ui.home.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class HomeCoursePackageResp {

    public List<HomeCourseInfoList> homeCourseInfoList;

    public List<HomeCourseInfoList> getHomeCourseInfoList() {
        return homeCourseInfoList;
    }

    public void setHomeCourseInfoList(List<HomeCourseInfoList> homeCourseInfoList) {
        this.homeCourseInfoList = homeCourseInfoList;
    }

    @Keep
    public static class HomeCourseInfoList extends HomeBean {

        public String imgUrl;
        public String skipUrl;
        /**
         * This type field is separate from the inherited view type, which is always the course
         * package value.
         */
        public int type;

        public HomeCourseInfoList() {
            // The no-argument constructor is the only one, and it fixes the view type to
            // ITEM_COURSE_PACKAGE_VIEW.
            super(HomeBean.ITEM_COURSE_PACKAGE_VIEW);
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getSkipUrl() {
            return skipUrl;
        }

        public int getType() {
            return type;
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
}
