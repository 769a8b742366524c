/* Stand-in for MPAndroidChart's AxisBase (com.github.PhilJay:MPAndroidChart 3.1, not served here): an axis's entries and label formatter. */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class AxisBase {
    public float[] mEntries = new float[0];
    public float[] mCenteredEntries = new float[0];
    public int mEntryCount;
    protected boolean mCenterAxisLabels;
    private ValueFormatter mAxisValueFormatter = new ValueFormatter();

    public boolean isCenterAxisLabelsEnabled() {
        return mCenterAxisLabels && mEntryCount > 0;
    }

    public ValueFormatter getValueFormatter() {
        return mAxisValueFormatter;
    }
}
