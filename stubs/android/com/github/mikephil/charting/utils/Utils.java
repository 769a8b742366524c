/* Stand-in for MPAndroidChart's Utils: the text measure the renderers use. */
package com.github.mikephil.charting.utils;

import android.graphics.Paint;

public class Utils {
    public static int calcTextWidth(Paint paint, String demoText) {
        return (int) paint.measureText(demoText);
    }
}
