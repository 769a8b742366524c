/*
 * ButterKnife binds the views and ARouter the username, code and token. initViewModel creates the
 * reset view model and RegistViewModel, both of which initListener needs. submit checks both
 * fields, then sign-up's rules, encrypts the password and sends it. A successful reset saves the
 * user, posts the login event and opens the next screen; half a second later it shows a toast and
 * closes this one.
 */
package com.fenlarix.english.login.ui.activity;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.RegexUtils;
import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.common.ui.cell.ToolbarCell;
import com.fenlarix.english.login.R;
import com.fenlarix.english.login.R2;
import com.fenlarix.english.login.ui.viewmodel.RegistViewModel;
import com.fenlarix.english.login.ui.viewmodel.UpdatePassWordSubmitViewModel;

import java.util.HashMap;
import java.util.Map;

import app.core.base.ui.helper.TouchDispatcher;
import app.constant.UrlConstants;
import app.display.DisplayScaler;
import app.gift.Router;
import app.gift.ToastHelper;
import app.login.task.FinishRunnable;
import app.login.task.ToastRunnable;
import lib.tools.core.util.CryptoUtils;
import lib.tools.core.util.ResourceUtils;
import lib.tools.core.util.ThreadUtils;

/**
 * Forgotten password, last step: the account's new password, typed twice, is sent with the code
 * that the verify page took; the reset signs the account in, which goes where a sign-in goes.
 */
@Route(path = "/login/updatepasswordsubmit")
public class UpdatePassWordSubmitActivity extends BaseActivity {

    @BindView(R2.id.description)
    public TextView mDescription;
    @BindView(R2.id.password)
    public EditText mPassword;
    @BindView(R2.id.password_rl)
    public RelativeLayout mPasswordRl;
    @BindView(R2.id.password_confirm)
    public EditText mPasswordConfirm;
    @BindView(R2.id.password_rl_confirm)
    public RelativeLayout mPasswordRlConfirm;
    @BindView(R2.id.submit)
    public TextView mRegist;
    @BindView(R2.id.password_delete)
    public ImageView mPassword_delete;
    @BindView(R2.id.password_last_delete)
    public ImageView mPassword_last_delete;
    @BindView(R2.id.toolbarCell)
    public ToolbarCell mToolbarCell;
    @BindView(R2.id.ll_submit_container)
    public ViewGroup container;
    /**
     * These route keys differ from SetPasswordActivity's, so each page needs its own extras.
     */
    @Autowired(name = "username")
    public String username;
    @Autowired(name = "verifyToken")
    public String verifyToken;
    @Autowired(name = "verifycode")
    public String verifyCode;
    public UpdatePassWordSubmitViewModel viewModel;
    public RegistViewModel registViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.en_lo_activity_update_pass_word_submit;
    }

    @Override
    public void initData() {
        mToolbarCell.initToolbar();
        mDescription.setText(username);
    }

    @Override
    public void initListener() {
        mRegist.setOnClickListener(v -> submit());
        // The reset's reply is stored as a signed-in user through RegistViewModel, the same way a
        // sign-up is.
        viewModel.getUpdateResult().observe(this, result -> {
            registViewModel.saveUser(result, true);
            registViewModel.postLoginEvent();
            Router.openCollectOrLibrary(UrlConstants.MAIN_PATH, this);
            // Both are posted 500 ms later, after the next screen has been asked to open.
            ThreadUtils.postDelayed(new ToastRunnable(this), 500);
            ThreadUtils.postDelayed(new FinishRunnable(this), 500);
        });
        // Messages from the reset view model show as toasts, not in the error dialog used at
        // sign-up.
        viewModel.getMessage().observe(this, ToastHelper::showToastText);
    }

    private void submit() {
        String password = mPassword.getText().toString().trim();
        // Both fields are trimmed, so "abc " matches "abc". An empty password or a mismatch stops
        // here with one message, before the rule check.
        if (ResourceUtils.isEmpty(password) || !password.equals(mPasswordConfirm.getText().toString().trim())) {
            ToastHelper.showOtherToastText(ResourceUtils.getString(R.string.en_lo_password_mismatch));
            return;
        }
        // Sign-up's rule, so that the account can sign in with it.
        if (!registViewModel.validateRegist(username, password, verifyCode, verifyToken, !RegexUtils.isEmail(username),
                error -> ToastHelper.showOtherToastText(ResourceUtils.getString(R.string.en_co_TG_330)))) {
            // Any rule failure ends here with the same message.
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("identify", username);
        // Only the password is encrypted; the other three values go as they are.
        params.put("password", CryptoUtils.encrypt(password));
        params.put("verifyCode", verifyCode);
        params.put("verifyToken", verifyToken);
        viewModel.submit(params);
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel2(UpdatePassWordSubmitViewModel.class);
        registViewModel = getViewModel2(RegistViewModel.class);
        // RegistViewModel is needed as well, for the rule check in submit and for saving the user.
        bindViewModels(viewModel, registViewModel);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Only a touch-down is handed to TouchDispatcher, along with the focused view; every
            // event still goes through normal dispatch.
            TouchDispatcher.getInstance().dispatch(activity, getCurrentFocus(), ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public Resources getResources() {
        return DisplayScaler.adaptMinSideDefault(super.getResources());
    }

    public void onViewClicked(View view) {
        // Clears the field that matches the clicked delete icon; other views are ignored.
        if (view.getId() == R.id.password_delete) {
            mPassword.getText().clear();
        } else if (view.getId() == R.id.password_last_delete) {
            mPasswordConfirm.getText().clear();
        }
    }
}
