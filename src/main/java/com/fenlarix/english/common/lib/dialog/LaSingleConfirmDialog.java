/*
 * Centered one-button notice dialog on XPopup. The static helpers narrow down to showDialog, each
 * passing empty strings for what it omits. onCreate shows the title only when it is non-empty and
 * fills the message and OK label when they are given. It wires the OK button to dismiss the dialog
 * and then call onConfirm.
 */
package com.fenlarix.english.common.lib.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.fenlarix.english.common.R;

public class LaSingleConfirmDialog extends CenterPopupView {

    public LaSingleConfirmCallback callback;

    public String title;
    public String content;
    public String okText;

    /**
     * Leaves every field null, so an instance built this way hides its title, keeps the layout's
     * message and OK text, and its button only dismisses.
     */
    public LaSingleConfirmDialog(@NonNull Context context) {
        super(context);
    }

    public static void showMessage(Context context, String message, LaSingleConfirmCallback callback) {
        showTitledMessage(context, "", message, callback);
    }

    public static void showTitledMessage(Context context, String title, String message,
                                         LaSingleConfirmCallback callback) {
        showWithOkText(context, title, message, "", callback);
    }

    public static void showWithOkText(Context context,
                                      String title,
                                      String message,
                                      String okText,
                                      final LaSingleConfirmCallback callback) {
        // Both dismissal flags are fixed to false, so only the OK button closes dialogs shown
        // through the shorter helpers.
        showDialog(context, title, message, okText, false, false, callback);
    }

    public static void showDialog(Context context,
                                  String title,
                                  String message,
                                  String okText,
                                  boolean isDismissOnTouchOutside,
                                  boolean isDismissOnBackPressed,
                                  final LaSingleConfirmCallback callback) {
        // A null context shows nothing and calls no callback.
        if (context == null) {
            return;
        }

        new XPopup.Builder(context)
                .dismissOnTouchOutside(isDismissOnTouchOutside)
                .dismissOnBackPressed(isDismissOnBackPressed)
                .asCustom(new LaSingleConfirmDialog(context, callback, title, message, okText))
                .show();

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.en_co_dialog_single_confirm;
    }

    @Override
    public void onCreate() {
        TextView titleView = findViewById(R.id.title);
        // The title view is only ever hidden here, not made visible, so a non-empty title appears
        // only if the layout shows the view by default.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(GONE);
        }

        TextView contentView = findViewById(R.id.content);
        // An empty message leaves the layout's own text in place instead of hiding the view,
        // unlike the title.
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }

        TextView okView = findViewById(R.id.tv_ok);
        if (!TextUtils.isEmpty(okText)) {
            okView.setText(okText);
        }

        // Dismisses before notifying; with a null callback a tap only closes the dialog.
        okView.setOnClickListener(v -> {
            dismiss();
            if (null != callback) {
                callback.onConfirm();
            }
        });
    }

    /**
     * Constructor used by showDialog; it stores the texts that onCreate later applies.
     */
    public LaSingleConfirmDialog(@NonNull Context context, LaSingleConfirmCallback callback, String title, String content, String okText) {
        super(context);
        this.callback = callback;
        this.title = title;
        this.content = content;
        this.okText = okText;
    }

    /**
     * Only confirm is reported; closing by back or outside touch, where allowed, notifies nothing.
     */
    public interface LaSingleConfirmCallback {

        void onConfirm();
    }
}
