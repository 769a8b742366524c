/*
 * Stand-in for the payment SDK's manager, which confirms a card payment with Stripe under the
 * app's Stripe account. That account's key is not in the tree and a billing service is not
 * rebuilt: nothing is confirmed here, so no payment is ever made.
 */
package com.app.sdk.payment;

import android.app.Activity;

import com.stripe.android.Stripe;
import com.stripe.android.model.PaymentMethodCreateParams;

public class PaymentManager {

    private static final PaymentManager instance = new PaymentManager();

    public static PaymentManager getInstance() {
        return instance;
    }

    /** The Stripe client that confirms the payment; none here. */
    public Stripe confirmPayment(Activity activity, PaymentMethodCreateParams params, String clientSecret, String stripeAccountId) {
        return null;
    }
}
