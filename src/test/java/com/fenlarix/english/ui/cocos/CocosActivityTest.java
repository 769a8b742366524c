/*
 * Plays a web-built module. It caches lesson 1002's detail, writes a small index page at the path
 * the lesson's first module gives, opens module 0 through the router and then follows the WebView.
 * The page first loads the bridge asset; finishing that load makes the app evaluate JavaScript
 * that loads the lesson file. The test then calls the tiGo JavaScript interface directly, as the
 * page would: first an HTTP request whose answer comes back tagged with its unique id, then a
 * close that starts the next module and finishes this one.
 */
package com.fenlarix.english.ui.cocos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.CacheMemoryStaticUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.fenlarix.component.web.WebFragment;
import com.fenlarix.english.ui.lesson.bean.LessonDetailBean;
import com.fenlarix.english.ui.lesson.service.AndroidInterface;

import app.TestLesson;
import app.TestLogin;
import app.TestWait;
import app.common2.LearningTracker;
import app.gift.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** A web-built module plays its lesson's local page, and when the page ends the lesson goes on to the next module. */
@RunWith(RobolectricTestRunner.class)
public class CocosActivityTest extends TestLesson {

    @Test
    public void theModulePlaysItsPageAndThePagesEndOpensTheNextModule() throws Exception {
        TestLogin.asNewVisitor();
        LessonDetailBean lesson = TestLesson.detail(1002);
        // Cached under LessonDetailBean before the module is opened; the index path on the next
        // line is built from the lesson's first module.
        CacheMemoryStaticUtils.put("LessonDetailBean", lesson);
        File index = new File(LearningTracker.getLessonIndexPath(1002, lesson.getModelList().get(0)));
        assertTrue(FileIOUtils.writeFileFromString(index, "<html><body>colours</body></html>"));
        // Gives Router.openModule a live activity to start from; the intent is then read back with
        // TestWait.
        Robolectric.buildActivity(AppCompatActivity.class).setup();

        Router.openModule(20, 0);
        Intent intent = TestWait.nextStartedActivity();
        assertEquals(CocosActivity.class.getName(), intent.getComponent().getClassName());
        CocosActivity module = Robolectric.buildActivity(CocosActivity.class, intent).setup().get();
        WebView page = ((WebFragment) module.getSupportFragmentManager().getFragments().get(0)).webView;
        // The bridge page opens first; once it has loaded, the app asks it to go to the lesson's page.
        assertEquals("file:///android_asset/cp_wb_bridge.html", shadowOf(page).getLastLoadedUrl());
        // Robolectric does not fire page events by itself, so the client's onPageFinished is
        // called by hand with the bridge URL.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        TestWait.until(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).contains("loadUrl"));
        // Backslashes are stripped because the path is escaped inside the evaluated script.
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().replace("\\", "").contains(index.getAbsolutePath()));

        // The page reports its progress itself and gets the answer of its request.
        AndroidInterface tiGo = (AndroidInterface) shadowOf(page).getJavascriptInterface("tiGo");
        // The request is sent as JSON with an action, a url, a method, params and the unique id
        // that the answer echoes.
        tiGo.callApp("{\"action\":\"" + AndroidInterface.KEY_ACTION_HTTP + "\",\"param\":{\"url\":\"api/course/speed\",\"method\":\"POST\","
                + "\"unique\":\"speed-1\",\"params\":{\"lessonId\":1002}}}");
        TestWait.until(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).contains("speed-1"));

        // The page ends the module through the tiGo bridge; the clouds close and the next module opens.
        tiGo.callApp("{\"action\":\"TiGoClose\",\"param\":{\"closeNext\":\"" + AndroidInterface.REPLAY_OR_NEXT + "\"}}");
        Intent next = TestWait.nextStartedActivity();
        assertEquals(CocosActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("position", -1));
        assertTrue(module.isFinishing());
    }
}
