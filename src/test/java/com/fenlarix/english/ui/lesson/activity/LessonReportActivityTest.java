/*
 * Navigates the lesson report route from a bare host activity, builds the report from the started
 * intent, and checks that only the first two of its three star views are selected.
 */
package com.fenlarix.english.ui.lesson.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import app.TestWait;
import app.constant2.NavConstants;
import app.gift.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older lesson report opens on its route and shows two of its three stars. */
@RunWith(RobolectricTestRunner.class)
public class LessonReportActivityTest {

    @Test
    public void theReportShowsTwoOfThreeStars() throws Exception {
        Router.buildPostcard(NavConstants.RoutePaths.lessonReportPath)
                .navigation(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        // The intent the router started is reused, so the report gets the same extras a real
        // navigation would give it.
        LessonReportActivity report = Robolectric.buildActivity(LessonReportActivity.class, TestWait.nextStartedActivity()).setup().get();
        assertTrue(report.mStar1.isSelected() && report.mStar2.isSelected());
        assertFalse(report.mStar3.isSelected());
    }
}
