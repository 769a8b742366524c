package com.fenlarix.english.ui.lesson.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/** The older lesson report shows the server's report of the lesson and marks its module done. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest extends TestLesson {

    @Test
    public void theReportShowsTheLessonAndMarksItsModuleDone() throws Exception {
        asNewVisitor();
        CacheMemoryStaticUtils.put("LessonDetailBean", TestLesson.detail(1001));
        Router.buildPostcard(NavConstants.RoutePaths.reportPath).withInt("position", 1)
                .navigation(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, TestWait.nextStartedActivity()).setup().get();

        TestWait.until(() -> report.llReport.getChildCount() == 1);
        assertEquals("Hello", report.tvLessonName.getText().toString());
        assertTrue(TestWait.showsText(report.llReport, "0/3"));
        assertEquals(2, LessonDataHelper.getLessonInfoAt(1).getIsOk());
        assertEquals(1, LessonDataHelper.getLessonInfoAt(2).getIsOk());
    }
}
