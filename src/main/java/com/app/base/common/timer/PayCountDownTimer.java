package com.app.base.common.timer;

import android.os.CountDownTimer;

import com.app.module.pay.ui.listener.CountDownListener;

/**
 * The time left to pay an order, counted down a second at a time to its listener.
 */
public class PayCountDownTimer extends CountDownTimer {

    public final CountDownListener listener;

    public PayCountDownTimer(long seconds, CountDownListener listener) {
        super(seconds * 1000L, 1000L);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        listener.onTick(millisUntilFinished / 1000L);
    }

    @Override
    public void onFinish() {
        listener.onTick(0);
    }
}
