package com.fenlarix.english.ui.lesson.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.CacheMemoryStaticUtils;

import app.TestLesson;
import app.TestWait;
import app.constant2.NavConstants;
import app.gift.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The older story page reads a module's pages aloud one after another; at the end, the next-or-replay page opens the lesson's next module. */
@RunWith(RobolectricTestRunner.class)
public class StoryActivityTest extends TestLesson {

    @Test
    public void theStoryPlaysItsPagesThenOffersTheNextModule() throws Exception {
        asNewVisitor();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(800, 0));
        CacheMemoryStaticUtils.put("LessonDetailBean", TestLesson.detail(1001));
        Router.buildPostcard(NavConstants.RoutePaths.storyPath).withInt("position", 1)
                .navigation(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        StoryActivity story = Robolectric.buildActivity(StoryActivity.class, TestWait.nextStartedActivity()).setup().get();
        assertEquals("1/2", story.tvIndicator.getText().toString());

        TestWait.until(() -> story.viewPager.getCurrentItem() == 1);
        assertEquals("2/2", story.tvIndicator.getText().toString());
        Intent after = TestWait.nextStartedActivity();
        assertEquals(NextReplayActivity.class.getName(), after.getComponent().getClassName());

        NextReplayActivity choice = Robolectric.buildActivity(NextReplayActivity.class, after).setup().get();
        // The module is marked done on the lesson's page.
        assertEquals(2, choice.currentLesson.getIsOk());
        choice.mNext.performClick();
        assertEquals(SingActivity.class.getName(), TestWait.nextStartedActivity().getComponent().getClassName());
    }
}
