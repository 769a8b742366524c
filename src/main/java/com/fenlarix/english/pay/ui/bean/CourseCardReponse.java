/*
 * Holds card data with public fields and null-safe getters; @Keep stops code shrinking from
 * removing or renaming the class and its members.
 */
package com.fenlarix.english.pay.ui.bean;

import androidx.annotation.Keep;

@Keep
public class CourseCardReponse {

    public String cardDate;
    public String cardNum;
    public long remainingTime;
    public int type;
    public String userId;

    /**
     * The String getters return "" in place of null, so callers can concatenate or compare without
     * a null check; the numeric getters return raw values.
     */
    public String getCardDate() {
        return cardDate == null ? "" : cardDate;
    }

    public String getCardNum() {
        return cardNum == null ? "" : cardNum;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setCardDate(String cardDate) {
        this.cardDate = cardDate;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
