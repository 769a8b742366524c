/*
 * Opens the older report page for module position 1 through openOlderPage and waits for its single
 * report row. It checks the lesson name and a "0/3" count, and that module 1 is now marked 2 while
 * module 2 is set to 1. It then waits until no network calls are running, opens the report again
 * from the first one and expects "1/3", which can only come from the server.
 */
package com.fenlarix.english.ui.lesson.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.TestLesson;
import app.TestWait;
import app.constant2.NavConstants;
import app.gift.Router;
import app.network.client.RetrofitClient;
import app.lesson.course.award.LessonDataHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older lesson report shows the server's report of the lesson and marks its module done, which the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest extends TestLesson {

    @Test
    public void theReportShowsTheLessonAndMarksItsModuleDone() throws Exception {
        ReportActivity report = openOlderPage(NavConstants.RoutePaths.reportPath, 1, ReportActivity.class);

        TestWait.until(() -> report.llReport.getChildCount() == 1);
        assertEquals("Hello", report.tvLessonName.getText().toString());
        assertTrue(TestWait.showsText(report.llReport, "0/3"));
        assertEquals(2, LessonDataHelper.getLessonInfoAt(1).getIsOk());
        assertEquals(1, LessonDataHelper.getLessonInfoAt(2).getIsOk());

        // The server kept the module done: the report opened again counts it.
        TestWait.until(() -> RetrofitClient.getInstance().client.dispatcher().runningCallsCount() == 0);
        // Position 1 is passed as an int extra, the same module index that openOlderPage used.
        Router.buildPostcard(NavConstants.RoutePaths.reportPath).withInt("position", 1).navigation(report);
        ReportActivity again = Robolectric.buildActivity(ReportActivity.class, TestWait.nextStartedActivity()).setup().get();
        TestWait.until(() -> again.llReport.getChildCount() == 1);
        assertTrue(TestWait.showsText(again.llReport, "1/3"));
    }
}
