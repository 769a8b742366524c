package com.fenlarix.english.login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlarix.english.R;
import com.fenlarix.english.common.ui.bean.LoginRegistBean;
import com.fenlarix.english.login.lib.cell.LoginCell;
import com.fenlarix.english.login.ui.bean.VerifyBean;
import com.fenlarix.english.ui.main.activity.MainActivity;

import app.TestTouch;
import app.gift.Router;
import app.login.net.LoginApi;
import app.model.UserConfig;
import app.network.client.RetrofitClient;
import app.usercache.UserManager;
import backend.stub.BackendServer;
import lib.tools.core.util.CryptoUtils;

import java.time.Duration;
import java.util.HashMap;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Signing in with an account's email and password; a wrong password gets the server's message. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.shared();
    }

    @After
    public void forgetUser() {
        UserManager.instance = null;
    }

    @Test
    public void anAccountSignsInAndAWrongPasswordIsRefused() throws Exception {
        // An account, made as the sign-up screen makes it.
        LoginApi api = RetrofitClient.getInstance().create(LoginApi.class);
        VerifyBean code = api.getVerifyCode("kid@example.com", 1).blockingFirst().getData();
        HashMap<String, Object> signUp = new HashMap<>();
        signUp.put("identify", "kid@example.com");
        signUp.put("password", CryptoUtils.encrypt("secret1"));
        signUp.put("verifyCode", code.getVerifyCode());
        signUp.put("verifyToken", code.getVerifyToken());
        LoginRegistBean account = api.register(signUp).blockingFirst().getData();

        Application app = RuntimeEnvironment.getApplication();
        Router.openLogin(UserConfig.builder().build());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        LoginCell login = screen.findViewById(R.id.login);
        assertEquals(View.VISIBLE, login.getVisibility());
        login.fillAccount("kid@example.com", false);

        login.mPassword.setText("wrong1");
        TestTouch.pressAndRelease(login.mLogin);
        waitFor(() -> findText(screen.getWindow().getDecorView(), "The account or password is wrong"));
        assertFalse(UserManager.getInstance().isLoggedIn());

        login.mPassword.setText("secret1");
        TestTouch.pressAndRelease(login.mLogin);
        waitFor(() -> UserManager.getInstance().isLoggedIn());
        assertEquals(account.getUserInfo().getId(), UserManager.getInstance().getUserId());
        Intent main = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing opened after signing in", main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static boolean findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (findText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
