/*
 * Opens the older teacher call for module 0 through openOlderPage and waits for it to finish on
 * its own, with no taps. Module 0 must then be marked 2 and module 1 set to 1.
 */
package com.fenlarix.english.ui.lesson.activity;

import static org.junit.Assert.assertEquals;

import app.TestLesson;
import app.TestWait;
import app.constant2.NavConstants;
import app.lesson.course.award.LessonDataHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older teacher call plays the teacher's video; when it ends, the module is done, the next one opens up, and the call closes. */
@RunWith(RobolectricTestRunner.class)
public class TeacherCallActivityTest extends TestLesson {

    @Test
    public void theCallEndsWithTheVideoAndMarksTheModuleDone() throws Exception {
        TeacherCallActivity call = openOlderPage(NavConstants.RoutePaths.teachersCallPath, 0, TeacherCallActivity.class);

        TestWait.until(call::isFinishing);
        assertEquals(2, LessonDataHelper.getLessonInfoAt(0).getIsOk());
        assertEquals(1, LessonDataHelper.getLessonInfoAt(1).getIsOk());
    }
}
