/*
 * Opens the course introduction page through ClickTracker.openCourseIntro with a page type, then
 * follows its main button under different accounts. The trial type orders the free trial and
 * finishes the page, and does so again on a second visit; with no account it leads to a
 * registration page. The system type leads to the card payment page, whose card payment is refused
 * with a toast. An unpaid order left on that path makes the next press show a dialog that opens
 * the order history, where the row can be paid or cancelled.
 */
package com.fenlarix.english.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenlarix.english.R;
import com.fenlarix.english.pay.ui.activity.CourseHistoryActivity;
import com.fenlarix.english.pay.ui.activity.CoursePayActivity;

import app.TestLogin;
import app.network.client.RetrofitClient;
import app.pay.net.PayApi;
import app.usercache.UserManager;
import com.fenlarix.english.pay.ui.bean.SubscribeOrderRequest;
import app.TestTouch;
import app.TestWait;
import app.core.english.util.ClickTracker;
import app.course.intro.CourseIntroduceDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The lesson tab's course page: the free trial's button orders it and goes to class; signed out, the button asks for a login; the full course is paid by card, which the stand-ins refuse; while its order waits, the order list pays or cancels it. */
@RunWith(RobolectricTestRunner.class)
public class CourseIntroduceActivityTest extends TestLogin {

    private CourseIntroduceActivity openTrialPage() throws Exception {
        return openPage(CourseIntroduceDataSource.TYPE_TRIAL);
    }

    private CourseIntroduceActivity openPage(int type) throws Exception {
        // Called before each page is opened, so that a press on an earlier page does not affect
        // the new one.
        TestTouch.forgetEarlierClicks();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ClickTracker.openCourseIntro(from, type);
        Intent next = TestWait.nextStartedActivity();
        assertEquals(CourseIntroduceActivity.class.getName(), next.getComponent().getClassName());
        // The tracker's intent is used to build the page by hand, so its extras reach the page
        // just as a real start would pass them.
        return Robolectric.buildActivity(CourseIntroduceActivity.class, next).setup().get();
    }

    @Test
    public void theFreeTrialIsOrderedAndGoesToClass() throws Exception {
        asAccount("intro@example.com", "secret1");
        CourseIntroduceActivity page = openTrialPage();
        TextView button = page.findViewById(R.id.tv);
        TestWait.until(() -> "Free trial".contentEquals(button.getText()));
        button.performClick();
        // The free order counts as done once the page finishes.
        TestWait.until(page::isFinishing);

        // The free order is complete, so the trial's page goes to class again with no order waiting.
        CourseIntroduceActivity again = openTrialPage();
        TextView next = again.findViewById(R.id.tv);
        TestWait.until(() -> next.getText().length() > 0);
        next.performClick();
        TestWait.until(again::isFinishing);
    }

    @Test
    public void signedOutTheButtonAsksForALogin() throws Exception {
        // There is no asAccount call here, so the test runs signed out.
        CourseIntroduceActivity page = openTrialPage();
        TextView button = page.findViewById(R.id.tv);
        TestWait.until(() -> "Free trial".contentEquals(button.getText()));
        button.performClick();
        Intent login = TestWait.nextStartedActivity();
        // Only the end of the class name is checked, since the registration page's class is not
        // imported here.
        assertTrue(login.getComponent().getClassName().endsWith("RegisterActivity"));
    }

    /** Presses the full course page's Buy button, which opens the card payment page; returns the intent that opens it. */
    private Intent buyTheFullCourse(CourseIntroduceActivity page) throws Exception {
        TextView button = page.findViewById(R.id.tv);
        TestWait.until(() -> "Buy now".contentEquals(button.getText()));
        button.performClick();
        Intent next = TestWait.nextStartedActivity();
        assertEquals(CoursePayActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void theFullCourseIsPaidByCardWhichIsRefusedHere() throws Exception {
        asAccount("card@example.com", "secret1");
        Intent next = buyTheFullCourse(openPage(CourseIntroduceDataSource.TYPE_SYSTEM));
        CoursePayActivity pay = Robolectric.buildActivity(CoursePayActivity.class, next).setup().get();
        // The full course's price, shown with a decimal as the payment page formats it.
        assertEquals("$199.0", pay.mPrice.getText().toString());

        // A complete card is entered so that the pay press reaches the payment step, which then
        // shows the refusal toast.
        pay.mCardInput.setCardNumber("4242424242424242");
        pay.mCardInput.setExpiryDate(12, 2030);
        pay.mCardInput.setCvcCode("123");
        // Reset so that only a toast from this press can end the wait.
        ShadowToast.reset();
        pay.mPayNow.performClick();
        TestWait.until(() -> ShadowToast.getLatestToast() != null);
        assertTrue(TestWait.showsText(ShadowToast.getLatestToast().getView(), "Card payments are not available"));
    }

    @Test
    public void whileAnOrderWaitsForItsPaymentTheOrderListPaysOrCancelsIt() throws Exception {
        asAccount("orders@example.com", "secret1");
        // A subscription order too, which the list of course orders leaves out.
        RetrofitClient.getInstance().create(PayApi.class)
                .saveSubscribeOrder(new SubscribeOrderRequest(UserManager.getInstance().getUserId(), 1, 3)).blockingFirst();
        CourseIntroduceActivity page = openPage(CourseIntroduceDataSource.TYPE_SYSTEM);
        // The pay page is never built, so this order stays unpaid and waiting.
        buyTheFullCourse(page);

        // The order is not paid, so the next one is refused, and the dialog leads to the order list.
        TestTouch.forgetEarlierClicks();
        // A second press on the same button now shows a dialog in the page's window instead of
        // opening the pay page.
        page.findViewById(R.id.tv).performClick();
        TestWait.until(() -> TestWait.showsText(page.getWindow().getDecorView(), "Too many payment attempts. Please try again later."));
        page.getWindow().getDecorView().findViewById(R.id.tv_ok).performClick();
        Intent next = TestWait.nextStartedActivity();
        assertEquals(CourseHistoryActivity.class.getName(), next.getComponent().getClassName());
        CourseHistoryActivity orders = Robolectric.buildActivity(CourseHistoryActivity.class, next).setup().get();
        // Exactly one row, the course order; the count would be two if the subscription order were
        // listed.
        TestWait.until(() -> orders.mRecy.getAdapter().getItemCount() == 1);
        // Measured and laid out by hand so that the row exists as a child that can be clicked.
        orders.mRecy.measure(0, 0);
        orders.mRecy.layout(0, 0, 1000, 2000);
        View row = orders.mRecy.getChildAt(0);
        TextView status = row.findViewById(R.id.pay_type);
        assertEquals("To be paid", status.getText().toString());

        row.findViewById(R.id.gobuy_container).performClick();
        // Paying from the row opens the card page again; the row stays, so cancel can be pressed
        // on the same view.
        assertEquals(CoursePayActivity.class.getName(), TestWait.nextStartedActivity().getComponent().getClassName());
        row.findViewById(R.id.cancel_container).performClick();
        TestWait.until(() -> "Cancelled".contentEquals(((TextView) orders.mRecy.getChildAt(0).findViewById(R.id.pay_type)).getText()));
    }
}
