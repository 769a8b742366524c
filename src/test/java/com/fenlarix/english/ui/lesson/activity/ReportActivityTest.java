package com.fenlarix.english.ui.lesson.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.TestLesson;
import app.TestWait;
import app.constant2.NavConstants;
import app.lesson.course.award.LessonDataHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older lesson report shows the server's report of the lesson and marks its module done. */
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
    }
}
