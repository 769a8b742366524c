/*
 * Shows a full-screen popup where the user picks one of two payment cells and submits the choice
 * as an integer code over the app event bus. `showDialog` builds a fresh popup over the top
 * activity. `onCreate` wires the views, gives both cells the same `PaymentModeBean` and preselects
 * the Midtrans cell. Each selection updates `payModeType`, which `submitPay` then reports to
 * analytics, posts on `AppEvents.codeEvents` and follows with a delayed dismiss.
 */
package com.fenlarix.english.pay.ui.dialog;

import com.blankj.utilcode.util.ActivityUtils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.fenlarix.english.pay.R;
import com.fenlarix.english.pay.ui.bean.PaymentModeBean;
import com.fenlarix.english.pay.ui.cell.PayModeGoogleCell;
import com.fenlarix.english.pay.ui.cell.PayModeMidtransCell;

import app.eventbus.AppEvents;
import app.eventbus.EventBusUtils;
import app.gift.PaymentAnalytics;
import ui.touch.effect.ButtonEffects;

/**
 * 支付方式对话框 - 横屏模式
 */
public class PayModeLandscapeDialog extends FullScreenPopupView {

    /**
     * May be null: both cells still receive it through `setData`, but the selection analytics are
     * skipped when it is null.
     */
    public PaymentModeBean paymentMode;
    public View closeView;
    public PayModeMidtransCell midtransCell;
    public PayModeGoogleCell googleCell;
    public TextView payText;
    /**
     * The selection code read by `submitPay`: 3 after `selectMidtrans`, 4 after `selectGoogle`.
     */
    public int payModeType;

    public PayModeLandscapeDialog(@NonNull Context context, PaymentModeBean paymentMode) {
        super(context);
        this.paymentMode = paymentMode;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.en_pa_pay_landscape_mode; // 横屏模式布局
    }

    @Override
    public void onCreate() {
        super.onCreate();
        closeView = findViewById(R.id.iv_close);
        midtransCell = findViewById(R.id.pay_midtrans);
        googleCell = findViewById(R.id.pay_google);
        payText = findViewById(R.id.tv_pay);

        ButtonEffects.applyPressFeedback(closeView, view -> dismiss());

        ButtonEffects.applyPurpleButton(payText, 28.0F, view -> submitPay());

        midtransCell.setOnClickListener(view -> selectMidtrans());
        googleCell.setOnClickListener(view -> selectGoogle());

        midtransCell.setData(paymentMode);
        googleCell.setData(paymentMode);

        // Preselecting here means a submit with no tap posts 3 rather than the field's default 0,
        // and it also sends one choose-page event as the dialog opens.
        selectMidtrans();
    }

    /**
     * Marks one cell and clears the other, so exactly one cell looks selected. Tracking fires on
     * every call, including repeated taps on the already selected cell.
     */
    private void selectMidtrans() {
        midtransCell.selected();
        googleCell.unselected();
        payModeType = 3;
        if (paymentMode != null) {
            PaymentAnalytics.trackChoosePaymentPage(paymentMode.getProductId(), paymentMode.getCurrency(), paymentMode.getMoney());
        }
    }

    private void selectGoogle() {
        midtransCell.unselected();
        googleCell.selected();
        payModeType = 4;
        if (paymentMode != null) {
            PaymentAnalytics.trackChoosePaymentPage(paymentMode.getProductId(), paymentMode.getCurrency(), paymentMode.getMoney());
        }
    }

    /**
     * Tracks and posts before closing, so the code is out on the bus before the 250 ms dismiss
     * starts.
     */
    private void submitPay() {
        PaymentAnalytics.trackBuyNow(payModeType);

        // The chosen code leaves the dialog only through this post; subscribers of `codeEvents`
        // receive it as an `Integer`.
        EventBusUtils.get(AppEvents.codeEvents).post(payModeType);
        delayDismiss(250L);
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {
        super.dismiss();
    }

    /**
     * Shows the dialog over the activity returned by ActivityUtils.getTopActivity(), and does nothing when that is
     * null. Outside touch and back press do not close it, so it closes only through the close view
     * or a submit.
     */
    public static void showDialog(PaymentModeBean bean) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) return;

        // Each call builds a new dialog, and `isDestroyOnDismiss` releases it on dismiss, so
        // `payModeType` never carries over from one showing to the next.
        new XPopup.Builder(activity).dismissOnTouchOutside(Boolean.FALSE)
                .dismissOnBackPressed(Boolean.FALSE)
                .hasNavigationBar(false)
                .isViewMode(true)
                .hasShadowBg(Boolean.TRUE)
                .moveUpToKeyboard(Boolean.FALSE)
                .isDestroyOnDismiss(true)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .asCustom(new PayModeLandscapeDialog(activity, bean))
                .show();
    }
}
