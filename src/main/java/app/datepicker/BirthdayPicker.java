package app.datepicker;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlarix.english.common.R;

import f.f.a.c.b;
import f.f.a.e.g_2;
import f.f.a.g.c_2;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;

import java.util.Calendar;

public class BirthdayPicker {
    public c_2 pickerView;

    /**
     * Calendar months are 0-based, so month 0 is January. The range runs from January 1 fifteen
     * years before the current year through today.
     */
    public BirthdayPicker(Context context, g_2 callback) {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(2015, 0, 1);
        Calendar startDate = Calendar.getInstance();
        startDate.set(startDate.get(Calendar.YEAR) - 15, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Rebuilds today's date. The time of day stays as Calendar.getInstance set it.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));
        showPicker(context, selectedDate, startDate, endDate, callback);
    }

    public BirthdayPicker(Context context, Calendar selectedDate, Calendar startDate, Calendar endDate, g_2 callback) {
        showPicker(context, selectedDate, startDate, endDate, callback);
    }

    /**
     * pickerView is assigned only after b() returns. The click handlers read it at click time, so
     * it is set by then. A null callback makes a selection do nothing.
     */
    private void showPicker(Context context, Calendar selectedDate, Calendar startDate, Calendar endDate, g_2 callback) {
        pickerView = new b(context,
                (date, v) -> {//选中事件回调
                    if (callback != null) {
                        callback.a(date, v);
                    }
                })
                .J(new boolean[]{true, true, true, false, false, false})
                .B(ColorUtils.getColor(R.color.en_co_color_172B4D))
                .C(ColorUtils.getColor(R.color.en_co_color_c1c7d0))
                .n(ColorUtils.getColor(R.color.en_co_color_f4f5f7))
                .v(false)
                .e(true)
                .q(5)
                .c(true)
                .s(R.layout.en_co_pickerview_custom_time,
                        v -> {
                            // The custom layout must contain timepicker, tv_finish and tv_cancel,
                            // or these lines throw.
                            LinearLayout timePicker = (LinearLayout) v.findViewById(R.id.timepicker);
                            TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                            TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                            timePicker.setPadding(0, 10, 0, BarUtils.getNavBarHeight());

                            tvFinish.setOnClickListener(v3 -> {
                                // Finish calls H before f, while cancel calls only f.
                                pickerView.H();
                                pickerView.f();
                            });
                            tvCancel.setOnClickListener(v1 -> pickerView.f());
                        })
                .t(2f)
                .l(selectedDate)
                .x(startDate, endDate)
                .r("", "", "", "", "", "")
                .d(false)
                .f(false)
                .b();
    }

    public void dismiss() {
        pickerView.x();
    }
}
