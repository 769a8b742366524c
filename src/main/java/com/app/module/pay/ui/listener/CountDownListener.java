/*
 * Turns each whole-second tick of a CountdownHelper into the pay screen's time label, written
 * straight into the activity's mPayTime view. The last write happens when the countdown ends.
 */
package com.app.module.pay.ui.listener;

import com.fenlarix.english.pay.ui.activity.CoursePayActivity;

import java.util.Locale;

import app.core.base.ui.helper.CountdownHelper;

/**
 * Shows the payment page's time left, as minutes and seconds, in its format (one %s); at the end it shows no time left.
 */
public class CountDownListener implements CountdownHelper.TickListener {

    public final CoursePayActivity activity;
    public final String format;

    public CountDownListener(CoursePayActivity activity, String format) {
        this.activity = activity;
        this.format = format;
    }

    @Override
    public void onTick(long seconds) {
        // The seconds split into minutes and seconds, so 125 gives "02:05", which fills the
        // format's %s. Locale.US keeps the digits ASCII on every device.
        activity.mPayTime.setText(String.format(format, String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)));
    }

    @Override
    public void onFinish() {
        // Writes "00:00" through the same path as a tick, because the last tick may come before
        // zero.
        onTick(0);
    }
}
