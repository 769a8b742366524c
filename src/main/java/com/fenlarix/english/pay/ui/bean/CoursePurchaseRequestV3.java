/*
 * The product list request's body, carrying only the user's id from UserManager.
 */
package com.fenlarix.english.pay.ui.bean;

import androidx.annotation.Keep;

/**
 * Asks for the subscription page of a user (listV3).
 */
@Keep
public class CoursePurchaseRequestV3 {
    public long userId;

    public CoursePurchaseRequestV3(long userId) {
        this.userId = userId;
    }
}
