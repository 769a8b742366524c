/*
 * Recorder subclasses the observer under test and captures which of its two hooks fires,
 * handleSuccess or handleResult. It uses a latch so the test thread can block until OkHttp's
 * thread answers. newVisitor signs in through that same observer path, and then each test sends
 * one request and asserts which hook got the reply and how the session looks afterwards.
 */
package app.network.observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenlarix.english.common.bean.UserDispenseResponse;
import com.fenlarix.english.common.lib.loginuser.UserRelevantInfo;

import app.TestLogin;
import app.login.net.LoginApi;
import app.network.client.RetrofitClient;
import app.network.model.ApiResponse;
import app.network.service.UserApiService;
import app.usercache.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Replies of the backend stand-in, through the app's Retrofit client, reaching ApiResultObserver. */
@RunWith(RobolectricTestRunner.class)
public class ApiResultObserverTest extends TestLogin {

    /** Records the reply; Retrofit answers on OkHttp's thread, so the caller waits with done(). */
    static class Recorder<T extends ApiResponse> extends ApiResultObserver<T> {
        final CountDownLatch replied = new CountDownLatch(1);
        /**
         * The fields are volatile because they are written on the reply thread and read on the
         * test thread after the latch.
         */
        volatile T success;
        volatile T failure;

        @Override
        public void handleSuccess(T response) {
            success = response;
            // countDown comes after the field write, so a caller that await releases sees the
            // reply.
            replied.countDown();
        }

        @Override
        public void handleResult(T response) {
            failure = response;
            replied.countDown();
        }

        Recorder<T> done() throws InterruptedException {
            // The test fails instead of hanging when neither hook runs within ten seconds.
            assertTrue("no reply", replied.await(10, TimeUnit.SECONDS));
            return this;
        }
    }

    private static UserDispenseResponse newVisitor() throws InterruptedException {
        Recorder<ApiResponse<UserDispenseResponse>> visitor = new Recorder<>();
        RetrofitClient.getInstance().create(LoginApi.class).start().subscribe(visitor);
        visitor.done();
        UserRelevantInfo.CacheUser user = new UserRelevantInfo.CacheUser();
        user.userId = visitor.success.getData().userInfo.id;
        user.token = visitor.success.getData().jwtToken;
        // Only saveLoginUser is called, without user info, and that is enough for isLoggedIn and
        // getUserId in these tests.
        UserManager.getInstance().saveLoginUser(user, true);
        return visitor.success.getData();
    }

    @Test
    public void successGoesToHandleSuccessAndABusinessErrorToTheCallersFailurePath() throws Exception {
        // A positive id shows that the visitor reply went through handleSuccess.
        assertTrue(newVisitor().userInfo.id > 0);

        Map<String, Object> login = new HashMap<>();
        login.put("identify", "nobody@example.com");
        login.put("password", "wrong");
        Recorder<ApiResponse> rejected = new Recorder<>();
        RetrofitClient.getInstance().create(LoginApi.class).login(login).subscribe(rejected);
        rejected.done();

        assertNull(rejected.success);
        // Code 500 with its message reaches handleResult rather than the success hook.
        assertEquals(500, rejected.failure.getCode());
        assertEquals("The account or password is wrong", rejected.failure.getMessage());
        assertTrue("a business error keeps the user", UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void anExpiredSessionLogsTheUserOut() throws Exception {
        newVisitor();
        UserRelevantInfo.CacheUser stale = new UserRelevantInfo.CacheUser();
        stale.userId = UserManager.getInstance().getUserId();
        stale.token = "expired-token";
        // The real user id paired with a token the backend does not accept makes the next call
        // come back as an expired session.
        UserManager.getInstance().saveLoginUser(stale, true);

        Recorder<ApiResponse> status = new Recorder<>();
        RetrofitClient.getInstance().create(UserApiService.class).getUserStatus(new HashMap<>()).subscribe(status);
        status.done();

        // Code 10009 reaches handleResult, and the user is also signed out, with the user id
        // dropping to 0.
        assertEquals(10009, status.failure.getCode());
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertEquals(0, UserManager.getInstance().getUserId());
    }
}
