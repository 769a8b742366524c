/*
 * Stand-in for the payment SDK's Stripe result callback: Stripe's success and error, under the
 * names that the payment page overrides.
 */
package com.app.sdk.payment.callback;

import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentIntentResult;

public abstract class PaymentResultCallback implements ApiResultCallback<PaymentIntentResult> {

    public abstract void onPaymentSuccess(PaymentIntentResult result);

    public abstract void onPaymentError(String message);

    @Override
    public void onSuccess(PaymentIntentResult result) {
        onPaymentSuccess(result);
    }

    @Override
    public void onError(Exception e) {
        onPaymentError(e.getMessage());
    }
}
