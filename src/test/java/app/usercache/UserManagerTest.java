/*
 * Checks the UserManager singleton's login state and expiry against the user it saves. Each test
 * takes its manager from getInstance. The @After hook nulls the static instance, so the next test
 * starts without state held in memory. The user helper builds a cached user whose token is derived
 * from its id.
 */
package app.usercache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenlarix.english.common.lib.loginuser.UserRelevantInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    @After
    public void forgetInstance() {
        UserManager.instance = null;
    }

    /**
     * Builds a cached user for a test; for example, id 8 gives the token "jwt-8", which the later
     * getToken check expects.
     */
    private static UserRelevantInfo.CacheUser user(long id, long expiresInMs) {
        UserRelevantInfo.CacheUser user = new UserRelevantInfo.CacheUser();
        user.userId = id;
        user.token = "jwt-" + id;
        user.expiredIn = expiresInMs;
        return user;
    }

    @Test
    public void loginStateFollowsTheSavedUserUntilTheCacheIsCleared() {
        UserManager manager = UserManager.getInstance();
        assertFalse(manager.isLoggedIn());

        manager.saveLoginUser(user(7, 0), false);
        assertEquals(7, manager.getUserId());
        // The second argument of saveLoginUser is the login status. With false, the user id is
        // stored but isLoggedIn stays false.
        assertFalse("a visitor is saved but not logged in", manager.isLoggedIn());

        manager.saveLoginUser(user(8, 0), true);
        assertTrue(manager.isLoggedIn());
        assertEquals("jwt-8", manager.getToken());

        manager.clearCache();
        assertFalse(manager.isLoggedIn());
        // clearCache resets the user id to 0 as well as the login state.
        assertEquals(0, manager.getUserId());
    }

    @Test
    public void loginExpiresOnlyAfterItsDurationAndNeverWithoutOne() {
        UserManager manager = UserManager.getInstance();
        manager.saveLoginUser(user(1, 60_000), true);
        assertFalse(manager.isLoginExpired());

        manager.saveLoginUser(user(1, -1), true);
        assertTrue("a duration already past has expired", manager.isLoginExpired());

        UserRelevantInfo.CacheUser noExpiry = user(1, 0);
        manager.saveLoginUser(noExpiry, true);
        noExpiry.expiredIn = 0;
        UserRelevantInfo info = new UserRelevantInfo();
        info.loginUser = noExpiry;
        info.loginStatus = true;
        // The zero-expiry record is written straight to the preferences under SP_NAME through
        // UserCacheUtils, with loginStatus true. This way the stored record itself carries
        // expiredIn 0 when isLoginExpired is checked.
        UserCacheUtils.saveUserInfo(manager.context.getSharedPreferences(UserManager.SP_NAME, 0), info);
        assertFalse("no expiry time never counts as expired", manager.isLoginExpired());
    }
}
