/*
 * Overrides two hooks of UpdatePassWordVerifyActivity: the code type it sends, and what follows an
 * accepted code. An accepted code opens the set-password route with the inherited username, code
 * and token.
 */
package com.fenlarix.english.login.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.gift.Router;

/**
 * Sign-up's code page: as the password reset's, for the code that the server sent to the new
 * account (sign-up's type, 1); the right code goes on to the account's password.
 */
@Route(path = "/login/registeredVerificationCode")
public class RegisteredVerificationCodeActivity extends UpdatePassWordVerifyActivity {

    @Override
    protected int verifyCodeType() {
        return 1;
    }

    @Override
    protected void onCodeAccepted() {
        Router.openSetPassword(username, verifyCode, verifyToken);
    }
}
