/* Stand-in for MPAndroidChart's XAxis: the horizontal axis, with its label angle and edge clipping. */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    private float mLabelRotationAngle;
    private boolean mAvoidFirstLastClipping;

    public float getLabelRotationAngle() {
        return mLabelRotationAngle;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return mAvoidFirstLastClipping;
    }
}
