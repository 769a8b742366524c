/*
 * Checks MainActivity, the parents' area, after a login. The first test calls
 * LoginRouter.onLoginSuccess and expects it to start MainActivity. It then checks that the sticky
 * login event was handled: the Amplitude user id is set, EventBus logged nothing at WARN or above,
 * and the lessons tab lists two lessons. The second test opens the About page from the home tab's
 * about row. Sticky events are cleared after each test so none carries over into the next.
 */
package com.fenlarix.english.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.amplitude.api.Amplitude;
import com.fenlarix.english.R;
import com.fenlarix.english.ui.home.bean.HomeBean;
import com.fenlarix.english.ui.mine.activity.AboutUSActivity;
import com.fenlarix.english.ui.lesson.fragment.LessonListFragment;

import app.TestLogin;
import app.TestWait;
import app.analytics.AnalyticsTracker;
import app.login.router.LoginRouter;
import app.usercache.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** A login opens the parents' area, and its LoginEvent, posted before the area registers, still reaches it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends TestLogin {

    @After
    public void forgetStickyEvents() {
        // Sticky events stay in the default EventBus between tests, so a login event left over
        // could be delivered to a later test's MainActivity.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void theLoginPostedBeforeTheAreaOpensReachesIt() throws Exception {
        TestLogin.asNewVisitor();
        // The analytics state is reset so the user id checked below can only come from this login.
        AnalyticsTracker.reset();
        Application app = RuntimeEnvironment.getApplication();
        // A bare Activity plays the login screen, which is all onLoginSuccess is given.
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        LoginRouter.onLoginSuccess(login);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the parents' area was not opened", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The event reached onLoginEvent, which handled it whole with the tabs' views in place.
        assertEquals("lingoAce_" + UserManager.getInstance().getUserId(), Amplitude.getInstance().getUserId());
        assertTrue(ShadowLog.getLogsForTag("EventBus").stream().noneMatch(log -> log.type >= Log.WARN));

        // The lessons tab lists the level's lessons from the server.
        LessonListFragment lessons = (LessonListFragment) main.fragments.get(1);
        RecyclerView list = lessons.getView().findViewById(R.id.recy);
        TestWait.until(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void theHomeTabsAboutRowOpensTheAboutPage() throws Exception {
        TestLogin.asNewVisitor();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = main.fragments.get(0).getView().findViewById(R.id.rv);
        // The release build lists no developer row: the slogan closes the list, after the about row.
        TestWait.until(() -> home.getAdapter().getItemViewType(home.getAdapter().getItemCount() - 1) == HomeBean.ITEM_SLOGAN_VIEW);
        // The slogan is last and the about row is expected just before it.
        int about = home.getAdapter().getItemCount() - 2;
        assertEquals(HomeBean.ITEM_ABOUT_VIEW, home.getAdapter().getItemViewType(about));
        home.measure(0, 0);
        // A 20000-pixel-tall layout binds every row, so findViewHolderForAdapterPosition finds the
        // about row instead of returning null.
        home.layout(0, 0, 1000, 20000);
        home.findViewHolderForAdapterPosition(about).itemView.performClick();
        assertEquals(AboutUSActivity.class.getName(), TestWait.nextStartedActivity().getComponent().getClassName());
    }
}
