package app.common2;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.CacheMemoryStaticUtils;
import com.fenlarix.english.ui.lesson.bean.LessonDetailBean;

import app.TestLogin;
import app.network.api.ApiService;
import app.network.client.RetrofitClient;
import app.usercache.UserManager;
import backend.stub.BackendServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

/** A module watched past 70 % is done, on the screen and on the server, and the next one opens. */
@RunWith(RobolectricTestRunner.class)
public class CourseProgressTrackerTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.shared();
    }

    @After
    public void forget() {
        UserManager.instance = null;
        CacheMemoryStaticUtils.remove("LessonDetailBean");
    }

    private static LessonDetailBean detail() {
        Map<String, Object> params = new HashMap<>();
        params.put("lessonId", 1001);
        params.put("packageId", 101);
        return RetrofitClient.getInstance().create(ApiService.class).getCourseDetail(params).blockingFirst().getData();
    }

    @Test
    public void finishingTheCurrentModuleMarksItDoneAndOpensTheNext() throws Exception {
        TestLogin.asNewVisitor();
        LessonDetailBean lesson = detail();
        assertEquals(1, lesson.getModelList().get(0).getIsOk());
        assertEquals(0, lesson.getModelList().get(1).getIsOk());
        CacheMemoryStaticUtils.put("LessonDetailBean", lesson);
        Robolectric.buildActivity(AppCompatActivity.class).setup();

        CourseProgressTracker tracker = CourseProgressTracker.newInstance();
        tracker.onVideoProgress(0.8, 0);
        for (int i = 0; i < 100 && lesson.getModelList().get(0).getIsOk() != 2; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(2, lesson.getModelList().get(0).getIsOk());
        assertEquals(1, lesson.getModelList().get(1).getIsOk());
        LessonDetailBean onServer = detail();
        assertEquals(2, onServer.getModelList().get(0).getIsOk());
        assertEquals(1, onServer.getModelList().get(1).getIsOk());
        assertEquals(0, onServer.getModelList().get(2).getIsOk());
    }
}
