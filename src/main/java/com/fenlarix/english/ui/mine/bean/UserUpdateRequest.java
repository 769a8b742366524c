/*
 * Request body for updating a user profile: avatar, English baby name, birthday, gender and id,
 * all of which start as null until set.
 */
package com.fenlarix.english.ui.mine.bean;

import androidx.annotation.Keep;

@Keep
public class UserUpdateRequest {

    public String avatar;
    public String babyNameEn;
    public String birthday;
    public Integer gender;
    public Long id;

    public String getAvatar() {
        // The three String getters turn null into an empty string.
        return avatar == null ? "" : avatar;
    }

    public String getBabyNameEn() {
        return babyNameEn == null ? "" : babyNameEn;
    }

    public String getBirthday() {
        return birthday == null ? "" : birthday;
    }

    /**
     * Call only after setGender: a null gender unboxes to int and throws NullPointerException, and
     * getId below has the same rule for id.
     */
    public int getGender() {
        return gender;
    }

    public long getId() {
        return id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBabyNameEn(String babyNameEn) {
        this.babyNameEn = babyNameEn;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(long id) {
        this.id = id;
    }

}
