package com.fenlarix.english.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.fenlarix.english.R;

import app.TestLogin;
import app.TestWait;
import app.core.english.util.ClickTracker;
import app.course.intro.CourseIntroduceDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The lesson tab's course page: the free trial's button orders it and goes to class; signed out, the button asks for a login. */
@RunWith(RobolectricTestRunner.class)
public class CourseIntroduceActivityTest extends TestLogin {

    private CourseIntroduceActivity openTrialPage() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ClickTracker.openCourseIntro(from, CourseIntroduceDataSource.TYPE_TRIAL);
        Intent next = TestWait.nextStartedActivity();
        assertEquals(CourseIntroduceActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CourseIntroduceActivity.class, next).setup().get();
    }

    @Test
    public void theFreeTrialIsOrderedAndGoesToClass() throws Exception {
        asAccount("intro@example.com", "secret1");
        CourseIntroduceActivity page = openTrialPage();
        TextView button = page.findViewById(R.id.tv);
        TestWait.until(() -> "Free trial".contentEquals(button.getText()));
        button.performClick();
        TestWait.until(page::isFinishing);
    }

    @Test
    public void signedOutTheButtonAsksForALogin() throws Exception {
        CourseIntroduceActivity page = openTrialPage();
        TextView button = page.findViewById(R.id.tv);
        TestWait.until(() -> "Free trial".contentEquals(button.getText()));
        button.performClick();
        Intent login = TestWait.nextStartedActivity();
        assertTrue(login.getComponent().getClassName().endsWith("RegisterActivity"));
    }
}
