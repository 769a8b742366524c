/*
 * Shows the code-entry step of a password reset: it shows a description built from the passed
 * title, starts a retry countdown of 60, and checks the typed code against the locally held
 * verifyCode. The code and token first come from the launching extras and are replaced by each
 * result the view model posts after a resend. A matching code with a non-empty token moves on to
 * the submit screen, and any event on the login channel closes this screen.
 */
package com.fenlarix.english.login.ui.activity;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.common.ui.cell.ToolbarCell;
import com.fenlarix.english.login.R;
import com.fenlarix.english.login.R2;
import com.fenlarix.english.login.ui.viewmodel.RegistViewModel;
import com.wynsbin.vciv.VerificationCodeInputView;

import app.analytics.AnalyticsLogger;
import app.core.base.ui.helper.CountdownHelper;
import app.core.base.ui.helper.TouchDispatcher;
import app.eventbus.AppEvents;
import app.eventbus.EventBusUtils;
import app.display.DisplayScaler;
import app.gift.ToastHelper;
import app.login.router.LoginRouter;
import core.toolkit.android.util.ColorUtils;
import lib.tools.core.util.ResourceUtils;

@Route(path = "/login/updatepasswordVerify")
public class UpdatePassWordVerifyActivity extends BaseActivity {

    @BindView(R2.id.description)
    public TextView mDescription;
    @BindView(R2.id.inputview)
    public VerificationCodeInputView mInputview;
    @BindView(R2.id.retry_code)
    public TextView mRetryCode;
    @BindView(R2.id.retry_tv)
    public TextView mRetry_tv;
    @BindView(R2.id.ll_verify_container)
    public ViewGroup container;
    @BindView(R2.id.input_shadow)
    public View inputShadow;
    @BindView(R2.id.toolbarCell)
    public ToolbarCell mToolbarCell;
    @BindView(R2.id.fl_input_container)
    public View inputContainer;
    /**
     * Taken from the Intent extra of the same key, then used when resending a code and passed on
     * to the submit screen.
     */
    @Autowired(name = "username")
    public String username;
    @Autowired(name = "updatepasswordverify_title")
    public String verifyTitle;
    /**
     * Starts as the extra and is overwritten by each verify result. An empty value blocks moving
     * on even when the code matches.
     */
    @Autowired(name = "verifyToken")
    public String verifyToken;
    @Autowired(name = "verifycode")
    public String verifyCode;
    /**
     * Replaced on every startCountdown and cancelled in onDestroy.
     */
    public CountdownHelper countDownTimer;
    public RegistViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.en_lo_activity_update_pass_word_verify2;
    }

    @Override
    public void initData() {
        // The injected title must already be set, because initView formats it into the description
        // before the countdown starts.
        AnalyticsLogger.logEvent2("忘记密码_验证码页");
        initView();
        startCountdown();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        mToolbarCell.initToolbar();
        mDescription.setText(ResourceUtils.getFormattedString(R.string.en_co_TG_234, verifyTitle));
    }

    private void startCountdown() {
        // Each tick shows the remaining count in mRetryCode. onFinish makes it clickable again and
        // swaps both labels so it reads as a resend action.
        countDownTimer = new CountdownHelper(60L, new CountdownHelper.TickListener() {

            @Override
            public void onTick(long remaining) {
                mRetryCode.setText(ResourceUtils.getFormattedString(R.string.en_co_TG_371, remaining));
                mRetry_tv.setText(ResourceUtils.getString(R.string.en_co_TG_182));
            }

            @Override
            public void onFinish() {
                mRetryCode.setTextColor(ColorUtils.parseColor("#8587DE"));
                mRetryCode.setClickable(true);
                mRetryCode.setText(ResourceUtils.getString(R.string.en_co_TG_182));
                mRetry_tv.setText(ResourceUtils.getString(R.string.en_co_TG_94));
            }
        });
        countDownTimer.start();
        // Starting or restarting the countdown also empties any partly typed code and disables
        // resending until onFinish.
        mInputview.clearCode();
        mRetryCode.setClickable(false);
        mRetryCode.setTextColor(ColorUtils.parseColor("#C1C7D0"));
    }

    @Override
    public void initListener() {
        mInputview.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onComplete(String code) {
                KeyboardUtils.hideSoftInput(activity);
                // The check is local. If the user types 1234 while verifyCode is 1234 and
                // verifyToken is non-empty, the flow proceeds; a mismatch or an empty token shows
                // an error toast and leaves the typed code in place.
                if (ResourceUtils.isEqual(code, verifyCode) && !ResourceUtils.isEmpty(verifyToken)) {
                    onCodeAccepted();
                } else {
                    ToastHelper.showOtherToastText(ResourceUtils.getString(R.string.en_co_TG_231));
                }
            }

            @Override
            public void onInput() {

            }
        });
        viewModel.getVerifyResult().observe(this, bean -> {
            // A null result is ignored, which keeps the previous code and token.
            if (bean == null) {
                return;
            }
            // Both values are overwritten together, so the next onComplete compares against the
            // newly sent code.
            verifyToken = bean.getVerifyToken();
            verifyCode = bean.getCode();
            if (!ResourceUtils.isEmpty(bean.getVerifyCodeToast())) {
                ToastHelper.showToastText(bean.getVerifyCodeToast());
            }
        });
        // Any event on the login channel finishes this screen. The channel is observed only for
        // this activity's lifecycle.
        EventBusUtils.observeChannel(AppEvents.loginEvents).observe(this, event -> finish());
    }

    /** The code's type on the server: 2, a password reset. */
    protected int verifyCodeType() {
        return 2;
    }

    /** The right code goes on to the new password. */
    protected void onCodeAccepted() {
        LoginRouter.navigateToUpdatePasswordSubmit(activity, username, verifyToken, verifyCode);
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel2(RegistViewModel.class);
        bindViewModels(viewModel);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press-down is handed to TouchDispatcher with the focused view, which may be null.
        // Every event still reaches super, so normal dispatch proceeds.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            TouchDispatcher.getInstance().dispatch(activity, v, ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public Resources getResources() {
        // Every resource lookup on this activity goes through DisplayScaler's adjustment of the
        // base Resources.
        return DisplayScaler.adaptMinSideDefault(super.getResources());
    }

    @OnClick(R2.id.retry_code)
    public void onViewClicked(View view) {
        // The id check keeps any other view routed here from triggering a resend.
        if (view.getId() == R.id.retry_code) {
            // The countdown restarts before the request, so resending is disabled at once. The new
            // code and token arrive through getVerifyResult.
            startCountdown();
            viewModel.requestVerify(username, verifyCodeType());
        }
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled and dropped, so no tick touches views after destruction.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
