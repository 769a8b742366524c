/*
 * Drives a lesson's detail page from the course list to a finished module. A signed-in account
 * with the microphone granted fetches the first course from the API and opens it through
 * ClickTracker, and the page is built from the captured intent. Tapping the progress ring starts
 * the download, which is waited on until the ring is full and the lesson folder holds files.
 * Drawing the full ring loads the module list, which is awaited until it matches the lesson
 * detail's module count. The row at adapter position 1 then opens a video module, and once that
 * video finishes, the row's done mark is waited on until it shows.
 */
package com.fenlarix.english.ui.lesson.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlarix.english.R;
import com.fenlarix.english.common.lib.newhand.bean.LessonListBean;
import com.fenlarix.english.ui.lesson.adapter.LessonDetailAdapter;
import com.fenlarix.english.widget.view.CircleProgressView;

import app.TestLesson;
import app.TestWait;
import app.common2.CacheFileHelper;
import app.core.english.util.ClickTracker;
import app.network.api.ApiService;
import app.network.client.RetrofitClient;

import java.io.File;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The parents' lesson tab opens a lesson's page: its zip is downloaded and unpacked, then its modules are listed and open, and a module played to its end shows done. */
@RunWith(RobolectricTestRunner.class)
public class LessonDetailActivityTest extends TestLesson {

    @Test
    public void theLessonIsDownloadedThenItsModulesOpen() throws Exception {
        asAccount("detail@example.com", "secret1");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        bindDownloader();
        // Blocks on the first emission and takes the first lesson of the list, so the lesson id
        // used for the folder and the detail below is the one the page is opened with.
        LessonListBean lesson = RetrofitClient.getInstance().create(ApiService.class)
                .getCourseList(new HashMap<>()).blockingFirst().getData().getCourseInfoResultList().get(0);
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ClickTracker.openLesson(from, lesson);
        // The intent ClickTracker starts is captured rather than run, and Robolectric builds the
        // page from it so the page gets the same extras.
        Intent intent = TestWait.nextStartedActivity();
        LessonDetailActivity page = Robolectric.buildActivity(LessonDetailActivity.class, intent).setup().get();

        CircleProgressView progress = page.findViewById(R.id.circleProgressView);
        progress.performClick();
        // The lesson's folder is the one its modules read.
        File folder = new File(CacheFileHelper.getLessonDir(lesson.getLessonId()));
        // The folder is listed only after the ring is full, because File.list() returns null for a
        // folder that does not exist yet.
        TestWait.until(() -> progress.getProgress() == 1f);
        assertTrue(folder.list().length > 0);
        // The full ring, drawn, completes the dialog, which loads the lesson's modules.
        progress.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        RecyclerView list = page.findViewById(R.id.recy);
        // Both the adapter type and the count are checked, since the list may have another
        // adapter, or only part of the modules, before loading ends; the expected size is the
        // module count of detail() for the same lesson id.
        TestWait.until(() -> list.getAdapter() instanceof LessonDetailAdapter && ((LessonDetailAdapter) list.getAdapter()).getData().size() == detail(lesson.getLessonId()).getModelList().size());

        // A RecyclerView with no parent creates no view holders until it is measured and laid out;
        // 1000 by 2000 pixels leaves room for the rows looked up below.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        LessonDetailAdapter modules = (LessonDetailAdapter) list.getAdapter();
        // ShadowMediaPlayer needs media info for a data source before it can prepare it, so the
        // first module's file URL is given 3000 ms with no preparation delay and can play to its
        // end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(modules.getData().get(0).getFileUrl()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent video = TestWait.nextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        // The module played to its end is done, and the page, told so, shows it done.
        VideoActivity module = Robolectric.buildActivity(VideoActivity.class, video).setup().get();
        // The video activity finishes itself when playback ends, and only after that is the page
        // expected to show the module done.
        TestWait.until(module::isFinishing);
        // Each check lays the list out again, because a row rebound after the change is only
        // returned by findViewHolderForAdapterPosition once it has been laid out.
        TestWait.until(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            return list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ok).getVisibility() == View.VISIBLE;
        });
    }
}
