/*
 * Lesson tests build on the sign-in helpers: detail fetches a lesson straight from the test
 * backend, and openOlderPage chains a visitor sign-in, stubbed media lengths and the cached lesson
 * before routing. bindDownloader wires FileDownloader's service into the test process so that
 * downloads run without a second process. The cached lesson is static state under the key
 * "LessonDetailBean", which the tests and the pages share.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.CacheMemoryStaticUtils;
import com.fenlarix.english.ui.lesson.bean.LessonDetailBean;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import app.gift.Router;
import app.network.api.ApiService;
import app.network.client.RetrofitClient;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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
        // blockingFirst waits on the calling thread for the first reply, so callers get the data
        // without running the looper.
        return RetrofitClient.getInstance().create(ApiService.class).getCourseDetail(params).blockingFirst().getData();
    }

    /** The system's part of a download: FileDownloader's service, which the library's manifest declares, answers its binding. */
    public static void bindDownloader() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric builds and creates the service so that onBind can return its binder, and
        // every bindService call for that component name then gets it.
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), service.onBind(new Intent()));
        // On a device the service runs in a process of its own; here it shares the app's, and a
        // service made after the app's first download takes the app's message flow, so the app
        // takes it back.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    /** An older lesson page opened on its route for a module of lesson 1001, as a new visitor; each sound lasts 0.8 s. */
    public static <T extends Activity> T openOlderPage(String path, int position, Class<T> page) throws InterruptedException {
        asNewVisitor();
        // MediaInfo(800, 0) means a duration of 800 ms and no preparation delay, for every source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(800, 0));
        CacheMemoryStaticUtils.put("LessonDetailBean", detail(1001));
        // The route is navigated from a throwaway activity that has been set up, and the page is
        // then built from the intent that the navigation started, so the extras, position
        // included, reach it.
        Router.buildPostcard(path).withInt("position", position)
                .navigation(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        return Robolectric.buildActivity(page, TestWait.nextStartedActivity()).setup().get();
    }
}
