/*
 * The sign-in helpers talk to the test backend through the app's own Retrofit client and block on
 * each reply, then store the result through UserManager the way a sign-in would. asNewVisitor and
 * asAccount differ only in where the user comes from: the visitor start call or a fresh
 * registration. After each test, forgetUser drains the looper and the HTTP dispatcher before it
 * drops the UserManager singleton.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenlarix.english.common.bean.UserDispenseResponse;
import com.fenlarix.english.common.lib.loginuser.UserRelevantInfo;
import com.fenlarix.english.common.ui.bean.LoginRegistBean;
import com.fenlarix.english.login.ui.bean.VerifyBean;

import java.util.HashMap;

import app.login.net.LoginApi;
import app.network.client.RetrofitClient;
import app.usercache.UserManager;
import backend.stub.BackendServer;
import lib.tools.core.util.CryptoUtils;
import okhttp3.Dispatcher;

import org.junit.After;
import org.junit.BeforeClass;

/**
 * Tests against the backend stand-in extend this: it runs before the Application is made, and each
 * test forgets its signed-in user. The shared steps: a user from the stand-in, saved with its info
 * as the app's signed-in user.
 */
public abstract class TestLogin {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Called for its side effect, and its return value is unused.
        BackendServer.shared();
    }

    /**
     * Screens that earlier tests left open still hear the app's events; what they then ask the server
     * is answered while this test's user is still signed in, so no reply of a signed-out request
     * (which logs out and opens the start screen) reaches the next test.
     */
    @After
    public void forgetUser() throws InterruptedException {
        Dispatcher calls = RetrofitClient.getInstance().client.dispatcher();
        // Idling the main looper first lets pending screen events send their requests, and the
        // short sleep gives those calls time to reach OkHttp's dispatcher before the dispatcher is
        // polled until empty.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(100);
        TestWait.until(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        // Nulling the static field drops the shared instance that this test's user was saved
        // through.
        UserManager.instance = null;
    }

    public static void asNewVisitor() {
        UserDispenseResponse visitor = RetrofitClient.getInstance().create(LoginApi.class).start().blockingFirst().getData();
        UserRelevantInfo.CacheUser user = new UserRelevantInfo.CacheUser();
        user.userId = visitor.userInfo.id;
        user.token = visitor.jwtToken;
        // saveLoginUser returns an object that takes saveLoginUserInfo, so both saves go through
        // one chain.
        UserManager.getInstance().saveLoginUser(user, true).saveLoginUserInfo(visitor.userInfo);
    }

    /** An account made as the sign-up screen makes it (password sent encrypted); not signed in. */
    public static LoginRegistBean newAccount(String identify, String password) {
        LoginApi api = RetrofitClient.getInstance().create(LoginApi.class);
        // The code and its token come back in the backend's reply, and both go into the sign-up
        // map.
        VerifyBean code = api.getVerifyCode(identify, 1).blockingFirst().getData();
        HashMap<String, Object> signUp = new HashMap<>();
        signUp.put("identify", identify);
        signUp.put("password", CryptoUtils.encrypt(password));
        signUp.put("verifyCode", code.getCode());
        signUp.put("verifyToken", code.getVerifyToken());
        return api.register(signUp).blockingFirst().getData();
    }

    public static void asAccount(String identify, String password) {
        LoginRegistBean account = newAccount(identify, password);
        UserRelevantInfo.CacheUser user = new UserRelevantInfo.CacheUser();
        user.userId = account.getUserInfo().getId();
        user.token = account.getJwtToken();
        UserManager.getInstance().saveLoginUser(user, true).saveLoginUserInfo(account.getUserInfo());
    }
}
