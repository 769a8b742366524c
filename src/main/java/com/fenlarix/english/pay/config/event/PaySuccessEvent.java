/*
 * Carries a payment's total price as an EventBus event; CourseHistoryActivity reacts to its
 * arrival by reloading its orders.
 */
package com.fenlarix.english.pay.config.event;

import androidx.annotation.Keep;

@Keep
public class PaySuccessEvent {
    public double totalPrice;

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
