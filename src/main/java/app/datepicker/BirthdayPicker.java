/*
 * Builds a year-month-day wheel picker with a custom layout whose Finish and Cancel buttons drive
 * it, and passes the chosen date to a caller-supplied listener. The short constructor works out
 * its own dates: the initial selection is January 1, 2015, and the range runs from January 1
 * fifteen years back to today. The long constructor takes all three dates from the caller. Both
 * constructors call showPicker, which only builds the view and stores it in pickerView. dismiss
 * and the button handlers then act on that stored view.
 */
package app.datepicker;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlarix.english.common.R;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;

import java.util.Calendar;

public class BirthdayPicker {
    public TimePickerView pickerView;

    public BirthdayPicker(Context context, OnTimeSelectListener callback) {
        Calendar selectedDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January. set(y, m, d) leaves the hour and minute
        // fields at the current time.
        selectedDate.set(2015, 0, 1);
        Calendar startDate = Calendar.getInstance();
        // Takes the current year minus 15 and sets January 1 of it. For example, current year Y
        // gives January 1 of Y-15 as the earliest selectable date.
        startDate.set(startDate.get(Calendar.YEAR) - 15, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Writes today's year, month and day back into a fresh Calendar, so the range ends today
        // and the current time of day is kept.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));
        showPicker(context, selectedDate, startDate, endDate, callback);
    }

    public BirthdayPicker(Context context, Calendar selectedDate, Calendar startDate, Calendar endDate, OnTimeSelectListener callback) {
        showPicker(context, selectedDate, startDate, endDate, callback);
    }

    /**
     * pickerView is assigned only after build() returns. The click handlers read it at click time, so
     * it is set by then. A null callback makes a selection do nothing.
     */
    private void showPicker(Context context, Calendar selectedDate, Calendar startDate, Calendar endDate, OnTimeSelectListener callback) {
        // The flags show only the year, month and day wheels. The wheels are cyclic, with five
        // items visible and the outer ones faded. The labels are empty, and tapping outside does
        // not cancel, so only the layout's buttons close the picker. The initial date and the
        // allowed range come from the arguments.
        pickerView = new TimePickerBuilder(context,
                (date, v) -> {//选中事件回调
                    if (callback != null) {
                        callback.onTimeSelect(date, v);
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTextColorCenter(ColorUtils.getColor(R.color.en_co_color_172B4D))
                .setTextColorOut(ColorUtils.getColor(R.color.en_co_color_c1c7d0))
                .setDividerColor(ColorUtils.getColor(R.color.en_co_color_f4f5f7))
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setItemVisibleCount(5)
                .isAlphaGradient(true)
                .setLayoutRes(R.layout.en_co_pickerview_custom_time,
                        v -> {
                            LinearLayout timePicker = (LinearLayout) v.findViewById(R.id.timepicker);
                            TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                            TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                            // The bottom padding equals the navigation bar height so the wheels
                            // sit above that bar, and the top padding is 10 px.
                            timePicker.setPadding(0, 10, 0, BarUtils.getNavBarHeight());

                            tvFinish.setOnClickListener(v3 -> {
                                // Finish calls returnData before dismiss, while cancel only dismisses.
                                pickerView.returnData();
                                pickerView.dismiss();
                            });
                            // Cancel never calls returnData, so the selection callback does not
                            // fire.
                            tvCancel.setOnClickListener(v1 -> pickerView.dismiss());
                        })
                .setLineSpacingMultiplier(2f)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .isDialog(false)
                .build();
    }

    /**
     * Delegates to the view stored by showPicker, which every constructor sets.
     */
    public void dismiss() {
        pickerView.dismiss();
    }
}
