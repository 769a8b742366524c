package com.fenlarix.english.ui.lesson.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import app.TestLesson;
import app.TestWait;
import app.constant2.NavConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older story page reads a module's pages aloud one after another; at the end, the next-or-replay page opens the lesson's next module. */
@RunWith(RobolectricTestRunner.class)
public class StoryActivityTest extends TestLesson {

    @Test
    public void theStoryPlaysItsPagesThenOffersTheNextModule() throws Exception {
        StoryActivity story = openOlderPage(NavConstants.RoutePaths.storyPath, 1, StoryActivity.class);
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
