/* Stand-in for MPAndroidChart's Transformer: maps values (x, y pairs) to pixels in the content area. */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;

public class Transformer {
    protected final Matrix mMatrixValueToPx = new Matrix();
    protected final ViewPortHandler mViewPortHandler;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void pointValuesToPixel(float[] pts) {
        // Nothing here moves this matrix from identity, so points come back unchanged.
        // MPAndroidChart applies its value, touch and offset matrices.
        mMatrixValueToPx.mapPoints(pts);
    }
}
