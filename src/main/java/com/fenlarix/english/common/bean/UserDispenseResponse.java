/*
 * Holds a user dispatch response built on the login and registration bean, adding registration,
 * gift, level, point and study plan data. The getters for skipUrl, userGuide, levelName and
 * pointDesc, and every getter in RegisterGiftInfo, turn null into an empty string, while the other
 * getters return fields as stored. The nested study plan and gift prompt types are Serializable,
 * and the study plan's content list holds Serializable items too.
 */
package com.fenlarix.english.common.bean;

import androidx.annotation.Keep;

import com.fenlarix.english.common.ui.bean.LoginRegistBean;
import com.fenlarix.english.common.ui.bean.UserInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * Keep stops code shrinking from removing or renaming the class and its members, so field names
 * stay as written.
 */
@Keep
public class UserDispenseResponse extends LoginRegistBean {

    public String skipUrl;
    /**
     * An unset int field such as this reads as 0.
     */
    public int registerStrategy;
    public UserInfoBean.GiftInfo registerGift; // 首次注册用户赠送
    public UserInfoBean.GiftInfo visitorGift; // 游客转正式

    public int freeCourseCount; // 新用户领课赠送
    public String levelName;//等级名称
    public int packageId;
    public String pointDesc;
    public String pointLevelPlan;
    public StudyPlanInfo studyPlanInfo;
    public String userGuide;
    public RegisterGiftInfo registerGiftInfo;//注册弹框赠送提示框

    /**
     * Null becomes an empty string, so callers can test the text without a null check.
     */
    public String getSkipUrl() {
        return skipUrl == null ? "" : skipUrl;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public int getRegisterStrategy() {
        return registerStrategy;
    }

    public void setRegisterStrategy(int registerStrategy) {
        this.registerStrategy = registerStrategy;
    }

    public UserInfoBean.GiftInfo getRegisterGift() {
        return registerGift;
    }

    public void setRegisterGift(UserInfoBean.GiftInfo registerGift) {
        this.registerGift = registerGift;
    }

    public UserInfoBean.GiftInfo getVisitorGift() {
        return visitorGift;
    }

    public void setVisitorGift(UserInfoBean.GiftInfo visitorGift) {
        this.visitorGift = visitorGift;
    }

    /**
     * Returned as stored, unlike pointDesc, so null can reach the caller.
     */
    public String getPointLevelPlan() {
        return pointLevelPlan;
    }

    public void setPointLevelPlan(String pointLevelPlan) {
        this.pointLevelPlan = pointLevelPlan;
    }

    public String getUserGuide() {
        return userGuide == null ? "" : userGuide;
    }

    public void setUserGuide(String userGuide) {
        this.userGuide = userGuide;
    }

    public StudyPlanInfo getStudyPlanInfo() {
        return studyPlanInfo;
    }

    public void setStudyPlanInfo(StudyPlanInfo studyPlanInfo) {
        this.studyPlanInfo = studyPlanInfo;
    }

    public int getFreeCourseCount() {
        return freeCourseCount;
    }

    public void setFreeCourseCount(int freeCourseCount) {
        this.freeCourseCount = freeCourseCount;
    }

    public String getLevelName() {
        return levelName == null ? "" : levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public RegisterGiftInfo getRegisterGiftInfo() {
        return registerGiftInfo;
    }

    public void setRegisterGiftInfo(RegisterGiftInfo registerGiftInfo) {
        this.registerGiftInfo = registerGiftInfo;
    }

    public String getPointDesc() {
        return pointDesc == null ? "" : pointDesc;
    }

    public void setPointDesc(String pointDesc) {
        this.pointDesc = pointDesc;
    }

    /**
     * Int codes for gift kinds; the class holds constants only and no state.
     */
    @Keep
    public static class GiftType {
        public static final int VIP = 1; // 赠送会员
        public static final int LESSON = 2; // 赠送专业课时
    }

    @Keep
    public static class StudyPlanInfo implements Serializable {
        public String title;
        public String subTitle;

        /**
         * Items are StudyPlanContent, which is also Serializable, so the plan and its entries
         * serialize together.
         */
        public List<StudyPlanContent> content;
        public String contentDesc;
        public String button;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public List<StudyPlanContent> getContent() {
            return content;
        }

        public void setContent(List<StudyPlanContent> content) {
            this.content = content;
        }

        public String getContentDesc() {
            return contentDesc;
        }

        public void setContentDesc(String contentDesc) {
            this.contentDesc = contentDesc;
        }

        public String getButton() {
            return button;
        }

        public void setButton(String button) {
            this.button = button;
        }

    }

    @Keep
    public static class StudyPlanContent implements Serializable {
        public String content;
        public String subContent;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSubContent() {
            return subContent;
        }

        public void setSubContent(String subContent) {
            this.subContent = subContent;
        }

    }


    @Keep
    public static class RegisterGiftInfo implements Serializable {
        public String registerGiftTitle;
        public String pointDesc;
        public String registerGiftButton;

        public String getRegisterGiftTitle() {
            return registerGiftTitle == null ? "" : registerGiftTitle;
        }

        public void setRegisterGiftTitle(String registerGiftTitle) {
            this.registerGiftTitle = registerGiftTitle;
        }

        public String getPointDesc() {
            return pointDesc == null ? "" : pointDesc;
        }

        public void setPointDesc(String pointDesc) {
            this.pointDesc = pointDesc;
        }

        public String getRegisterGiftButton() {
            return registerGiftButton == null ? "" : registerGiftButton;
        }

        public void setRegisterGiftButton(String registerGiftButton) {
            this.registerGiftButton = registerGiftButton;
        }

    }
}
