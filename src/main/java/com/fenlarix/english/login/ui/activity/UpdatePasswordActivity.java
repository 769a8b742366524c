/*
 * Prefills the account field from the route and, on the send button, checks it with the view model
 * before requesting the code. The verify result then opens the code page with the account, the
 * returned code and its verify token. Every failure, whether it is the local check or the server's
 * message, shows in an ErrorDialog. initListener reads viewModel, so initViewModel must have run
 * before it.
 */
package com.fenlarix.english.login.ui.activity;

import android.content.res.Resources;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.common.ui.cell.ToolbarCell;
import com.fenlarix.english.login.R;
import com.fenlarix.english.login.ui.dialog.ErrorDialog;
import com.fenlarix.english.login.ui.viewmodel.RegistViewModel;

import app.display.DisplayScaler;
import app.eventbus.AppEvents;
import app.eventbus.EventBusUtils;
import app.login.constant.RouteConstants;
import app.login.router.LoginRouter;
import lib.tools.core.util.ResourceUtils;

/**
 * Forgotten password, first step: the server sends a reset code (type 2) to the account that the
 * sign-in form held, and the code page takes it.
 */
@Route(path = RouteConstants.RoutePaths.UPDATE_PASSWORD_PATH)
public class UpdatePasswordActivity extends BaseActivity {

    /**
     * Picks both the rules validateUsername applies and which of the two error texts the dialog
     * shows.
     */
    @Autowired(name = RouteConstants.ParamKeys.IS_PHONE_VERIFY)
    public boolean isPhoneVerify;
    @Autowired(name = RouteConstants.ParamKeys.USERNAME)
    public String username;
    public EditText mUsername;
    public RegistViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.en_lo_activity_update_password;
    }

    @Override
    public void initData() {
        ((ToolbarCell) findViewById(R.id.toolbarCell)).initToolbar();
        mUsername = findViewById(R.id.username);
        mUsername.setText(username);
    }

    @Override
    public void initListener() {
        findViewById(R.id.send_code).setOnClickListener(v -> {
            String account = mUsername.getText().toString().trim();
            // The validator's own error is ignored and a fixed text chosen by isPhoneVerify is
            // shown; only an account that passes sends a request.
            if (viewModel.validateUsername(account, isPhoneVerify, error -> ErrorDialog.Companion.show(this,
                    ResourceUtils.getString(isPhoneVerify ? R.string.en_co_TG_314 : R.string.en_co_TG_60)))) {
                viewModel.requestVerify(account, 2);
            }
        });
        viewModel.getVerifyResult().observe(this, bean -> {
            // The account is read from the field again when the reply arrives, so an edit made
            // during the request is what reaches the code page, passed in both account arguments.
            String account = mUsername.getText().toString().trim();
            LoginRouter.navigateToUpdatePasswordVerify(this, account, account, bean.getCode(), bean.getVerifyToken());
        });
        viewModel.getMessage().observe(this, message -> ErrorDialog.Companion.show(this, message));
        // Any event on the login channel finishes this page, whatever the event holds.
        EventBusUtils.observeChannel(AppEvents.loginEvents).observe(this, event -> finish());
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel2(RegistViewModel.class);
        bindViewModels(viewModel);
    }

    @Override
    public Resources getResources() {
        // Every resource lookup of this page goes through DisplayScaler.adaptMinSideDefault.
        return DisplayScaler.adaptMinSideDefault(super.getResources());
    }
}
