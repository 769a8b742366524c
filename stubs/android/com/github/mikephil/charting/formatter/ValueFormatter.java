/* Stand-in for MPAndroidChart's ValueFormatter: turns an axis value into its label. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public class ValueFormatter {
    public String getAxisLabel(float value, AxisBase axis) {
        // This gives "2" for 2f, while MPAndroidChart's base formatter gives "2.0" through
        // String.valueOf.
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }
}
