/*
 * Holds a version-check response in two nested parts: general app settings in InitialInfoBean and
 * release details in UpdateInfoBean. Every class is Serializable and marked @Keep so its field
 * names survive code shrinking. String getters in the nested classes turn null into an empty
 * string, while the top-level getters return the nested objects as stored, which may be null.
 */
package com.fenlarix.english.common.widget.update;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 版本更新bean
 */
@Keep
public class AppVersionBean implements Serializable {

    /**
     * Either part stays null until it is set, and the getters below return it unchanged.
     */
    public InitialInfoBean initialInfo;
    public UpdateInfoBean updateInfo;

    public InitialInfoBean getInitialInfo() {
        return initialInfo;
    }

    public UpdateInfoBean getUpdateInfo() {
        return updateInfo;
    }

    public void setInitialInfo(InitialInfoBean initialInfo) {
        this.initialInfo = initialInfo;
    }

    public void setUpdateInfo(UpdateInfoBean updateInfo) {
        this.updateInfo = updateInfo;
    }

    /**
     * Carries strings for an announcement, a QR code, rates, limits and a service phone number;
     * all are kept as text, so any numeric value must be parsed by the caller.
     */
    @Keep
    public static class InitialInfoBean implements Serializable {

        public String announcement;
        public String qrCode;
        public String repaymentBack;
        public String repaymentRate;
        public String serviceTelephone;
        public String swipingLimit;
        public String swipingRate;

        /**
         * Like every string getter here, returns an empty string for an unset field, so display
         * code never receives null.
         */
        public String getAnnouncement() {
            return announcement==null?"":announcement;
        }

        public String getQrCode() {
            return qrCode==null?"":qrCode;
        }

        public String getRepaymentBack() {
            return repaymentBack==null?"":repaymentBack;
        }

        public String getRepaymentRate() {
            return repaymentRate==null?"":repaymentRate;
        }

        public String getServiceTelephone() {
            return serviceTelephone==null?"":serviceTelephone;
        }

        public String getSwipingLimit() {
            return swipingLimit==null?"":swipingLimit;
        }

        public String getSwipingRate() {
            return swipingRate==null?"":swipingRate;
        }

        public void setAnnouncement(String announcement) {
            this.announcement = announcement;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public void setRepaymentBack(String repaymentBack) {
            this.repaymentBack = repaymentBack;
        }

        public void setRepaymentRate(String repaymentRate) {
            this.repaymentRate = repaymentRate;
        }

        public void setServiceTelephone(String serviceTelephone) {
            this.serviceTelephone = serviceTelephone;
        }

        public void setSwipingLimit(String swipingLimit) {
            this.swipingLimit = swipingLimit;
        }

        public void setSwipingRate(String swipingRate) {
            this.swipingRate = swipingRate;
        }
    }

    /**
     * Describes an available release: where to download it, its title, message and version name,
     * plus two int fields that read as 0 when they are absent.
     */
    @Keep
    public static class UpdateInfoBean implements Serializable {

        public String downloadUrl;
        /**
         * Kept as a plain int, so an unset flag reads as 0 rather than null.
         */
        public int mustUpdate;
        /**
         * A whole number with no unit stated here; an int can hold at most 2147483647.
         */
        public int packageSize;
        public String updateMessage;
        public String updateTitle;
        public String versionName;
        /**
         * An empty string means no download address was given, since null is mapped to it.
         */
        public String getDownloadUrl() {
            return downloadUrl==null?"":downloadUrl;
        }

        public int getMustUpdate() {
            return mustUpdate;
        }

        public int getPackageSize() {
            return packageSize;
        }

        public String getUpdateMessage() {
            return updateMessage==null?"":updateMessage;
        }

        public String getUpdateTitle() {
            return updateTitle==null?"":updateTitle;
        }

        public String getVersionName() {
            return versionName==null?"":versionName;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setMustUpdate(int mustUpdate) {
            this.mustUpdate = mustUpdate;
        }

        public void setPackageSize(int packageSize) {
            this.packageSize = packageSize;
        }

        public void setUpdateMessage(String updateMessage) {
            this.updateMessage = updateMessage;
        }

        public void setUpdateTitle(String updateTitle) {
            this.updateTitle = updateTitle;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }
    }

}
