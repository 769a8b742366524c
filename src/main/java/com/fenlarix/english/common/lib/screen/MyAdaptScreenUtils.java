/*
 * Both methods compare the screen's pixel width with its height to pick the side to scale against,
 * then pass the resources and a design size to AdaptScreenUtils and return what it returns.
 */
package com.fenlarix.english.common.lib.screen;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.AdaptScreenUtils;

/**
 * Scales a screen's resources to the app's design size, 411 x 890 (the sizes the web pages use):
 * adaptMin fits the screen's shorter side to 411, adaptMax its longer side to 890.
 */
public class MyAdaptScreenUtils {
    public static final int DESIGN_MIN_SIDE = 411;
    public static final int DESIGN_MAX_SIDE = 890;

    public static Resources adaptMin(Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Width wins a tie; a 1080 x 2340 portrait screen scales its width to 411, a 2340 x 1080
        // one scales its height.
        return metrics.widthPixels <= metrics.heightPixels
                ? AdaptScreenUtils.adaptWidth(resources, DESIGN_MIN_SIDE)
                : AdaptScreenUtils.adaptHeight(resources, DESIGN_MIN_SIDE);
    }

    public static Resources adaptMax(Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Width also wins a tie here.
        return metrics.widthPixels >= metrics.heightPixels
                ? AdaptScreenUtils.adaptWidth(resources, DESIGN_MAX_SIDE)
                : AdaptScreenUtils.adaptHeight(resources, DESIGN_MAX_SIDE);
    }
}
