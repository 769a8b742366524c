/*
 * Resets a forgotten password from the sign-in form's link against the shared backend server. Each
 * test opens sign-in through RegisterActivityTest.openSignIn, fills the account and presses the
 * forget link. It then sends the code from UpdatePasswordActivity and builds the verify page,
 * whose verifyCode and verifyToken fields hold what the server issued. The first test types a
 * wrong code, advances the main looper past the resend wait, asks for a new code and uses it, then
 * tries a short password and then a valid one. The phone test builds the account name from the
 * dial code the form shows. Both tests end by signing in through the login API with the new
 * password.
 */
package com.fenlarix.english.login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.fenlarix.english.R;
import com.fenlarix.english.login.lib.cell.LoginCell;
import com.fenlarix.english.ui.main.activity.MainActivity;

import java.time.Duration;
import java.util.HashMap;

import app.TestLogin;
import app.TestTouch;
import app.TestWait;
import app.login.net.LoginApi;
import app.network.client.RetrofitClient;
import app.usercache.UserManager;
import lib.tools.core.util.CryptoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A forgotten password, from the sign-in form's link: the code sent to the account (or the one sent again) opens the new-password page, which refuses a password too short to sign in with; the reset signs the account in. A phone account is named with the sign-in form's dial code. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePassWordVerifyActivityTest extends TestLogin {

    @Test
    public void theCodeSentAgainLetsANewPasswordBeSetAndAWrongOneIsRefused() throws Exception {
        TestLogin.newAccount("mum@example.com", "old1234");
        // The API client is built before the flow starts; it is only used at the end to sign in
        // independently of the screens.
        LoginApi api = RetrofitClient.getInstance().create(LoginApi.class);
        Application app = RuntimeEnvironment.getApplication();
        LoginCell signIn = RegisterActivityTest.openSignIn().findViewById(R.id.login);
        signIn.fillAccount("mum@example.com", false);
        TestTouch.pressAndRelease(signIn.mForgetPassword);
        Intent next = TestWait.nextStartedActivity();
        assertEquals(UpdatePasswordActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(UpdatePasswordActivity.class, next).setup().get().findViewById(R.id.send_code).performClick();
        UpdatePassWordVerifyActivity verify = Robolectric.buildActivity(UpdatePassWordVerifyActivity.class, TestWait.nextStartedActivity()).setup().get();
        String sentCode = verify.verifyCode;
        String sentToken = verify.verifyToken;

        // The wrong code always differs from the sent one: 1111 when 0000 was sent, otherwise
        // 0000.
        verify.mInputview.getEditText().setText(sentCode.equals("0000") ? "1111" : "0000");
        TestWait.until(() -> ShadowToast.getLatestToast() != null);
        assertTrue(TestWait.showsText(ShadowToast.getLatestToast().getView(), "en_co_TG_231"));
        // No activity may start after a wrong code, so the verify page stays in place.
        assertNull(shadowOf(app).getNextStartedActivity());

        // After the minute, a new code is sent; the server takes only that one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        TestTouch.forgetEarlierClicks();
        // The click comes after 61 seconds of main-looper time, which is past the minute the
        // resend waits for.
        verify.mRetryCode.performClick();
        // The token changes when the server issues a new code. Waiting for that change confirms
        // the resend completed before the new verifyCode is typed.
        TestWait.until(() -> !sentToken.equals(verify.verifyToken));
        verify.mInputview.getEditText().setText(verify.verifyCode);
        next = TestWait.nextStartedActivity();
        assertEquals(UpdatePassWordSubmitActivity.class.getName(), next.getComponent().getClassName());
        UpdatePassWordSubmitActivity submit = Robolectric.buildActivity(UpdatePassWordSubmitActivity.class, next).setup().get();
        // A password that sign-in would not take is refused.
        submit.mPassword.setText("abc");
        submit.mPasswordConfirm.setText("abc");
        TestTouch.pressAndRelease(submit.mRegist);
        // The refusal is checked at once with no wait, so it must be shown without a server call,
        // and the login state stays false.
        assertTrue(TestWait.showsText(ShadowToast.getLatestToast().getView(), "en_co_TG_330"));
        assertFalse(UserManager.getInstance().isLoggedIn());
        submit.mPassword.setText("new5678");
        submit.mPasswordConfirm.setText("new5678");
        TestTouch.pressAndRelease(submit.mRegist);
        // The reset counts as done only when the account is signed in and the submit page is
        // finishing.
        TestWait.until(() -> UserManager.getInstance().isLoggedIn() && submit.isFinishing());
        // The message is reported only when the code page was not finished along with the submit
        // page.
        assertTrue("the code page stays open", verify.isFinishing());
        assertEquals(MainActivity.class.getName(), TestWait.nextStartedActivity().getComponent().getClassName());

        HashMap<String, Object> login = new HashMap<>();
        login.put("identify", "mum@example.com");
        login.put("password", CryptoUtils.encrypt("new5678"));
        // Signing in through the API with the new password shows that the server stored it, not
        // only that the app's state changed.
        assertTrue(api.login(login).blockingFirst().isSuccess());
    }

    @Test
    public void aPhoneAccountIsResetUnderTheDialCodeItSignsInWith() throws Exception {
        LoginCell signIn = RegisterActivityTest.openSignIn().findViewById(R.id.login);
        signIn.fillAccount("81234567", true);
        // The dial code is read from the form after fillAccount, so the account is created under
        // exactly the name the form will submit, whatever code the form defaults to.
        String account = signIn.mUsernameAreaCode.getText().toString() + "81234567";
        // The account is created only after the form is open, because its name depends on the dial
        // code the form shows.
        TestLogin.newAccount(account, "old1234");
        TestTouch.pressAndRelease(signIn.mForgetPassword);
        Robolectric.buildActivity(UpdatePasswordActivity.class, TestWait.nextStartedActivity()).setup().get().findViewById(R.id.send_code).performClick();
        UpdatePassWordVerifyActivity verify = Robolectric.buildActivity(UpdatePassWordVerifyActivity.class, TestWait.nextStartedActivity()).setup().get();
        verify.mInputview.getEditText().setText(verify.verifyCode);
        UpdatePassWordSubmitActivity submit = Robolectric.buildActivity(UpdatePassWordSubmitActivity.class, TestWait.nextStartedActivity()).setup().get();
        submit.mPassword.setText("new5678");
        submit.mPasswordConfirm.setText("new5678");
        TestTouch.pressAndRelease(submit.mRegist);
        TestWait.until(() -> UserManager.getInstance().isLoggedIn());

        HashMap<String, Object> login = new HashMap<>();
        login.put("identify", account);
        login.put("password", CryptoUtils.encrypt("new5678"));
        assertTrue(RetrofitClient.getInstance().create(LoginApi.class).login(login).blockingFirst().isSuccess());
    }
}
