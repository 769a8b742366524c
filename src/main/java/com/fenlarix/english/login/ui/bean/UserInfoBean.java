/*
 * Carries a user's profile as public fields with getter and setter pairs, and is the userInfo held
 * by LoginRegistBean. Most String getters turn null into an empty string so callers can use the
 * value directly. getBabyName and the Object getter for lastLoginTime do not. Numeric fields are
 * primitives and read 0 when never set.
 */
package com.fenlarix.english.login.ui.bean;

import androidx.annotation.Keep;

@Keep
public class UserInfoBean {

    public String avatar;
    public String babyName;
    public String babyNameEn;
    public String birthday;
    public String createTime;
    public String email;
    /**
     * Primitive, so an unset gender reads as 0; no mapping from number to meaning is defined here.
     */
    public int gender;
    /**
     * id and uid are separate longs; nothing here relates one to the other, and both read 0 until
     * set.
     */
    public long id;
    /**
     * Typed as Object, so whatever value was stored comes back unconverted from getLastLoginTime.
     */
    public Object lastLoginTime;
    public String password;
    public String phone;
    /**
     * Primitive int that reads 0 when unset; no values are given meaning here.
     */
    public int status;
    public long uid;
    public String updateTime;
    public String username;

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public String getBabyName() {
        // Unlike getBabyNameEn, this returns null when babyName was never set, so callers must
        // check it before use.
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

    public String getEmail() {
        return email == null ? "" : email;
    }

    public int getGender() {
        return gender;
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

    public int getStatus() {
        return status;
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

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(int gender) {
        this.gender = gender;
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

    public void setStatus(int status) {
        this.status = status;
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
}
