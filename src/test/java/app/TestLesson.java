package app;

import com.blankj.utilcode.util.CacheMemoryStaticUtils;
import com.fenlarix.english.ui.lesson.bean.LessonDetailBean;

import app.network.api.ApiService;
import app.network.client.RetrofitClient;
import app.usercache.UserManager;
import backend.stub.BackendServer;

import org.junit.After;
import org.junit.BeforeClass;

import java.util.HashMap;
import java.util.Map;

/**
 * Tests of a lesson's modules extend this: the backend stand-in runs, each test forgets its user
 * and the cached lesson, and detail is a lesson's detail as the server gives it to the signed-in
 * user (level 1's lessons).
 */
public abstract class TestLesson {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.shared();
    }

    @After
    public void forgetUserAndLesson() {
        UserManager.instance = null;
        CacheMemoryStaticUtils.remove("LessonDetailBean");
    }

    public static LessonDetailBean detail(long lessonId) {
        Map<String, Object> params = new HashMap<>();
        params.put("lessonId", lessonId);
        params.put("packageId", 101);
        return RetrofitClient.getInstance().create(ApiService.class).getCourseDetail(params).blockingFirst().getData();
    }
}
