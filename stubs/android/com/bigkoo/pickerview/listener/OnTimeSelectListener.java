/* Stand-in for Android-PickerView's OnTimeSelectListener (com.contrarywind:Android-PickerView 4.1, not served here). */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
