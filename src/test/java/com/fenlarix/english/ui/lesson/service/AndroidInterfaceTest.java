/*
 * Sends TiGoStorage calls to AndroidInterface.callApp as JSON text and checks that put, get and
 * remove on the key "stars" act for each signed-in user separately. Each signIn saves a login user
 * with the given id and a token made from it. The @After hook clears UserManager's instance so the
 * next test starts with no user.
 */
package com.fenlarix.english.ui.lesson.service;

import static org.junit.Assert.assertEquals;

import com.fenlarix.english.common.lib.loginuser.UserRelevantInfo;

import app.usercache.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What a lesson page stores through the tiGo bridge comes back to it, kept apart for each child. */
@RunWith(RobolectricTestRunner.class)
public class AndroidInterfaceTest {

    @After
    public void forgetUser() {
        UserManager.instance = null;
    }

    private static void signIn(long userId) {
        UserRelevantInfo.CacheUser user = new UserRelevantInfo.CacheUser();
        user.userId = userId;
        user.token = "token" + userId;
        UserManager.getInstance().saveLoginUser(user, true);
    }

    /**
     * Builds {"action":"TiGoStorage","param":{"method":…,"key":"stars"}}, adding a "value" field
     * only when value is non-null; put answers "", and get answers the stored string or "" when
     * nothing is kept.
     */
    private static String storage(AndroidInterface tiGo, String method, String value) {
        return tiGo.callApp("{\"action\":\"TiGoStorage\",\"param\":{\"method\":\"" + method
                + "\",\"key\":\"stars\"" + (value == null ? "" : ",\"value\":\"" + value + "\"") + "}}");
    }

    @Test
    public void aStoredValueRoundTripsForItsUserOnly() {
        AndroidInterface tiGo = new AndroidInterface();
        signIn(41);
        assertEquals("", storage(tiGo, "put", "3"));
        assertEquals("3", storage(tiGo, "get", null));

        signIn(42);
        // User 42 gets "", even though user 41 stored "3", because values are kept apart for each
        // user.
        assertEquals("", storage(tiGo, "get", null));

        signIn(41);
        storage(tiGo, "remove", null);
        assertEquals("", storage(tiGo, "get", null));
        // Anything that isn't a call the bridge knows gives an empty answer.
        assertEquals("", tiGo.callApp("not json"));
    }
}
