/*
 * All counting is CountdownHelper's; this subclass only passes the starting seconds and the
 * listener through unchanged.
 */
package com.app.base.common.timer;

import com.app.module.pay.ui.listener.CountDownListener;

import app.core.base.ui.helper.CountdownHelper;

/**
 * The time left to pay an order, counted down a second at a time to its listener.
 */
public class PayCountDownTimer extends CountdownHelper {

    public PayCountDownTimer(long seconds, CountDownListener listener) {
        super(seconds, listener);
    }
}
