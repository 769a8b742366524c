/*
 * Checks the update offer against the shared backend server. Before each test the server offers a
 * newer version, and the checker's static flags are reset. After each test the server is told to
 * offer nothing newer. The test starts a bare AppCompatActivity and waits for the offer text in
 * its window. It then closes the dialog and checks the static showing flag and the version saved
 * under "KEY_UPDATE".
 */
package app.update.check;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.fenlarix.english.R;

import app.TestTouch;
import app.TestWait;
import backend.stub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** When the server has a newer version, the first screen that starts offers it; closing the offer is remembered. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateCheckerTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Starting the server once per class, before any activity exists, means the offer calls in
        // the hooks always reach a running server.
        BackendServer.shared();
    }

    @Before
    public void offerANewVersion() throws Exception {
        BackendServer.shared().offerVersion("1.1.0", 0, "New lessons are here");
        // The check runs once a process; each test is a new start.
        AppUpdateChecker.isChecking = false;
        AppUpdateChecker.dialogShown = false;
    }

    @After
    public void offerNothing() throws Exception {
        // Restoring the shared server's offer keeps later test classes in the same JVM from
        // meeting the dialog.
        BackendServer.shared().offerVersion("1.0.0", 2, "");
    }

    @Test
    public void theFirstScreenOffersTheNewVersionAndClosingItIsRemembered() throws Exception {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View window = screen.getWindow().getDecorView();
        TestWait.until(() -> TestWait.showsText(window, "New lessons are here"));
        assertTrue(AppUpdateChecker.isUpdateDialogShowing);

        TestTouch.pressAndRelease(window.findViewById(R.id.iv_close));
        assertFalse(AppUpdateChecker.isUpdateDialogShowing);
        // startsWith is used because the saved value begins with the offered version and may carry
        // more after it.
        assertTrue(SPUtils.getInstance("sp_save").getString("KEY_UPDATE").startsWith("1.1.0"));
    }
}
