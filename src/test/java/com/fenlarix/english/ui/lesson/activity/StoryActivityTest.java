/*
 * Opens the older story page at module 1. The page starts at "1/2", turns to its second page on
 * its own, and then starts the next-or-replay page. A LessonPage subscriber is registered on the
 * default EventBus only while that page is set up, and it must receive at least one
 * LessonDetaiEventBean. The current module must then be marked 2, and the next button must start
 * the sing module.
 */
package com.fenlarix.english.ui.lesson.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.fenlarix.english.lib.event.LessonDetaiEventBean;

import app.TestLesson;
import app.TestWait;
import app.constant2.NavConstants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older story page reads a module's pages aloud one after another; at the end, the next-or-replay page opens the lesson's next module. */
@RunWith(RobolectricTestRunner.class)
public class StoryActivityTest extends TestLesson {

    /** Listens as the older lesson page does. */
    public static class LessonPage {
        /**
         * Events are collected rather than checked as they arrive, so the test can assert after it
         * has unregistered.
         */
        final List<LessonDetaiEventBean> heard = new ArrayList<>();

        @Subscribe
        public void onLessonDetailEvent(LessonDetaiEventBean bean) {
            heard.add(bean);
        }
    }

    @Test
    public void theStoryPlaysItsPagesThenOffersTheNextModule() throws Exception {
        StoryActivity story = openOlderPage(NavConstants.RoutePaths.storyPath, 1, StoryActivity.class);
        assertEquals("1/2", story.tvIndicator.getText().toString());

        TestWait.until(() -> story.viewPager.getCurrentItem() == 1);
        assertEquals("2/2", story.tvIndicator.getText().toString());
        Intent after = TestWait.nextStartedActivity();
        assertEquals(NextReplayActivity.class.getName(), after.getComponent().getClassName());

        // The lesson's page hears of the progress.
        LessonPage lessonPage = new LessonPage();
        // Registered only around setup, so only events posted while the next-or-replay page is
        // created are heard; unregistering right after keeps this subscriber off the shared
        // default bus in later tests.
        EventBus.getDefault().register(lessonPage);
        NextReplayActivity choice = Robolectric.buildActivity(NextReplayActivity.class, after).setup().get();
        EventBus.getDefault().unregister(lessonPage);
        assertFalse(lessonPage.heard.isEmpty());
        // The module is marked done on the lesson's page.
        assertEquals(2, choice.currentLesson.getIsOk());
        choice.mNext.performClick();
        assertEquals(SingActivity.class.getName(), TestWait.nextStartedActivity().getComponent().getClassName());
    }
}
