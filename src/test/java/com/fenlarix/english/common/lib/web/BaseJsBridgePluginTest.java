/*
 * Opens a page from the shared backend server in the portrait web activity and exchanges messages
 * with it over the JS bridge, without a real page script. pageSends hands the bridge a URL-encoded
 * message queue, as if the page had returned it, and then drains the main looper so the handlers
 * run. The test finds the bridge view through the key in the intent's "Web_Activity" extra. It
 * asks getBaseInfo and reads the reply from the last evaluated JavaScript, then sends a payment
 * event and expects the course list to open.
 */
package com.fenlarix.english.common.lib.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.fenlarix.component.web.PortraitWebActivity;
import com.fenlarix.english.ui.lesson.activity.CourseListActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.net.URLEncoder;

import app.TestLogin;
import app.TestWait;
import app.usercache.UserManager;
import app.web.WebLauncher;
import backend.stub.BackendServer;
import component.web.WebManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A page in the app's web view asks the app, through the bridge, who is signed in, and tells it that a subscription was paid. */
@RunWith(RobolectricTestRunner.class)
public class BaseJsBridgePluginTest extends TestLogin {

    /** The page's queued messages, as the bridge script hands them to the app. */
    private static void pageSends(BridgeWebView view, String messages) throws Exception {
        // The queue goes after the YY_FETCH_QUEUE prefix, URL-encoded in UTF-8, which is the form
        // handlerReturnData is given here.
        view.handlerReturnData(BridgeWebView.YY_FETCH_QUEUE + URLEncoder.encode(messages, "UTF-8"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePageLearnsTheSignedInUserAndAPaidSubscriptionOpensTheCourseMap() throws Exception {
        TestLogin.asAccount("web@example.com", "secret1");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebLauncher.open(from, BackendServer.shared().baseUrl() + "page");
        Intent web = TestWait.nextStartedActivity();
        assertEquals(PortraitWebActivity.class.getName(), web.getComponent().getClassName());
        Robolectric.buildActivity(PortraitWebActivity.class, web).setup();
        // WebManager's map is keyed by the intent's extra, so this reaches the same BridgeWebView
        // the activity set up.
        BridgeWebView view = WebManager.getInstance().agentWebs.get(web.getStringExtra("Web_Activity")).bridgeWebView;

        pageSends(view, "[{\"handlerName\":\"getBaseInfo\",\"callbackId\":\"cb_1\",\"data\":\"\"}]");
        String reply = shadowOf(view).getLastEvaluatedJavascript();
        // The reply's JSON is escaped twice inside the JavaScript call. Each quote around the
        // userId key therefore appears as three backslashes and a quote, and the id is the
        // signed-in user's.
        assertTrue(reply, reply.contains("cb_1") && reply.contains("\\\\\\\"userId\\\\\\\":\\\\\\\"" + UserManager.getInstance().getUserId() + "\\\\\\\""));

        // This message has no callbackId, so no reply is expected. Its data is itself a JSON
        // string that names the paysuccess event.
        pageSends(view, "[{\"handlerName\":\"eventKey\",\"data\":\"{\\\"event\\\":\\\"paysuccess\\\"}\"}]");
        assertEquals(CourseListActivity.class.getName(), TestWait.nextStartedActivity().getComponent().getClassName());
    }
}
