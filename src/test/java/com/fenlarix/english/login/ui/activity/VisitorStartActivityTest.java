package com.fenlarix.english.login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.fenlarix.english.R;
import com.fenlarix.english.ui.main.activity.CollectUserInfoActivity;

import app.TestLogin;
import app.TestTouch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** "Create a new visitor" gets a visitor from the server, which asks a new child's age first. */
@RunWith(RobolectricTestRunner.class)
public class VisitorStartActivityTest extends TestLogin {

    @Test
    public void aNewVisitorIsAskedForTheChildsAge() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VisitorStartActivity start = Robolectric.buildActivity(VisitorStartActivity.class).setup().get();
        View create = start.findViewById(R.id.iv_start);
        TestTouch.pressAndRelease(create);

        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("nothing was opened", next);
        assertEquals(CollectUserInfoActivity.class.getName(), next.getComponent().getClassName());

        CollectUserInfoActivity ages = Robolectric.buildActivity(CollectUserInfoActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, ages.findViewById(R.id.f_3).getVisibility());
    }
}
