package app;

import com.fenlarix.english.ui.lesson.bean.LessonDetailBean;

import app.network.api.ApiService;
import app.network.client.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

/** Tests' shared step: a lesson's detail as the server gives it to the signed-in user (level 1's lessons). */
public final class TestLesson {

    public static LessonDetailBean detail(long lessonId) {
        Map<String, Object> params = new HashMap<>();
        params.put("lessonId", lessonId);
        params.put("packageId", 101);
        return RetrofitClient.getInstance().create(ApiService.class).getCourseDetail(params).blockingFirst().getData();
    }
}
