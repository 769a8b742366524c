package app;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.CacheMemoryStaticUtils;
import com.fenlarix.english.ui.lesson.bean.LessonDetailBean;

import app.gift.Router;
import app.network.api.ApiService;
import app.network.client.RetrofitClient;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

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

    /** An older lesson page opened on its route for a module of lesson 1001, as a new visitor; each sound lasts 0.8 s. */
    public static <T extends Activity> T openOlderPage(String path, int position, Class<T> page) throws InterruptedException {
        asNewVisitor();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(800, 0));
        CacheMemoryStaticUtils.put("LessonDetailBean", detail(1001));
        Router.buildPostcard(path).withInt("position", position)
                .navigation(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        return Robolectric.buildActivity(page, TestWait.nextStartedActivity()).setup().get();
    }
}
