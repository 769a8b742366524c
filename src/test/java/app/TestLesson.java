package app;

import com.blankj.utilcode.util.CacheMemoryStaticUtils;
import com.fenlarix.english.ui.lesson.bean.LessonDetailBean;

import app.network.api.ApiService;
import app.network.client.RetrofitClient;

import org.junit.After;

import java.util.HashMap;
import java.util.Map;

/**
 * Tests of a lesson's modules extend this: as TestLogin, and each test also forgets the cached
 * lesson; detail is a lesson's detail as the server gives it to the signed-in user (level 1's
 * lessons).
 */
public abstract class TestLesson extends TestLogin {

    @After
    public void forgetLesson() {
        CacheMemoryStaticUtils.remove("LessonDetailBean");
    }

    public static LessonDetailBean detail(long lessonId) {
        Map<String, Object> params = new HashMap<>();
        params.put("lessonId", lessonId);
        params.put("packageId", 101);
        return RetrofitClient.getInstance().create(ApiService.class).getCourseDetail(params).blockingFirst().getData();
    }
}
