/*
 * prepare finishes every open activity whose class differs from the top activity's class. When
 * there is no top activity it does nothing.
 */
package com.toolkit.android.util;

import android.app.Activity;

/**
 * Makes the screen in front the root of the task: the screens below it (splash, start, login)
 * are closed, so leaving the home hub leaves the app.
 */
public class ActivityUtils {

    public static void prepare() {
        Activity top = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        if (top != null) {
            com.blankj.utilcode.util.ActivityUtils.finishOtherActivities(top.getClass());
        }
    }
}
