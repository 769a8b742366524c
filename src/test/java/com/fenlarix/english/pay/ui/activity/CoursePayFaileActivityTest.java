/*
 * Routes to the payment-failed page by its path with an error string, then checks that the started
 * intent names the page, that the page shows that string and that its button finishes it.
 */
package com.fenlarix.english.pay.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.fenlarix.english.R;

import app.gift.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The payment-failed page shows the error it was opened with, and its button goes back. */
@RunWith(RobolectricTestRunner.class)
public class CoursePayFaileActivityTest {

    @Test
    public void theErrorIsShownAndTheButtonGoesBack() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Navigation from a plain activity is only recorded on the application's shadow; the next
        // line takes the intent from there, and the page is then built by hand from it.
        Router.buildPostcard("/pay/course_pay_faile").withString("error", "The card was declined").navigation(from);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CoursePayFaileActivity.class.getName(), next.getComponent().getClassName());
        CoursePayFaileActivity page = Robolectric.buildActivity(CoursePayFaileActivity.class, next).setup().get();
        assertEquals("The card was declined", ((TextView) page.findViewById(R.id.message)).getText().toString());
        page.findViewById(R.id.btn).performClick();
        assertTrue(page.isFinishing());
    }
}
