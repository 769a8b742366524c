/*
 * Carries a user id, an email address and an order number as one request body; the getters return
 * an empty string for a null email or order number.
 */
package com.fenlarix.english.pay.ui.bean;

import androidx.annotation.Keep;

@Keep
public class CourseSendEmailRequest {

    public long userId;
    public String email;
    public String orderNo;

    /**
     * Stores the values as given, with no checks, so null or empty values are accepted.
     */
    public CourseSendEmailRequest(long userId, String email, String orderNo) {
        this.userId = userId;
        this.email = email;
        this.orderNo = orderNo;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public String getOrderNo() {
        return orderNo == null ? "" : orderNo;
    }

    public long getUserId() {
        return userId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
