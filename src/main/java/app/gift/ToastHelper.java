/*
 * Shows toasts through ToastUtils with the custom layout R.layout.item_toast, whose toast_message
 * TextView holds the text. The text comes from a string resource, a resource with format
 * arguments, a plain CharSequence or a format string. Each create method resolves the text, then
 * calls createToastView to inflate a new view. The show methods differ only in duration: the plain
 * ones are long and the Other ones short.
 */
package app.gift;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.ToastUtils;
import com.fenlarix.english.common.R;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ViewUtils;

public class ToastHelper {

    public static void cancelToast() {
        ToastUtils.cancel();
    }

    public static View createViewFromRes(@StringRes int messageRes) {
        // Resolved through the application context, so its resources and locale apply. An unknown
        // id throws Resources.NotFoundException.
        String message = Utils.getApp()
                .getString(messageRes);
        return createToastView(message);
    }

    public static View createViewFromResArgs(@StringRes int messageRes, Object... args) {
        // The args fill the resource's format placeholders in order.
        String message = StringUtils.getString(messageRes, args);
        return createToastView(message);
    }

    public static View createToastView(CharSequence message) {
        // A fresh view is inflated on every call. The layout must contain a TextView with id
        // toast_message, or findViewById returns null and setText throws.
        View toastView = ViewUtils.layoutId2View(R.layout.item_toast);
        TextView textView = toastView.findViewById(R.id.toast_message);
        textView.setText(message);
        return toastView;
    }

    /**
     * formatMessage is passed to StringUtils.format together with args to build the text.
     */
    public static View createViewFromFormat(String formatMessage, Object... args) {
        String message = StringUtils.format(formatMessage, args);
        return createToastView(message);
    }
    
    public static void showToastRes(@StringRes int messageRes) {
        // make() gives a new ToastUtils builder on each call, so the duration set here does not
        // affect other toasts.
        ToastUtils.make().setDurationIsLong(true).show(createViewFromRes(messageRes));
    }

    public static void showToastResArgs(@StringRes int messageRes, Object... args) {
        ToastUtils.make().setDurationIsLong(true).show(createViewFromResArgs(messageRes, args));
    }

    public static void showToastText(CharSequence message) {
        ToastUtils.make().setDurationIsLong(true).show(createToastView(message));
    }

    public static void showToastFormat(String formatMessage, Object... args) {
        ToastUtils.make().setDurationIsLong(true).show(createViewFromFormat(formatMessage, args));
    }
    
    public static void showOtherToastRes(@StringRes int messageRes) {
        // Same view as showToastRes, shown with the short duration.
        ToastUtils.make().setDurationIsLong(false).show(createViewFromRes(messageRes));
    }

    public static void showOtherToastResArgs(@StringRes int messageRes, Object... args) {
        ToastUtils.make().setDurationIsLong(false).show(createViewFromResArgs(messageRes, args));
    }

    public static void showOtherToastText(CharSequence message) {
        // Short-duration counterpart of showToastText.
        ToastUtils.make().setDurationIsLong(false).show(createToastView(message));
    }

    public static void showOtherToastFormat(String formatMessage, Object... args) {
        // Short-duration counterpart of showToastFormat.
        ToastUtils.make().setDurationIsLong(false).show(createViewFromFormat(formatMessage, args));
    }
}
