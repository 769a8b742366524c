/*
 * Stand-in for Android-PickerView's TimePickerView: the custom layout, with a NumberPicker wheel
 * for each field that the type asks for (year, month, day ...) within the date range, shown over
 * the activity; returnData hands the chosen date to the listener.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder options;
    private final FrameLayout root;
    private final View content;
    private final List<NumberPicker> wheels = new ArrayList<>();
    private final List<Integer> wheelFields = new ArrayList<>();

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        Context context = options.context;
        root = new FrameLayout(context);
        root.setBackgroundColor(0x60000000);
        content = LayoutInflater.from(context).inflate(options.layoutRes, root, false);
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        ViewGroup wheelHolder = content.findViewById(R.id.timepicker);
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        for (int i = 0; i < FIELDS.length; i++) {
            if (!options.type[i] || wheelHolder == null) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(context);
            int field = FIELDS[i];
            // Only the year wheel is bounded by the start and end dates; the others span the
            // field's full range for the initial date, and the day wheel keeps that month's length
            // when the month changes, unlike Android-PickerView, which clamps each field to the
            // range and updates the days.
            int min = field == Calendar.YEAR && options.startDate != null ? options.startDate.get(field) : date.getActualMinimum(field);
            int max = field == Calendar.YEAR && options.endDate != null ? options.endDate.get(field) : date.getActualMaximum(field);
            wheel.setMinValue(field == Calendar.MONTH ? min + 1 : min);
            wheel.setMaxValue(field == Calendar.MONTH ? max + 1 : max);
            wheel.setValue(field == Calendar.MONTH ? date.get(field) + 1 : date.get(field));
            wheel.setWrapSelectorWheel(options.cyclic);
            wheelHolder.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            wheels.add(wheel);
            wheelFields.add(field);
        }
        if (options.customListener != null) {
            options.customListener.customLayout(content);
        }
        root.setOnClickListener(v -> {
            if (options.cancelable) {
                dismiss();
            }
        });
    }

    public void show() {
        Activity activity = activity(options.context);
        if (activity != null && root.getParent() == null) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(root,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    public void returnData() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        for (int i = 0; i < wheels.size(); i++) {
            int field = wheelFields.get(i);
            int value = wheels.get(i).getValue();
            calendar.set(field, field == Calendar.MONTH ? value - 1 : value);
        }
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(calendar.getTime(), content);
        }
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
