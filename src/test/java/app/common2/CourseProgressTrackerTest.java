/*
 * Both tests cache lesson 1001, set up an activity, and feed onVideoProgress a ratio above the
 * threshold, then poll until the cached module's isOk changes. In the assertions the first module
 * goes from 1 to 2, and the second goes from 0 to 1.
 */
package app.common2;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.CacheMemoryStaticUtils;
import com.fenlarix.english.ui.lesson.bean.LessonDetailBean;

import app.TestLesson;
import app.TestLogin;
import app.TestWait;
import app.network.HttpConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A module watched past 70 % is done, on the screen and on the server, and the next one opens. */
@RunWith(RobolectricTestRunner.class)
public class CourseProgressTrackerTest extends TestLesson {

    @Test
    public void finishingTheCurrentModuleMarksItDoneAndOpensTheNext() throws Exception {
        TestLogin.asNewVisitor();
        LessonDetailBean lesson = TestLesson.detail(1001);
        assertEquals(1, lesson.getModelList().get(0).getIsOk());
        assertEquals(0, lesson.getModelList().get(1).getIsOk());
        CacheMemoryStaticUtils.put("LessonDetailBean", lesson);
        // The lesson is cached and an activity is set up before newInstance, an order that both
        // tests keep.
        Robolectric.buildActivity(AppCompatActivity.class).setup();

        CourseProgressTracker tracker = CourseProgressTracker.newInstance();
        tracker.onVideoProgress(0.8, 0);
        TestWait.until(() -> lesson.getModelList().get(0).getIsOk() == 2);

        assertEquals(2, lesson.getModelList().get(0).getIsOk());
        assertEquals(1, lesson.getModelList().get(1).getIsOk());
        // A second fetch shows that the server stored the change, not only the cached copy.
        LessonDetailBean onServer = TestLesson.detail(1001);
        assertEquals(2, onServer.getModelList().get(0).getIsOk());
        assertEquals(1, onServer.getModelList().get(1).getIsOk());
        assertEquals(0, onServer.getModelList().get(2).getIsOk());
    }

    @Test
    public void aProgressTheServerRefusesIsSentAgainOnTheNextTick() throws Exception {
        TestLogin.asNewVisitor();
        LessonDetailBean lesson = TestLesson.detail(1001);
        CacheMemoryStaticUtils.put("LessonDetailBean", lesson);
        Robolectric.buildActivity(AppCompatActivity.class).setup();
        CourseProgressTracker tracker = CourseProgressTracker.newInstance();
        String server = HttpConfig.getInstance().getConfig().getBaseUrl();

        // A path the server does not know, as a failing request.
        HttpConfig.getInstance().getConfig().setBaseUrl(server + "unknown/");
        tracker.onVideoProgress(0.8, 0);
        // requestInProgress turning false marks the failed call as finished, so the base URL is
        // restored only after that call.
        TestWait.until(() -> !tracker.requestInProgress);
        HttpConfig.getInstance().getConfig().setBaseUrl(server);
        assertEquals(1, lesson.getModelList().get(0).getIsOk());

        // 0.9 is a later tick that is still above the threshold, so the tracker sends again while
        // the server is reachable.
        tracker.onVideoProgress(0.9, 0);
        TestWait.until(() -> lesson.getModelList().get(0).getIsOk() == 2);
        assertEquals(2, TestLesson.detail(1001).getModelList().get(0).getIsOk());
    }
}
