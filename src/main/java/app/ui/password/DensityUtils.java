/*
 * Static conversions between pixels and dp or sp; the public constructor always throws. The pxTo
 * methods divide by the context's density factors and return floats. dipToPx and spToPx use
 * TypedValue.applyDimension and truncate to int, while dpToPx and dp2px go through SizeUtils
 * without a context.
 */
package app.ui.password;

import android.content.Context;
import android.util.TypedValue;

public class DensityUtils {
    public DensityUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static float pxToDp(Context c, float px) {
        final float scale = c.getResources().getDisplayMetrics().density;
        // Example: at density 2.0, 30 px becomes 15 dp.
        return px / scale;
    }

    public static float pxToSp(Context c, float px) {
        // scaledDensity includes the user's font scale, so the result changes with that setting.
        final float scale = c.getResources().getDisplayMetrics().scaledDensity;
        return px / scale;
    }

    /** With the app's own display metrics (blankj's SizeUtils). */
    public static int dpToPx(float dp) {
        return com.blankj.utilcode.util.SizeUtils.dp2px(dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dipToPx(Context c, float dp) {
        // The cast truncates: at density 1.5, 3 dp gives 4.5 and returns 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, c.getResources().getDisplayMetrics());
    }

    public static int spToPx(Context c, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                sp, c.getResources().getDisplayMetrics());
    }
}
