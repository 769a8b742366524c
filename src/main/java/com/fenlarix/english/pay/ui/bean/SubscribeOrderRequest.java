/*
 * Built when the pay-mode event arrives, from the current user, the selected product's id and the
 * event's mode; fields are set once.
 */
package com.fenlarix.english.pay.ui.bean;

import androidx.annotation.Keep;

/**
 * Saves a subscription order before it is paid; payType is the way to pay that the user chose,
 * 3 for Midtrans and 4 for Google Play.
 */
@Keep
public class SubscribeOrderRequest {
    public long userId;
    public long productId;
    public int payType;

    public SubscribeOrderRequest(long userId, long productId, int payType) {
        this.userId = userId;
        this.productId = productId;
        this.payType = payType;
    }
}
