package com.fenlarix.english.login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.fenlarix.english.login.ui.bean.VerifyBean;

import java.time.Duration;
import java.util.HashMap;

import app.TestLogin;
import app.TestTouch;
import app.TestWait;
import app.login.net.LoginApi;
import app.login.router.LoginRouter;
import app.network.client.RetrofitClient;
import app.usercache.UserManager;
import lib.tools.core.util.CryptoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A forgotten password: the code sent to the account (or the one sent again) opens the new-password page, whose reset signs the account in. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePassWordVerifyActivityTest extends TestLogin {

    @Test
    public void theCodeSentAgainLetsANewPasswordBeSetAndAWrongOneIsRefused() throws Exception {
        TestLogin.newAccount("mum@example.com", "old1234");
        LoginApi api = RetrofitClient.getInstance().create(LoginApi.class);
        VerifyBean sent = api.getVerifyCode("mum@example.com", 2).blockingFirst().getData();
        Application app = RuntimeEnvironment.getApplication();
        LoginRouter.navigateToUpdatePasswordVerify(app, "mum@example.com", "mum@example.com", sent.getCode(), sent.getVerifyToken());
        UpdatePassWordVerifyActivity verify = Robolectric.buildActivity(UpdatePassWordVerifyActivity.class, TestWait.nextStartedActivity()).setup().get();

        verify.mInputview.getEditText().setText(sent.getCode().equals("0000") ? "1111" : "0000");
        TestWait.until(() -> ShadowToast.getLatestToast() != null);
        assertTrue(TestWait.showsText(ShadowToast.getLatestToast().getView(), "en_co_TG_231"));
        assertNull(shadowOf(app).getNextStartedActivity());

        // After the minute, a new code is sent; the server takes only that one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        TestTouch.forgetEarlierClicks();
        verify.mRetryCode.performClick();
        TestWait.until(() -> !sent.getVerifyToken().equals(verify.verifyToken));
        verify.mInputview.getEditText().setText(verify.verifyCode);
        Intent next = TestWait.nextStartedActivity();
        assertEquals(UpdatePassWordSubmitActivity.class.getName(), next.getComponent().getClassName());
        UpdatePassWordSubmitActivity submit = Robolectric.buildActivity(UpdatePassWordSubmitActivity.class, next).setup().get();
        submit.mPassword.setText("new5678");
        submit.mPasswordConfirm.setText("new5678");
        TestTouch.pressAndRelease(submit.mRegist);
        TestWait.until(() -> UserManager.getInstance().isLoggedIn() && submit.isFinishing());
        assertTrue("the code page stays open", verify.isFinishing());

        HashMap<String, Object> login = new HashMap<>();
        login.put("identify", "mum@example.com");
        login.put("password", CryptoUtils.encrypt("new5678"));
        assertTrue(api.login(login).blockingFirst().isSuccess());
    }
}
