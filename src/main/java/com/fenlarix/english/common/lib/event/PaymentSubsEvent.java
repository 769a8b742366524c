/*
 * Carries one int state, set only in the constructor; @Keep protects it from code shrinking. The
 * class gives state no named values.
 */
package com.fenlarix.english.common.lib.event;

import androidx.annotation.Keep;

/**
 * The outcome of a subscription payment, posted on AppEvents.paymentEvents and subsEvents.
 */
@Keep
public class PaymentSubsEvent {
    public int state;

    public PaymentSubsEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
