/*
 * Carries card number, user id, card date and type, all set once in the constructor; @Keep keeps
 * its member names through shrinking.
 */
package com.fenlarix.english.pay.ui.bean;

import androidx.annotation.Keep;

@Keep
public class CourseCardRequest {

    public String cardDate;
    public String cardNum;
    public int type;
    public long userId;

    public CourseCardRequest(String cardNum, long userId, String cardDate, int type) {
        this.cardNum = cardNum;
        this.userId = userId;
        this.cardDate = cardDate;
        this.type = type;
    }
}
