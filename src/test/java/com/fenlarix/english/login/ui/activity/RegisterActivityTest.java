/*
 * Drives the sign-in and sign-up screen against the shared backend server. The first test creates
 * an account through TestLogin and opens the login route. It fills the login cell and presses its
 * button, first with a wrong password and then with the right one, checking the server's message,
 * the login state and the main screen. openSignIn opens the same screen from the route; the
 * password-reset tests use it too. The second test switches the cell to sign-up, goes through the
 * code and new-password pages, and then signs in through the login API to prove the account was
 * created.
 */
package com.fenlarix.english.login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.fenlarix.english.R;
import com.fenlarix.english.common.ui.bean.LoginRegistBean;
import com.fenlarix.english.login.lib.cell.LoginCell;
import com.fenlarix.english.login.lib.cell.RegisterCell;
import com.fenlarix.english.ui.main.activity.MainActivity;

import app.TestLogin;
import app.TestTouch;
import app.TestWait;
import app.gift.Router;
import app.login.net.LoginApi;
import app.model.UserConfig;
import app.network.client.RetrofitClient;
import app.usercache.UserManager;
import lib.tools.core.util.CryptoUtils;

import java.util.HashMap;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Signing in with an account's email and password (a wrong password gets the server's message), and signing up a new email. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends TestLogin {

    @Test
    public void anAccountSignsInAndAWrongPasswordIsRefused() throws Exception {
        LoginRegistBean account = TestLogin.newAccount("kid@example.com", "secret1");

        Application app = RuntimeEnvironment.getApplication();
        Router.openLogin(UserConfig.builder().build());
        // Robolectric records the start without launching it, so the intent is read from the
        // shadow application and the activity is built from it.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        LoginCell login = screen.findViewById(R.id.login);
        assertEquals(View.VISIBLE, login.getVisibility());
        // The second argument is false for an email; the phone-account reset test passes true.
        login.fillAccount("kid@example.com", false);

        login.mPassword.setText("wrong1");
        TestTouch.pressAndRelease(login.mLogin);
        // Sign-in is asynchronous, so the screen is polled until the server's message appears.
        // Only then is the logged-out state checked.
        TestWait.until(() -> TestWait.showsText(screen.getWindow().getDecorView(), "The account or password is wrong"));
        assertFalse(UserManager.getInstance().isLoggedIn());

        login.mPassword.setText("secret1");
        TestTouch.pressAndRelease(login.mLogin);
        TestWait.until(() -> UserManager.getInstance().isLoggedIn());
        assertEquals(account.getUserInfo().getId(), UserManager.getInstance().getUserId());
        // The start is read without waiting, so the test expects the main screen to be started by
        // the time isLoggedIn turns true.
        Intent main = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing opened after signing in", main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    /** The sign-in screen as "I have an account" opens it. */
    static RegisterActivity openSignIn() {
        Router.openLogin(UserConfig.builder().build());
        return Robolectric.buildActivity(RegisterActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aNewEmailSignsUpWithTheCodeAndItsPasswordThenSignsIn() throws Exception {
        RegisterActivity screen = openSignIn();
        LoginCell login = screen.findViewById(R.id.login);
        // Calling the cell's callback directly switches the screen to the register cell with the
        // email passed in.
        login.callBack.onSwitchToRegister("new@example.com", false);
        RegisterCell register = screen.findViewById(R.id.register);
        TestTouch.pressAndRelease(register.btn);

        Intent next = TestWait.nextStartedActivity();
        assertEquals(RegisteredVerificationCodeActivity.class.getName(), next.getComponent().getClassName());
        RegisteredVerificationCodeActivity code = Robolectric.buildActivity(RegisteredVerificationCodeActivity.class, next).setup().get();
        // verifyCode holds the code issued for this email. Filling the input is enough to move on,
        // because no button is pressed before the next start is awaited.
        code.mInputview.getEditText().setText(code.verifyCode);
        next = TestWait.nextStartedActivity();
        assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());
        SetPasswordActivity password = Robolectric.buildActivity(SetPasswordActivity.class, next).setup().get();
        // A password shorter than sign-in takes is refused.
        password.mPassword.setText("kit");
        password.findViewById(R.id.submit).performClick();
        // The refusal is checked right after the click with no wait, so it must be shown before
        // any server round trip.
        assertTrue(TestWait.showsText(password.getWindow().getDecorView(), "en_co_TG_330"));
        password.mPassword.setText("kite123");
        password.findViewById(R.id.submit).performClick();

        TestWait.until(() -> UserManager.getInstance().isLoggedIn());
        assertEquals(MainActivity.class.getName(), TestWait.nextStartedActivity().getComponent().getClassName());
        // The code page must have been finished by the time the account is signed in.
        assertTrue(code.isFinishing());
        HashMap<String, Object> signIn = new HashMap<>();
        signIn.put("identify", "new@example.com");
        // The login API takes the password encrypted by CryptoUtils. blockingFirst waits for the
        // single response.
        signIn.put("password", CryptoUtils.encrypt("kite123"));
        assertTrue(RetrofitClient.getInstance().create(LoginApi.class).login(signIn).blockingFirst().isSuccess());
    }
}
