/*
 * Holds one user's profile as public fields with getters and setters. It nests UserType, which has
 * two int constants, and GiftInfo, a gift record that can be serialized on its own. Every String
 * getter of the outer class except getBabyName replaces null with an empty string, and getRewards
 * replaces a null list with a new empty one, so most reads need no null check. The getters for
 * lastLoginTime and registerGift, and every GiftInfo String getter except getGiftOpenUrl, return
 * the field as is and can yield null.
 */
package com.fenlarix.english.common.ui.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class UserInfoBean {
    /**
     * An int with default 0, so an unset age reads as 0.
     */
    public int uage; // 用户年龄
    public int status;

    /**
     * Typed as Object, unlike the String time fields below, so its runtime type must be checked
     * before use.
     */
    public Object lastLoginTime;
    /**
     * id and uid are separate longs that this class does not link; both are 0 when unset.
     */
    public long id;
    public long uid;
    public String createTime;
    public String updateTime;
    public String username;
    public String babyName;
    public String password;
    public String phone;
    public int gender;
    public String avatar;
    public String email;
    public String birthday;

    public String babyNameEn;

    /**
     * Kept as text. Nothing here parses expireTime or compares it to the current time, and this
     * class does not keep the separate vipStatus field in step with it.
     */
    public String expireTime;

    public String degreeDesc;

    public int hasPurchased;

    public String phoneInfo;

    /**
     * May be null; getRegisterGift returns it unchanged.
     */
    public GiftInfo registerGift;

    public int type;
    public int vipStatus;
    public String vipExpireDesc;  // 续费信息文案

   public List<RewardBean> rewards;

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    /**
     * The one String getter here that returns null instead of an empty string, so callers must
     * check it, unlike getBabyNameEn.
     */
    public String getBabyName() {
        return babyName;
    }

    public String getBabyNameEn() {
        return babyNameEn == null ? "" : babyNameEn;
    }

    public String getBirthday() {
        return birthday == null ? "" : birthday;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public String getDegreeDesc() {
        return degreeDesc == null ? "" : degreeDesc;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public String getExpireTime() {
        return expireTime == null ? "" : expireTime;
    }

    public int getGender() {
        return gender;
    }

    public int getHasPurchased() {
        return hasPurchased;
    }

    public long getId() {
        return id;
    }

    public Object getLastLoginTime() {
        return lastLoginTime;
    }

    public String getPassword() {
        return password == null ? "" : password;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public String getPhoneInfo() {
        return phoneInfo == null ? "" : phoneInfo;
    }

    public String getPointLevelDesc() {
        return pointLevelDesc == null ? "" : pointLevelDesc;
    }

    public GiftInfo getRegisterGift() {
        return registerGift;
    }

    /**
     * A null rewards field yields a new empty list on each call, so items added to that list are
     * not kept unless passed to setRewards.
     */
    public List<RewardBean> getRewards() {
        return rewards == null ? new ArrayList<>() : rewards;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public int getUage() {
        return uage;
    }

    public long getUid() {
        return uid;
    }

    public String getUpdateTime() {
        return updateTime == null ? "" : updateTime;
    }

    public String getUsername() {
        return username == null ? "" : username;
    }

    public String getVipExpireDesc() {
        return vipExpireDesc == null ? "" : vipExpireDesc;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public void setBabyNameEn(String babyNameEn) {
        this.babyNameEn = babyNameEn;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDegreeDesc(String degreeDesc) {
        this.degreeDesc = degreeDesc;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHasPurchased(int hasPurchased) {
        this.hasPurchased = hasPurchased;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastLoginTime(Object lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneInfo(String phoneInfo) {
        this.phoneInfo = phoneInfo;
    }

    public void setPointLevelDesc(String pointLevelDesc) {
        this.pointLevelDesc = pointLevelDesc;
    }

    public void setRegisterGift(GiftInfo registerGift) {
        this.registerGift = registerGift;
    }

    public void setRewards(List<RewardBean> rewards) {
        this.rewards = rewards;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUage(int uage) {
        this.uage = uage;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVipExpireDesc(String vipExpireDesc) {
        this.vipExpireDesc = vipExpireDesc;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    /**
     * Declared apart from the other fields, but field order in a class does not affect access, so
     * getPointLevelDesc and setPointLevelDesc use it like any other field.
     */
    public String pointLevelDesc;

    /**
     * Plain int constants rather than an enum, so nothing limits an int field to these two values;
     * the class only groups them.
     */
    @Keep
    public static class UserType {

        // 注册用户
        public static final int REGISTER = 1;

        // 游客
        public static final int VISITOR = 2;

    }

    /**
     * Implements Serializable itself, so a GiftInfo can be serialized even though the outer
     * UserInfoBean does not implement it.
     */
    @Keep
    public static class GiftInfo implements Serializable {

        /**
         * giftOpenType, giftStatus, giftType and giftCount are ints that default to 0 when unset,
         * so a stored 0 cannot be told apart from a missing value.
         */
        public int giftOpenType;
        public String giftOpenUrl;
        public int giftStatus;
        public String giftTitle;

        public String registerGiftDesc;

        public int giftType;

        public int giftCount;
        public String pointDesc;
        public String registerGiftToast;
        public String registerGiftContent;

        public String giftButton;

        public String getGiftButton() {
            return giftButton;
        }

        public int getGiftCount() {
            return giftCount;
        }

        public int getGiftOpenType() {
            return giftOpenType;
        }

        /**
         * The only String getter in GiftInfo that replaces null with an empty string.
         * getGiftTitle, getGiftButton and the other text getters may return null.
         */
        public String getGiftOpenUrl() {
            return giftOpenUrl == null ? "" : giftOpenUrl;
        }

        public int getGiftStatus() {
            return giftStatus;
        }

        public String getGiftTitle() {
            return giftTitle;
        }

        public int getGiftType() {
            return giftType;
        }

        public String getPointDesc() {
            return pointDesc;
        }

        public String getRegisterGiftContent() {
            return registerGiftContent;
        }

        public String getRegisterGiftDesc() {
            return registerGiftDesc;
        }

        public String getRegisterGiftToast() {
            return registerGiftToast;
        }

        public void setGiftButton(String giftButton) {
            this.giftButton = giftButton;
        }

        public void setGiftCount(int giftCount) {
            this.giftCount = giftCount;
        }

        public void setGiftOpenType(int giftOpenType) {
            this.giftOpenType = giftOpenType;
        }

        public void setGiftOpenUrl(String giftOpenUrl) {
            this.giftOpenUrl = giftOpenUrl;
        }

        public void setGiftStatus(int giftStatus) {
            this.giftStatus = giftStatus;
        }

        public void setGiftTitle(String giftTitle) {
            this.giftTitle = giftTitle;
        }

        public void setGiftType(int giftType) {
            this.giftType = giftType;
        }

        public void setPointDesc(String pointDesc) {
            this.pointDesc = pointDesc;
        }

        public void setRegisterGiftContent(String registerGiftContent) {
            this.registerGiftContent = registerGiftContent;
        }

        public void setRegisterGiftDesc(String registerGiftDesc) {
            this.registerGiftDesc = registerGiftDesc;
        }

        public void setRegisterGiftToast(String registerGiftToast) {
            this.registerGiftToast = registerGiftToast;
        }
    }
}
