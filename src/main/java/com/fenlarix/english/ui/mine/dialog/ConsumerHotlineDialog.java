/*
 * Bottom sheet that shows a hotline number with a caption and dials it on tap. openHotline wraps a
 * new instance in an XPopup, the library inflates getImplLayoutId's layout, and onCreate fills the
 * two text views and wires the dial button. The number passed to the constructor is both the one
 * displayed and the one dialed.
 */
package com.fenlarix.english.ui.mine.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.fenlarix.english.R;

import com.blankj.utilcode.util.PhoneUtils;

@Deprecated
public class ConsumerHotlineDialog extends BottomPopupView {

    public String hotlineNumber;
    public String dialText;

    public ConsumerHotlineDialog(@NonNull Context context, String hotlineNumber, String dialText) {
        super(context);
        this.hotlineNumber = hotlineNumber;
        this.dialText = dialText;
    }

    /**
     * A null context returns without showing anything; each call builds a fresh dialog that is
     * destroyed when dismissed.
     */
    public static void openHotline(Context context, String hotlineNumber, String dialText) {
        if (context == null) {
            return;
        }

        new XPopup.Builder(context)
                .moveUpToKeyboard(false)
                .enableDrag(true)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(true) //如果你不想在dimiss的时候销毁弹窗，那么调用这个方法，传false
                .isThreeDrag(false)
                .asCustom(new ConsumerHotlineDialog(context, hotlineNumber, dialText))
                .show();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        TextView tvHotline = findViewById(R.id.tv_hotline);
        TextView tvDial = findViewById(R.id.tv_dial);
        View dialNumber = findViewById(R.id.dial_number);
        // Text errors are printed and skipped, so the dial button below is still wired.
        try {
            tvHotline.setText(hotlineNumber);
            tvDial.setText(dialText);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The dialog closes after the hotline number is passed to PhoneUtils.dial.
        dialNumber.setOnClickListener(v -> {
            PhoneUtils.dial(hotlineNumber);
            dismiss();
        });
    }

    @Override
    public void onDismiss() {
        super.dismiss();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public int getImplLayoutId() {
        // The layout must provide tv_hotline, tv_dial and dial_number, which onCreate looks up.
        return R.layout.item_mine_hotline;
    }

}
