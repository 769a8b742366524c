package com.app.module.pay.ui.listener;

import com.fenlarix.english.pay.ui.activity.CoursePayActivity;

import java.util.Locale;

/**
 * Shows the payment page's time left, as minutes and seconds, in its format (one %s).
 */
public class CountDownListener {

    public final CoursePayActivity activity;
    public final String format;

    public CountDownListener(CoursePayActivity activity, String format) {
        this.activity = activity;
        this.format = format;
    }

    public void onTick(long seconds) {
        activity.mPayTime.setText(String.format(format, String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)));
    }
}
