/*
 * Runs the card payment screen for one order. It reads the order from the memory cache, fills in
 * saved card data and a countdown from the view model, and on "pay" sends the card details to be
 * saved and asks the server to create a payment. When the payment response arrives with a client
 * secret, PaymentManager confirms it through Stripe. The Stripe outcome comes back in
 * onActivityResult, which asks the server for the final result, and that result opens either the
 * success or the failure screen. Fields carry state between these steps: paymentParams from the
 * click, stripe from the confirm call, and paymentId from the payment response.
 */
package com.fenlarix.english.pay.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.CacheMemoryStaticUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.common.lib.dialog.LaConfirmDialog;
import com.fenlarix.english.common.widget.dialog.LoadingDialog;
import com.fenlarix.english.pay.R;
import com.fenlarix.english.pay.R2;
import com.fenlarix.english.pay.ui.bean.CourseCardRequest;
import com.fenlarix.english.pay.ui.bean.OrderInfoResponse;
import com.fenlarix.english.pay.ui.dialog.PayCardInfoDialog;
import com.fenlarix.english.pay.ui.viewmodel.CoursePayViewModel;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.view.CardInputWidget;

import com.app.base.common.timer.PayCountDownTimer;
import app.analytics.PageTracker;
import com.app.sdk.payment.PaymentManager;
import com.app.sdk.payment.callback.PaymentResultCallback;
import app.usercache.UserManager;
import com.app.module.pay.constant.PayResultCodes;
import com.app.module.pay.ui.listener.CountDownListener;
import com.app.module.pay.router.PaymentRouter;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 功能描述: 课程购买页面
 */
@Route(path = "/pay/payactivity")
public class CoursePayActivity extends BaseActivity {

    /**
     * These view fields are filled by CoursePayActivity_ViewBinding from the layout ids given in
     * each BindView; the card input, switch, price text and the two click targets are the ones the
     * logic uses.
     */
    @BindView(R2.id.iv_left_icon)
    public ImageView mIvLeftIcon;
    @BindView(R2.id.rl_close)
    public RelativeLayout mRlClose;
    @BindView(R2.id.tv_title_middle)
    public TextView mTvTitleMiddle;
    @BindView(R2.id.iv_rightIco)
    public ImageView mIvRightIco;
    @BindView(R2.id.tv_title_right)
    public TextView mTvTitleRight;
    @BindView(R2.id.rl_title_bar)
    public RelativeLayout mRlTitleBar;
    @BindView(R2.id.ll_title_bar)
    public LinearLayout mLlTitleBar;
    @BindView(R2.id.pay_time)
    public TextView mPayTime;
    @BindView(R2.id.price)
    public TextView mPrice;
    @BindView(R2.id.usd)
    public TextView mUsd;
    @BindView(R2.id.card_info)
    public TextView mCardInfo;
    @BindView(R2.id.card_input)
    public CardInputWidget mCardInput;
    @BindView(R2.id.switch_button)
    public SwitchButton mSwitchButton;
    @BindView(R2.id.pay_now)
    public TextView mPayNow;

    /**
     * Created in initViewModel; its LiveData streams drive every callback set up in observeData.
     */
    public CoursePayViewModel viewModel;

    /**
     * Taken from the memory cache under "orderInfo" in initView; when it is null the screen closes
     * and no card info is requested.
     */
    public OrderInfoResponse orderInfo;
    /**
     * Set on every pay click; the payment-response observer ignores responses while it is null, so
     * a payment is only confirmed after the card input produced parameters.
     */
    public PaymentMethodCreateParams paymentParams;

    /**
     * Created only when card info arrives, so it may still be null when onDestroy runs.
     */
    public PayCountDownTimer countDownTimer;

    /**
     * Returned by confirmPayment and needed by onActivityResult to decode the Stripe outcome.
     */
    public Stripe stripe;
    /**
     * Copied from the payment response and later sent as "paymentId" to query the final result.
     */
    public long paymentId;

    /**
     * Shown on a pay click and dismissed by a request error, by the final result, or by a Stripe
     * error.
     */
    public LoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.en_pa_course_pay;
    }

    @Override
    public void initData() {
        // initView must run before requestCardInfo, because the request returns early unless
        // initView found a cached order.
        PageTracker.onPageStart("支付页");
        PageTracker.onEvent("支付页-点击cardinfo？按钮");
        initView();
        setupTitleBar();
        requestCardInfo();
    }

    /**
     * 获取卡片信息
     */
    private void requestCardInfo() {
        // initView may have found no cached order and already started closing the screen; without
        // an order id there is nothing to request.
        if (orderInfo == null) {
            return;
        }
        // Sends userId and orderId; the answer arrives through getCardInfoResult, which
        // observeData handles.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.getInstance().getUserId());
        map.put("orderId", orderInfo.getId());
        viewModel.payWithCard(map);
    }

    private void setupTitleBar() {
        titleBar.setTitle(StringUtils.getString(R.string.en_pa_card_info));
        titleBar.setLeftIcon(R.drawable.cp_mv_back_black);
    }

    private void initView() {
        loadingDialog = LoadingDialog.newInstance();
        // The order is handed over through the static memory cache under "orderInfo"; the success
        // screen removes that key when it is destroyed.
        orderInfo = CacheMemoryStaticUtils.get("orderInfo");
        if (orderInfo == null) {
            // At this point the card fields are still empty, so onBackPressed leaves straight away
            // without the discard dialog.
            onBackPressed();
            return;
        }
        mCardInput.setCardHint("4242 4242 4242 4242");
        mCardInput.setPostalCodeEnabled(false);
        mCardInput.getExpiryDateEditText$payments_core_release().setHint("MM/YY");
        // The total is shown as "$" followed by its raw value, for example 29.9 shows as "$29.9".
        mPrice.setText("$" + orderInfo.getTotalPrice());
    }

    @Override
    public void initViewModel() {
        viewModel = createViewModel(CoursePayViewModel.class);
        bindViewModel(viewModel);
    }

    @Override
    public void observeData() {
        titleBar.setLeftClickListener(v -> onBackPressed());
        // Runs once the server has created the payment. It remembers the paymentId and confirms
        // with the client secret, and the Stripe outcome later arrives in onActivityResult.
        viewModel.getPaymentResult().observe(this, response -> {
            if (paymentParams == null) {
                return;
            }
            paymentId = response.getPaymentId();
            stripe = PaymentManager.getInstance().confirmPayment(this, paymentParams, response.getClientSecret(), null);
        });
        // Any request error from the view model ends the wait: the loader is dismissed and the
        // exception message is shown as a toast.
        viewModel.getPayStatus().observe(this, apiException -> {
            // 请求异常
            loadingDialog.dismiss();
            ToastUtils.showShort(apiException.getMessage());
        });

        // Prefills the saved card and starts the payment countdown; a null response changes
        // nothing and starts no timer.
        viewModel.getCardInfoResult().observe(this, cardInfoResponse -> {
            if (cardInfoResponse != null) {
                mCardInput.getCardNumberEditText$payments_core_release().setText(cardInfoResponse.getCardNum());
                mCardInput.getExpiryDateEditText$payments_core_release().setText(cardInfoResponse.getCardDate());
                // 1为勾选，0为不勾选
                mSwitchButton.setChecked(cardInfoResponse.getType() == Byte.parseByte("1"));
                String string = StringUtils.getString(R.string.en_pa_pay_time);
                // The remaining time arrives in milliseconds and is divided by 1000, so 90500
                // becomes 90 and the leftover 500 ms is dropped.
                countDownTimer = new PayCountDownTimer(cardInfoResponse.getRemainingTime() / 1000L, new CountDownListener(this, string));
                countDownTimer.start();
            }
        });

        // The server's final answer. Only paySuccess leads to the success screen; every other code
        // opens the failure screen.
        viewModel.getPaymentCount().observe(this, resultCode -> {
            loadingDialog.dismiss();
            if (resultCode == PayResultCodes.PayResult.paySuccess.getCode()) {
                // 支付成功
                String number = mCardInput.getCardNumberEditText$payments_core_release().getText().toString();
                orderInfo.setBankcardnumber(number);
                // finish comes before navigation, so leaving the success screen does not return to
                // this form.
                finish();
                PaymentRouter.navigateToSuccess(activity, orderInfo);
            } else {
                // 支付失败 跳转到失败页
                PaymentRouter.navigateToFailure(activity, StringUtils.getString(R.string.en_pa_pay_error));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // stripe is set in the payment-response observer, so this relies on confirmPayment having
        // run first.
        stripe.onPaymentResult(requestCode, data, new PaymentResultCallback() {
            @Override
            public void onPaymentSuccess(@NotNull PaymentIntentResult result) {
                // 查询支付结果
                Map<String, Object> map = new HashMap<>();
                // The Stripe callback alone does not open the success screen; the server query
                // result decides it through getPaymentCount.
                map.put("paymentId", paymentId);
                viewModel.queryPaymentCount(map);
            }

            @Override
            public void onPaymentError(String message) {
                // 支付失败 跳转到失败页
                loadingDialog.dismiss();
                PaymentRouter.navigateToFailure(activity, message);
            }
        });
    }


    /**
     * Both ids are wired to this method, and the view id picks the action.
     */
    @OnClick({R2.id.card_info, R2.id.pay_now})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.card_info) {
            PayCardInfoDialog.showCardInfo(activity);
        } else if (i == R.id.pay_now) {
            PageTracker.onEvent("支付页-点击支付按钮");
            // Rebuilt from the current input on every tap; a null result ends the click before the
            // loader is shown or any request is sent.
            paymentParams = mCardInput.getPaymentMethodCreateParams();
            if (paymentParams == null) {
                return;
            }
            KeyboardUtils.hideSoftInput(mCardInput);
            // 展示弹窗
            loadingDialog.show();
            String cardNum = mCardInput.getCardNumberEditText$payments_core_release().getText().toString();
            String cardDate = mCardInput.getExpiryDateEditText$payments_core_release().getText().toString();
            // The switch is sent as 1 when checked and 0 otherwise, matching how the card-info
            // response is read.
            CourseCardRequest request = new CourseCardRequest(cardNum, UserManager.getInstance().getUserId(), cardDate, mSwitchButton.isChecked() ? 1 : 0);
            viewModel.requestCardInfo(request);
            // 创建支付
            Map<String, Object> map = new HashMap<>();
            map.put("channel", "stripe");
            map.put("orderId", orderInfo.getId());
            map.put("type", "card");
            // The card-save and create-payment requests go out back to back. Confirmation waits
            // for getPaymentResult, which needs the paymentParams set above.
            viewModel.createPayment(map);
        }
    }


    @Override
    public void onDestroy() {
        PageTracker.onPageEnd("支付页");
        super.onDestroy();
        // The timer exists only if card info ever arrived.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        PageTracker.onEvent("支付页-点击返回");
        String cardNum = mCardInput.getCardNumberEditText$payments_core_release().getText().toString();
        String cardDate = mCardInput.getExpiryDateEditText$payments_core_release().getText().toString();
        // With both card fields empty the screen closes at once; if either holds text, the user
        // must confirm discarding it.
        if (StringUtils.isEmpty(cardNum) && StringUtils.isEmpty(cardDate)) {
            super.onBackPressed();
        } else {
            LaConfirmDialog.showMessage(activity, StringUtils.getString(R.string.en_pa_discard), new LaConfirmDialog.LaConfirmDialogCallback() {
                @Override
                public void onConfirm() {
                    // Qualified super calls the base behaviour rather than this override, which
                    // would show the dialog again.
                    CoursePayActivity.super.onBackPressed();
                }

                @Override
                public void cancel() {

                }
            });
        }
    }
}
