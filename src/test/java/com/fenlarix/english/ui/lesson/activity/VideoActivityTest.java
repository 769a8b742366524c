/*
 * Opens a video module with Router.openModule(21, 0), with lesson 1001's detail cached under
 * "LessonDetailBean" and the first module's video registered with ShadowMediaPlayer at 3000 ms.
 * The activity finishes on its own once playback ends; after that, module 0 must be marked 2 and
 * module 1 set to 1.
 */
package com.fenlarix.english.ui.lesson.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.CacheMemoryStaticUtils;
import com.fenlarix.english.ui.lesson.bean.LessonDetailBean;

import app.TestLesson;
import app.TestLogin;
import app.TestWait;
import app.gift.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A video module plays its lesson's video; played to the end, the module is done and the lesson goes on. */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest extends TestLesson {

    @Test
    public void theVideoPlayedToItsEndMarksTheModuleDoneAndCloses() throws Exception {
        TestLogin.asNewVisitor();
        LessonDetailBean lesson = TestLesson.detail(1001);
        CacheMemoryStaticUtils.put("LessonDetailBean", lesson);
        // The device's decoder: the module's video lasts three seconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(lesson.getModelList().get(0).getFileUrl()),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        Robolectric.buildActivity(AppCompatActivity.class).setup();

        Router.openModule(21, 0);
        // The started intent is taken straight from the application's shadow, and it must name
        // VideoActivity before it is built.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        VideoActivity module = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();

        TestWait.until(module::isFinishing);
        // detail(1001) is read again after the page has finished, so these values show what the
        // module changed.
        assertEquals(2, TestLesson.detail(1001).getModelList().get(0).getIsOk());
        assertEquals(1, TestLesson.detail(1001).getModelList().get(1).getIsOk());
    }
}
