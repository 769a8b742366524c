/*
 * Bottom-sheet popup that shows the card information layout. showCardInfo builds and shows it
 * through XPopup; it closes on back press, on an outside tap, or from its delete view.
 */
package com.fenlarix.english.pay.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.fenlarix.english.pay.R;

public class PayCardInfoDialog extends BottomPopupView {

    public PayCardInfoDialog(@NonNull Context context) {
        super(context);
    }

    public static void showCardInfo(Context context) {
        new XPopup.Builder(context)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .asCustom(new PayCardInfoDialog(context)).show();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.en_pa_dialog_card_info;
    }

    @Override
    public void onCreate() {
        // The layout from getImplLayoutId is inflated before onCreate runs, so the delete view can
        // be looked up here.
        findViewById(R.id.delete).setOnClickListener(v -> dismiss());
    }
}
