/*
 * Bottom-sheet confirmation popup built on XPopup. The static helpers build and show it, and
 * onCreate fills the title, content and optional cancel label from the fields set in the
 * constructor. Tapping the content confirms and tapping the cancel view cancels; each tap
 * dismisses the sheet before calling the callback. The sheet can be dragged, closes on an outside
 * touch and is destroyed on dismiss.
 */
package com.fenlarix.english.common.lib.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.fenlarix.english.common.R;

@SuppressLint("ViewConstructor")
public class LaConfirmBottomSheetDialog extends BottomPopupView {

    public String title;
    public String content;
    public String cancelText;
    public LaConfirmBottomSheetCallback callback;

    public TextView titleView;
    public TextView contentView;
    public TextView cancelView;


    /**
     * Receives the user's choice; neither method runs when the sheet is closed by dragging or an
     * outside touch, since onDismiss does nothing.
     */
    public interface LaConfirmBottomSheetCallback {

        void onConfirm();

        void cancel();
    }

    public LaConfirmBottomSheetDialog(@NonNull Context context, String title, String content, String cancelText, LaConfirmBottomSheetCallback callback) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.callback = callback;
    }


    /**
     * Passes an empty cancel text, so the cancel view keeps the label from the layout.
     */
    public static void showConfirm(Context context, String title, String content, final LaConfirmBottomSheetCallback callback) {
        showConfirmWithCancel(context, title, content, "", callback);
    }

    public static void showConfirmWithCancel(Context context, String title, String content, String cancelText, final LaConfirmBottomSheetCallback callback) {
        // A null context shows nothing and calls no callback.
        if (context == null) {
            return;
        }
        new XPopup.Builder(context)
                .moveUpToKeyboard(false)
                .enableDrag(true)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(true)
                .isThreeDrag(false)
                .asCustom(new LaConfirmBottomSheetDialog(context, title, content, cancelText, callback))
                .show();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        cancelView = findViewById(R.id.tv_cancel);

        titleView.setText(title);
        contentView.setText(content);
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        // The content view itself acts as the confirm action; the layout lookups include no
        // separate confirm button.
        contentView.setOnClickListener(v -> {
            // Dismiss runs before the callback, so a popup opened from the callback appears after
            // this one has started closing.
            dismiss();
            if (callback != null) {
                callback.onConfirm();
            }
        });

        cancelView.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.cancel();
            }
        });
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.en_co_dialog_confirm_bottom_sheet;
    }
}
