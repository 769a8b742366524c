/*
 * Carries a user id and an order number, both set in the constructor.
 */
package com.fenlarix.english.pay.ui.bean;

import androidx.annotation.Keep;

@Keep
public class CourseOrderCheckRequest {

    public long userId;
    public String orderNo;

    public CourseOrderCheckRequest(long userId, String orderNo) {
        this.userId = userId;
        this.orderNo = orderNo;
    }
}
