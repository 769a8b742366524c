package com.fenlarix.english.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.fenlarix.english.R;
import com.fenlarix.english.pay.ui.activity.CoursePayActivity;

import app.TestLogin;
import app.TestTouch;
import app.TestWait;
import app.core.english.util.ClickTracker;
import app.course.intro.CourseIntroduceDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The lesson tab's course page: the free trial's button orders it and goes to class; signed out, the button asks for a login; the full course is paid by card, which the stand-ins refuse. */
@RunWith(RobolectricTestRunner.class)
public class CourseIntroduceActivityTest extends TestLogin {

    private CourseIntroduceActivity openTrialPage() throws Exception {
        return openPage(CourseIntroduceDataSource.TYPE_TRIAL);
    }

    private CourseIntroduceActivity openPage(int type) throws Exception {
        TestTouch.forgetEarlierClicks();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ClickTracker.openCourseIntro(from, type);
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

    @Test
    public void theFullCourseIsPaidByCardWhichIsRefusedHere() throws Exception {
        asAccount("card@example.com", "secret1");
        CourseIntroduceActivity page = openPage(CourseIntroduceDataSource.TYPE_SYSTEM);
        TextView button = page.findViewById(R.id.tv);
        TestWait.until(() -> "Buy now".contentEquals(button.getText()));
        button.performClick();
        Intent next = TestWait.nextStartedActivity();
        assertEquals(CoursePayActivity.class.getName(), next.getComponent().getClassName());
        CoursePayActivity pay = Robolectric.buildActivity(CoursePayActivity.class, next).setup().get();
        assertEquals("$199.0", pay.mPrice.getText().toString());

        pay.mCardInput.setCardNumber("4242424242424242");
        pay.mCardInput.setExpiryDate(12, 2030);
        pay.mCardInput.setCvcCode("123");
        ShadowToast.reset();
        pay.mPayNow.performClick();
        TestWait.until(() -> ShadowToast.getLatestToast() != null);
        assertTrue(TestWait.showsText(ShadowToast.getLatestToast().getView(), "Card payments are not available"));
    }
}
