/*
 * parseColor returns blankj's string2Int result as an ARGB int. A six-digit form gets full alpha,
 * so "#FF0000" gives opaque red.
 */
package core.toolkit.android.util;

import androidx.annotation.ColorInt;

/**
 * Colours from their "#RRGGBB" or "#AARRGGBB" text (blankj's ColorUtils).
 */
public class ColorUtils {

    @ColorInt
    public static int parseColor(String color) {
        return com.blankj.utilcode.util.ColorUtils.string2Int(color);
    }
}
