/*
 * Builds the feedback page as a new visitor, picks the second category, types text, submits, and
 * then waits for the page to finish.
 */
package com.fenlarix.english.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlarix.english.R;

import app.TestLogin;
import app.TestWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Feedback is sent with its category once there is text, and the page closes. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest extends TestLogin {

    @Test
    public void feedbackWithTextIsSent() throws Exception {
        TestLogin.asNewVisitor();
        FeedBackActivity page = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        RecyclerView categories = page.findViewById(R.id.recy);
        // The test measures and lays out the list by hand so that its rows exist as children;
        // without this, getChildAt(1) could be null.
        categories.measure(0, 0);
        categories.layout(0, 0, 1000, 1000);
        categories.getChildAt(1).performClick();
        // Tapping the second row must leave selectedType at 2.
        assertEquals(2, page.selectedType);

        // Nothing to send yet.
        assertFalse(page.findViewById(R.id.submit).isClickable());
        ((EditText) page.findViewById(R.id.inputView)).setText("The song page has no sound.");
        page.findViewById(R.id.submit).performClick();
        // Finishing is the only sign of a successful send that the test checks.
        TestWait.until(page::isFinishing);
    }
}
