/*
 * Each method hands its arguments straight to DebouncingUtils.isValid, so only the tag or view
 * decides which earlier call counts, and the one-argument view form uses the library's default
 * window.
 */
package support.util;

import android.view.View;

import com.blankj.utilcode.util.DebouncingUtils;

/**
 * Lets an action through at most once within its window: per tag for actions, per view for taps
 * (blankj's DebouncingUtils keeps the times).
 */
public class ClickThrottle {

    public static boolean isAllowed(String tag, long windowMillis) {
        return DebouncingUtils.isValid(tag, windowMillis);
    }

    public static boolean isValidClick(View view) {
        return DebouncingUtils.isValid(view);
    }

    public static boolean isValidClick(View view, long windowMillis) {
        return DebouncingUtils.isValid(view, windowMillis);
    }
}
