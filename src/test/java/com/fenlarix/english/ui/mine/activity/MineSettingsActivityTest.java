/*
 * Three tests, each run as a new visitor. In the log-out and cache tests, the tap opens a
 * confirmation; the test idles the main looper, checks where needed that nothing has changed yet,
 * and then taps tv_determine from the decor view. The eye-care test turns the switch on in one
 * settings page, then finds the overlay that EyeCareOverlay keeps for a second page by comparing
 * root views.
 */
package com.fenlarix.english.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import com.fenlarix.english.R;
import com.fenlarix.english.login.ui.activity.VisitorStartActivity;

import app.TestLogin;
import app.TestWait;
import app.common2.AppRouter;
import app.common2.CacheFileHelper;
import app.eyecare.EyeCare;
import app.eyecare.EyeCareOverlay;
import app.usercache.UserManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/** Logging out from the settings clears the user and goes back to the start screen; the cache is cleared after a confirmation; the eye-care switch tints the screens. */
@RunWith(RobolectricTestRunner.class)
public class MineSettingsActivityTest extends TestLogin {

    @Test
    public void logOutAfterConfirmingClearsTheUser() {
        TestLogin.asNewVisitor();
        Application app = RuntimeEnvironment.getApplication();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.openSetting(from);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MineSettingsActivity.class.getName(), next.getComponent().getClassName());
        MineSettingsActivity settings = Robolectric.buildActivity(MineSettingsActivity.class, next).setup().get();

        View logOut = settings.findViewById(R.id.sl_out);
        // A hidden row would still accept performClick, so visibility is checked on its own.
        assertEquals(View.VISIBLE, logOut.getVisibility());
        logOut.performClick();
        // Idling for a second lets the confirmation appear before its button is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Nothing happens until the parent confirms.
        assertTrue(UserManager.getInstance().isLoggedIn());
        settings.getWindow().getDecorView().findViewById(R.id.tv_determine).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertFalse(UserManager.getInstance().isLoggedIn());
        // Log-out must both finish the settings page and start VisitorStartActivity.
        assertTrue(settings.isFinishing());
        assertEquals(VisitorStartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theEyeCareSwitchTintsTheScreenAndIsKept() {
        TestLogin.asNewVisitor();
        ActivityController<MineSettingsActivity> first = Robolectric.buildActivity(MineSettingsActivity.class).setup();
        first.get().mSwitchButton.setChecked(true);
        // The flag must be set as soon as the switch changes, with no looper idling.
        assertTrue(EyeCare.isEyeCareEnabled());

        // Opened again over the first, the new screen gets a tint of its own.
        MineSettingsActivity settings = Robolectric.buildActivity(MineSettingsActivity.class).setup().get();
        View overlay = null;
        // Each value is an overlay view; the one whose root is this page's decor view belongs to
        // this page.
        for (View each : EyeCareOverlay.overlays.values()) {
            if (each.getRootView() == settings.getWindow().getDecorView()) overlay = each;
        }
        assertNotNull(overlay);
        // The background must be a ColorDrawable, or the cast fails.
        assertNotEquals(Color.TRANSPARENT, ((ColorDrawable) overlay.getBackground()).getColor());

        settings.mSwitchButton.setChecked(false);
        assertFalse(EyeCare.isEyeCareEnabled());
        // Turning the switch off on the second page must clear that same view's tint to
        // transparent.
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) overlay.getBackground()).getColor());
    }

    @Test
    public void clearingTheCacheAfterConfirmingDeletesTheDownloadedLessons() throws Exception {
        TestLogin.asNewVisitor();
        // The file gets 200 × 1024 = 204,800 zero bytes, enough that the shown size can't still
        // equal defaultCacheSize.
        File lesson = new File(CacheFileHelper.getLessonDir(1001), "index.html");
        lesson.getParentFile().mkdirs();
        Files.write(lesson.toPath(), new byte[200 * 1024]);
        // The flag marked here must be gone after clearing, as the last check shows.
        CacheFileHelper.markCacheFlag(lesson.getParent());
        MineSettingsActivity settings = Robolectric.buildActivity(MineSettingsActivity.class).setup().get();
        // The size label is empty until it is filled, so the test waits for text before comparing
        // it with defaultCacheSize.
        TestWait.until(() -> settings.tvClearValue.getText().length() > 0);
        assertNotEquals(settings.defaultCacheSize, settings.tvClearValue.getText().toString());

        settings.findViewById(R.id.rl_clear_cache).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settings.getWindow().getDecorView().findViewById(R.id.tv_determine).performClick();
        // The label returning to defaultCacheSize marks the end of clearing; the file and flag are
        // checked only then.
        TestWait.until(() -> settings.defaultCacheSize.equals(settings.tvClearValue.getText().toString()));
        assertFalse(lesson.exists());
        assertFalse(CacheFileHelper.hasCacheFlag(lesson.getParent()));
    }
}
