/*
 * Drives the app's entry activity under Robolectric along two start paths and checks where each
 * one lands. The first resolves the launcher intent through the package manager and starts the
 * splash screen with it. It then polls the main looper in real time until a start is recorded,
 * checks the values saved under "sp_save", and builds the visitor start screen from the recorded
 * intent. The second signs an account in through TestLogin and starts the splash screen with
 * routing extras. It then follows the recorded starts: first the library, then the routed page.
 */
package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.fenlarix.english.R;
import com.fenlarix.english.login.ui.activity.VisitorStartActivity;
import com.fenlarix.english.ui.library.LibraryActivity2;
import com.fenlarix.english.ui.mine.activity.VoucherCodeActivity;

import app.TestLogin;
import app.TestWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** A new install, started from the manifest's launcher, loads the config and shows the visitor start; a push opens its page. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends TestLogin {

    @Test
    public void aNewInstallFetchesTheConfigAndReachesTheVisitorStartScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        // Checking the first resolved entry catches another activity that also claims
        // MAIN/LAUNCHER in the manifest. The next line reuses that same entry, so the test starts
        // what a device would start.
        assertEquals(SplashActivity.class.getName(), launchers.get(0).activityInfo.name);

        Robolectric.buildActivity(SplashActivity.class, main.setClassName(app, launchers.get(0).activityInfo.name)).setup();
        Intent next = null;
        // The start work finishes off the main thread, so each round sleeps in real time and then
        // drains the main looper. Up to 100 rounds of 100 ms gives about ten seconds before the
        // null check fails with its message.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("nothing was opened", next);
        assertEquals(VisitorStartActivity.class.getName(), next.getComponent().getClassName());
        // These preferences are read only after a start was recorded, so they show what the splash
        // flow wrote before it moved on.
        assertEquals("ID", SPUtils.getInstance("sp_save").getString("key_iso_code"));
        assertEquals(1, SPUtils.getInstance("sp_save").getInt("EVALUATION_CHANNEL"));

        Activity start = Robolectric.buildActivity(VisitorStartActivity.class, next).setup().get();
        assertEquals("I have an account", ((TextView) start.findViewById(R.id.tv_have_account)).getText().toString());
    }

    @Test
    public void aPushOpensItsPageOnceTheLibraryHasLoaded() throws Exception {
        TestLogin.asAccount("push@example.com", "secret1");
        Application app = RuntimeEnvironment.getApplication();
        // A notification's tap: the launcher with the message's data as string extras.
        Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)
                .putExtra("routeingUrl", "/app/voucher/code").putExtra("routeingSubType", "2")).setup();
        Intent library = TestWait.nextStartedActivity();
        assertEquals(LibraryActivity2.class.getName(), library.getComponent().getClassName());

        // The voucher page is expected only after the library activity runs its setup. The splash
        // screen itself is not expected to start it.
        Robolectric.buildActivity(LibraryActivity2.class, library).setup();
        Intent pushed = TestWait.nextStartedActivity();
        assertEquals(VoucherCodeActivity.class.getName(), pushed.getComponent().getClassName());
    }
}
