/*
 * Carries an order id and a user id, both set in the constructor.
 */
package com.fenlarix.english.pay.ui.bean;

import androidx.annotation.Keep;

@Keep
public class CourseOrderCancelRequest {

    public long orderId;
    public long userId;

    public CourseOrderCancelRequest(long orderId, long userId) {
        this.orderId = orderId;
        this.userId = userId;
    }
}
