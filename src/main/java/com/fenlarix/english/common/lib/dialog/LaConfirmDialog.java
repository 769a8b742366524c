/*
 * Centered two-button confirmation dialog on XPopup. The static helpers chain from showMessage
 * through showTitledMessage and showWithOkText to showDialog, each passing empty strings for the
 * parts it leaves out. showDialog then builds the popup with the chosen dismissal options.
 * onCreate hides an empty title or message and keeps the layout's button labels unless texts are
 * given. Each button dismisses the dialog and then reports to the callback.
 */
package com.fenlarix.english.common.lib.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.fenlarix.english.common.R;

public class LaConfirmDialog extends CenterPopupView {

    public String title;
    public String content;
    public String cancelText;
    public String okText;

    public LaConfirmDialogCallback callback;

    /**
     * The callback comes first here, then the four texts, unlike the static helpers, which take
     * the callback last.
     */
    public LaConfirmDialog(@NonNull Context context, LaConfirmDialogCallback callback, String title, String content, String cancelText, String okText) {
        super(context);
        this.callback = callback;
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.okText = okText;
    }

    public static void showMessage(Context context, String message, LaConfirmDialogCallback callback) {
        showTitledMessage(context, "", message, callback);
    }

    public static void showTitledMessage(Context context, String title, String message,
                                         LaConfirmDialogCallback callback) {
        showWithOkText(context, title, message, "", callback);
    }

    public static void showWithOkText(Context context,
                                      String title,
                                      String message,
                                      String okText,
                                      final LaConfirmDialogCallback callback) {
        // Fixes both dismissal flags to false, so dialogs from the shorter helpers close only
        // through their buttons.
        showDialog(context, title, message, "", okText, false, false, callback);
    }

    public static void showDialog(Context context,
                                  String title,
                                  String message,
                                  String cancelText,
                                  String okText,
                                  boolean isDismissOnTouchOutside,
                                  boolean isDismissOnBackPressed,
                                  final LaConfirmDialogCallback callback) {
        // A null context shows nothing and calls no callback.
        if (context == null) {
            return;
        }

        new XPopup.Builder(context)
                .dismissOnTouchOutside(isDismissOnTouchOutside)
                .dismissOnBackPressed(isDismissOnBackPressed)
                .asCustom(new LaConfirmDialog(context, callback, title, message, cancelText, okText))
                .show();

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.en_co_dialog_confirm;
    }

    @Override
    public void onCreate() {
        // An empty or null title hides its view; for example, showMessage(ctx, "Saved", cb) passes
        // a title of "", so only the message row shows.
        TextView titleView = findViewById(R.id.title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }

        TextView contentView = findViewById(R.id.content);
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
            contentView.setVisibility(VISIBLE);
        } else {
            contentView.setVisibility(GONE);
        }

        TextView cancelView = findViewById(R.id.tv_cancel);
        TextView okView = findViewById(R.id.tv_determine);
        // Empty texts keep the labels the layout defines; showWithOkText always passes an empty
        // cancel text, so its cancel button keeps the layout label.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        if (!TextUtils.isEmpty(okText)) {
            okView.setText(okText);
        }

        // Both buttons dismiss first and then notify; with a null callback a tap only closes the
        // dialog.
        cancelView.setOnClickListener(v -> {
            dismiss();
            if (null != callback) {
                callback.cancel();
            }
        });
        okView.setOnClickListener(v -> {
            dismiss();
            if (null != callback) {
                callback.onConfirm();
            }
        });
    }

    /**
     * One method runs per button press, and none when the dialog closes by back or outside touch
     * where showDialog enabled those.
     */
    public interface LaConfirmDialogCallback {

        void onConfirm();

        void cancel();
    }
}
