/*
 * Opens the about page through AppRouter from a plain activity and rebuilds it from the captured
 * intent. It then taps the terms-of-use row and checks that PortraitWebActivity was started.
 */
package com.fenlarix.english.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.fenlarix.component.web.PortraitWebActivity;
import com.fenlarix.english.R;

import app.TestTouch;
import app.common2.AppRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The about page opens the terms of use in the app's web page. */
@RunWith(RobolectricTestRunner.class)
public class AboutUSActivityTest {

    @Test
    public void theTermsOpenInTheWebPage() {
        // A plain activity gives AppRouter the starting context it needs.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.openAceAbout(from);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AboutUSActivity.class.getName(), next.getComponent().getClassName());
        AboutUSActivity about = Robolectric.buildActivity(AboutUSActivity.class, next).setup().get();

        // The earlier-clicks state is reset right before the only click, so a click recorded by an
        // earlier test can't block this one.
        TestTouch.forgetEarlierClicks();
        about.findViewById(R.id.rl_terms_use).performClick();
        // Lets ButterKnife's click debouncing take clicks again (its flag outlives the test).
        shadowOf(Looper.getMainLooper()).idle();
        // The page is opened for a result, from the about page.
        Intent web = shadowOf(about).getNextStartedActivity();
        // A null means the click started nothing from the about page.
        assertNotNull("the terms opened nothing", web);
        assertEquals(PortraitWebActivity.class.getName(), web.getComponent().getClassName());
    }
}
