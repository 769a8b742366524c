package app.gift;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.ToastUtils;
import com.fenlarix.english.common.R;

import f.g.a.c.h1;
import f.g.a.c.o1;
import f.g.a.c.s1;

public class ToastHelper {

    public static void cancelToast() {
        // Cancels whatever toast ToastUtils is currently showing.
        ToastUtils.l();
    }

    public static View createViewFromRes(@StringRes int messageRes) {
        String message = o1.a()
                .getString(messageRes);
        return createToastView(message);
    }

    public static View createViewFromResArgs(@StringRes int messageRes, Object... args) {
        String message = h1.e(messageRes, args);
        return createToastView(message);
    }

    public static View createToastView(CharSequence message) {
        // The layout must contain a TextView with id toast_message or findViewById returns null
        // and setText throws.
        View toastView = s1.c(R.layout.item_toast);
        TextView textView = toastView.findViewById(R.id.toast_message);
        textView.setText(message);
        return toastView;
    }

    /**
     * formatMessage is passed to h1.c together with args to build the text.
     */
    public static View createViewFromFormat(String formatMessage, Object... args) {
        String message = h1.c(formatMessage, args);
        return createToastView(message);
    }
    
    public static void showToastRes(@StringRes int messageRes) {
        // v(true) and v(false) are the only difference between the two families of show methods.
        ToastUtils.p().v(true).J(createViewFromRes(messageRes));
    }

    public static void showToastResArgs(@StringRes int messageRes, Object... args) {
        ToastUtils.p().v(true).J(createViewFromResArgs(messageRes, args));
    }

    public static void showToastText(CharSequence message) {
        ToastUtils.p().v(true).J(createToastView(message));
    }

    public static void showToastFormat(String formatMessage, Object... args) {
        ToastUtils.p().v(true).J(createViewFromFormat(formatMessage, args));
    }
    
    /**
     * Same views as the showToast methods, shown with v(false) instead of v(true).
     */
    public static void showOtherToastRes(@StringRes int messageRes) {
        ToastUtils.p().v(false).J(createViewFromRes(messageRes));
    }

    public static void showOtherToastResArgs(@StringRes int messageRes, Object... args) {
        ToastUtils.p().v(false).J(createViewFromResArgs(messageRes, args));
    }

    public static void showOtherToastText(CharSequence message) {
        ToastUtils.p().v(false).J(createToastView(message));
    }

    public static void showOtherToastFormat(String formatMessage, Object... args) {
        ToastUtils.p().v(false).J(createViewFromFormat(formatMessage, args));
    }
}
