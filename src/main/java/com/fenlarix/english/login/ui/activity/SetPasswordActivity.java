/*
 * initData sets up the form and initListener the observers. submit checks the password through
 * RegistViewModel, encrypts it and sends it with the code and token. A login result stores the
 * user, posts the login event and routes on. initViewModel must have run before initListener,
 * which reads viewModel.
 */
package com.fenlarix.english.login.ui.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.RegexUtils;
import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.common.ui.cell.ToolbarCell;
import com.fenlarix.english.login.R;
import com.fenlarix.english.login.ui.dialog.ErrorDialog;
import com.fenlarix.english.login.ui.viewmodel.RegistViewModel;

import java.util.HashMap;

import app.constant.UrlConstants;
import app.display.DisplayScaler;
import app.gift.Router;
import lib.tools.core.util.CryptoUtils;
import lib.tools.core.util.ResourceUtils;

/**
 * Sign-up, last step: the new account's password, checked by sign-up's rules, is sent with the
 * code that the code page took; the new account is signed in and goes where a sign-in goes.
 */
@Route(path = "/login/setpassword")
public class SetPasswordActivity extends BaseActivity {

    /**
     * The three values arrive as route extras under these keys and are filled when ARouter injects
     * the activity.
     */
    @Autowired(name = "login_username")
    public String username;
    @Autowired(name = "login_verify_code")
    public String verifyCode;
    @Autowired(name = "login_verify_token")
    public String verifyToken;
    public EditText mPassword;
    public RegistViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.en_lo_activity_update_pass_word_submit;
    }

    @Override
    public void initData() {
        ((ToolbarCell) findViewById(R.id.toolbarCell)).initToolbar();
        ((TextView) findViewById(R.id.description)).setText(username);
        // The shared layout's confirm field is hidden, as this step takes the password once.
        findViewById(R.id.password_rl_confirm).setVisibility(View.GONE);
        mPassword = findViewById(R.id.password);
    }

    @Override
    public void initListener() {
        findViewById(R.id.submit).setOnClickListener(v -> submit());
        findViewById(R.id.password_delete).setOnClickListener(v -> mPassword.getText().clear());
        viewModel.getLoginResult().observe(this, result -> {
            viewModel.saveUser(result, true);
            viewModel.postLoginEvent();
            Router.openCollectOrLibrary(UrlConstants.MAIN_PATH, this);
        });
        // Messages from the view model show in the error dialog.
        viewModel.getMessage().observe(this, message -> ErrorDialog.Companion.show(this, message));
    }

    private void submit() {
        String password = mPassword.getText().toString().trim();
        // The fifth argument is whether the username is not an email address. A PASSWORD_EMPTY
        // error shows its own text; any other error shows one shared text.
        if (!viewModel.validateRegist(username, password, verifyCode, verifyToken, !RegexUtils.isEmail(username),
                error -> ErrorDialog.Companion.show(this, ResourceUtils.getString(error == RegistViewModel.ValidationError.PASSWORD_EMPTY
                        ? R.string.en_co_TG_295 : R.string.en_co_TG_330)))) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("identify", username);
        // Only the password is encrypted; the username, code and token go as they are.
        params.put("password", CryptoUtils.encrypt(password));
        params.put("verifyCode", verifyCode);
        params.put("verifyToken", verifyToken);
        viewModel.regist(params);
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel2(RegistViewModel.class);
        bindViewModels(viewModel);
    }

    @Override
    public Resources getResources() {
        // Every getResources call returns the scaler's adjusted resources, so all sizes on this
        // screen pass through it.
        return DisplayScaler.adaptMinSideDefault(super.getResources());
    }
}
