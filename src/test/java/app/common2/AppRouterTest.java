/*
 * Each test routes from a bare activity, reads the intent that the shadow application recorded,
 * and builds the target screen from that intent. This checks both the extras and what the screen
 * then loads from the test backend. The download cases bind FileDownloader first, so that the
 * download service answers inside the test process.
 */
package app.common2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlarix.english.R;
import com.fenlarix.english.ui.cocos.CocosActivity;
import com.fenlarix.english.ui.download.CommonDownloadActivity;
import com.fenlarix.english.ui.expand.cell.SnackToolsCell;
import com.fenlarix.english.ui.lesson.activity.CourseDetailActivity;
import com.fenlarix.english.ui.lesson.activity.CourseListActivity;
import com.fenlarix.english.ui.share.ShareActivity;

import app.TestLesson;
import app.TestTouch;
import app.TestWait;
import backend.stub.BackendServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A route opens its screen with the extras that the caller set, and the screen loads with them. */
@RunWith(RobolectricTestRunner.class)
public class AppRouterTest extends TestLesson {

    @Test
    public void openCourseDetailOpensTheLessonAndItsModulesLoad() throws Exception {
        asNewVisitor();

        // The lesson's resources are already here, so the modules show without a download.
        File lessonFiles = new File(CacheFileHelper.getLessonDir(1001), "hello");
        lessonFiles.mkdirs();
        Files.write(new File(lessonFiles, "index.html").toPath(), "<html></html>".getBytes());
        // markCacheFlag takes the zip's full URL on the test backend, which is built from the
        // running server's base URL.
        CacheFileHelper.markCacheFlag(BackendServer.shared().baseUrl() + "files/lesson/1001.zip");

        Application app = RuntimeEnvironment.getApplication();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The values 101 and 1001 come back below as the screen's packageId and lessonId.
        AppRouter.openCourseDetail(from, 101, "Week 1", 1001, "Starter", "Hello", 1);
        // getNextStartedActivity takes the intent off the shadow's queue, so it can be read only
        // once.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing was opened", next);
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());

        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, next).setup().get();
        assertEquals(1001, detail.lessonId);
        assertEquals(101, detail.packageId);
        RecyclerView modules = detail.findViewById(R.id.recy);
        // The adapter fills only after the server replies, so the count is polled rather than read
        // at once.
        TestWait.until(() -> modules.getAdapter() != null && modules.getAdapter().getItemCount() >= 4);
        // The placeholder, then the lesson's three modules in order.
        assertEquals(4, modules.getAdapter().getItemCount());
        // Without a measure and a layout pass the RecyclerView has no child views, and 2000 by 600
        // pixels leaves room for the cells read below.
        modules.measure(0, 0);
        modules.layout(0, 0, 2000, 600);
        // Child 1 skips the placeholder at index 0.
        TextView first = modules.getChildAt(1).findViewById(R.id.tv_module_name);
        assertEquals("Watch", first.getText().toString());
    }

    @Test
    public void aLessonWithoutItsFilesIsDownloadedBeforeItsModulesShow() throws Exception {
        asNewVisitor();
        bindDownloader();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.openCourseDetail(from, 101, "Week 1", 1001, "Starter", "Hello", 1);
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, TestWait.nextStartedActivity()).setup().get();

        // The download page fetches the lesson's zip and unpacks it into the lesson's folder; its
        // curtain closes, and the page shows the modules.
        RecyclerView modules = detail.findViewById(R.id.recy);
        // isShown makes the wait last until the list is actually visible, not just until it is
        // filled.
        TestWait.until(() -> modules.getAdapter() != null && modules.getAdapter().getItemCount() == 4 && modules.isShown());
        // The unpacked folder hello-words comes from the backend's zip, unlike the hello folder
        // that the first test writes by hand.
        assertTrue(new File(CacheFileHelper.getLessonDir(1001), "hello-words/index.html").exists());
        // The clouds part and go, and the modules take the taps.
        TestWait.until(() -> detail.getWindow().getDecorView().findViewById(R.id.cloud_cell) == null);
    }

    @Test
    public void theMapsBannerGameIsDownloadedThenOpensInTheGameScreen() throws Exception {
        asNewVisitor();
        bindDownloader();
        // The banner is the course list's cell_center_top view, and it has to be shown before it
        // can take the press.
        SnackToolsCell banner = Robolectric.buildActivity(CourseListActivity.class).setup().get().findViewById(R.id.cell_center_top);
        TestWait.until(banner::isShown);
        TestTouch.pressAndRelease(banner);
        Intent next = TestWait.nextStartedActivity();
        assertEquals(CommonDownloadActivity.class.getName(), next.getComponent().getClassName());

        CommonDownloadActivity page = Robolectric.buildActivity(CommonDownloadActivity.class, next).setup().get();
        Intent game = TestWait.nextStartedActivity();
        assertEquals(CocosActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(2, game.getIntExtra("type", 0));
        // The path extra points at the downloaded game, which must exist on disk, and the download
        // page finishes itself once it has handed over.
        assertTrue(new File(game.getStringExtra("path")).exists());
        assertTrue(page.isFinishing());
    }

    @Test
    public void openShareOpensTheSharePage() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // A null second argument is accepted, and the share page still opens.
        AppRouter.openShare(from, null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was opened", next);
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        // Setting up the page shows that it builds from that intent without throwing.
        Robolectric.buildActivity(ShareActivity.class, next).setup();
    }
}
