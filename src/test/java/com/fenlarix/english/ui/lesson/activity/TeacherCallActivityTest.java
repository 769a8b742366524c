package com.fenlarix.english.ui.lesson.activity;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.CacheMemoryStaticUtils;

import app.TestLesson;
import app.TestWait;
import app.constant2.NavConstants;
import app.gift.Router;
import app.lesson.course.award.LessonDataHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The older teacher call plays the teacher's video; when it ends, the module is done, the next one opens up, and the call closes. */
@RunWith(RobolectricTestRunner.class)
public class TeacherCallActivityTest extends TestLesson {

    @Test
    public void theCallEndsWithTheVideoAndMarksTheModuleDone() throws Exception {
        asNewVisitor();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(800, 0));
        CacheMemoryStaticUtils.put("LessonDetailBean", TestLesson.detail(1001));
        Router.buildPostcard(NavConstants.RoutePaths.teachersCallPath).withInt("position", 0)
                .navigation(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        TeacherCallActivity call = Robolectric.buildActivity(TeacherCallActivity.class, TestWait.nextStartedActivity()).setup().get();

        TestWait.until(call::isFinishing);
        assertEquals(2, LessonDataHelper.getLessonInfoAt(0).getIsOk());
        assertEquals(1, LessonDataHelper.getLessonInfoAt(1).getIsOk());
    }
}
