/*
 * Follows a new visitor from the start screen through age, mastery and placement to the library
 * hub, and checks a refused placement. The first test presses create and polls with real sleeps
 * and main-looper time until a start is recorded. It picks an age and a mastery the server lists,
 * builds each recorded screen in turn, and waits for the hub to show the level. It then drops the
 * UserManager singleton and relaunches the splash screen to check that the same visitor carries
 * on. The second test opens the placement page directly with an age and mastery the server
 * refuses, then checks the message and the retry control.
 */
package com.fenlarix.english.login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.fenlarix.english.R;
import com.fenlarix.english.ui.library.LibraryActivity2;
import com.fenlarix.english.ui.main.activity.CollectDispenseActivity;
import com.fenlarix.english.ui.main.activity.CollectProficiencyActivity;
import com.fenlarix.english.ui.main.activity.CollectUserInfoActivity;
import com.fenlarix.english.ui.main.bean.CollectProficiencyResponse;

import app.TestLogin;
import app.TestTouch;
import app.TestWait;
import app.common2.AppRouter;
import app.splash.SplashActivity;
import app.usercache.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** "Create a new visitor" gets a visitor from the server, which asks a new child's age and mastery, then opens the library hub at the level they gave. */
@RunWith(RobolectricTestRunner.class)
public class VisitorStartActivityTest extends TestLogin {

    @Test
    public void aNewVisitorIsAskedForTheChildsAge() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VisitorStartActivity start = Robolectric.buildActivity(VisitorStartActivity.class).setup().get();
        View create = start.findViewById(R.id.iv_start);
        TestTouch.pressAndRelease(create);

        Intent next = null;
        // Each round advances both real time and 100 ms of main-looper time, up to 100 rounds,
        // because creating the visitor waits on the server.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("nothing was opened", next);
        assertEquals(CollectUserInfoActivity.class.getName(), next.getComponent().getClassName());

        CollectUserInfoActivity ages = Robolectric.buildActivity(CollectUserInfoActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, ages.findViewById(R.id.f_3).getVisibility());

        // The age, then the mastery that the server offers for it, place the visitor at a level.
        TestTouch.pressAndRelease(ages.findViewById(R.id.f_6));
        next = TestWait.nextStartedActivity();
        assertEquals(CollectProficiencyActivity.class.getName(), next.getComponent().getClassName());
        CollectProficiencyActivity mastery = Robolectric.buildActivity(CollectProficiencyActivity.class, next).setup().get();
        TestWait.until(() -> TestWait.showsText(mastery.getWindow().getDecorView(), "Knows some words"));
        // findText returns the view that shows the mastery text; clicking it picks that mastery.
        TestWait.findText(mastery.getWindow().getDecorView(), "Knows some words").performClick();
        next = TestWait.nextStartedActivity();
        assertEquals(CollectDispenseActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(CollectDispenseActivity.class, next).setup();
        next = TestWait.nextStartedActivity();
        assertEquals(LibraryActivity2.class.getName(), next.getComponent().getClassName());
        LibraryActivity2 hub = Robolectric.buildActivity(LibraryActivity2.class, next).setup().get();
        // "Level 2" comes from the age and mastery picked above, as the server placed the visitor.
        TestWait.until(() -> TestWait.showsText(hub.getWindow().getDecorView(), "Level 2"));

        // A relaunch goes on to the hub as the same visitor.
        long visitor = UserManager.getInstance().getUserId();
        // Nulling the singleton forces the next getInstance to build a new manager. The id checked
        // below must therefore come from what was saved, not from memory.
        UserManager.instance = null;
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LibraryActivity2.class.getName(), TestWait.nextStartedActivity().getComponent().getClassName());
        assertEquals(visitor, UserManager.getInstance().getUserId());
    }

    @Test
    public void aPlacementThatTheServerRefusesShowsItsMessageAndOffersToTryAgain() throws Exception {
        // A mastery that the server offers from the age of 5, for a child of 3.
        CollectProficiencyResponse.MasteryListBean mastery = new CollectProficiencyResponse.MasteryListBean();
        mastery.masteryId = 2;
        // openDispense takes the age and mastery directly, skipping the age and mastery pages.
        AppRouter.openDispense(Robolectric.buildActivity(Activity.class).setup().get(), 3, mastery);
        CollectDispenseActivity page = Robolectric.buildActivity(CollectDispenseActivity.class, TestWait.nextStartedActivity()).setup().get();
        View retry = page.findViewById(R.id.tv_retry);
        // The retry control appears only after the server's refusal arrives, so the test waits for
        // it before reading the toast.
        TestWait.until(() -> retry.getVisibility() == View.VISIBLE);
        assertTrue(TestWait.showsText(ShadowToast.getLatestToast().getView(), "Choose how much English the child knows"));
        // A refusal leaves the page open rather than finishing it.
        assertFalse(page.isFinishing());
        retry.performClick();
        // Pressing retry hides the control at once, before any new reply comes back.
        assertEquals(View.GONE, retry.getVisibility());
    }
}
