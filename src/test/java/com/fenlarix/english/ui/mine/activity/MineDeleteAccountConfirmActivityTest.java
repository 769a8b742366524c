/*
 * Logs in with an email and password, opens the deletion statement through AppRouter, and presses
 * its delete control, which must start the confirmation page. On that page a wrong password must
 * bring up the server's message and leave the user logged in. The right password must end with the
 * user logged out.
 */
package com.fenlarix.english.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.fenlarix.english.R;

import app.TestLogin;
import app.TestTouch;
import app.TestWait;
import app.common2.AppRouter;
import app.usercache.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Deleting the account goes from the statement to the password; a wrong password keeps it. */
@RunWith(RobolectricTestRunner.class)
public class MineDeleteAccountConfirmActivityTest extends TestLogin {

    @Test
    public void theAccountIsDeletedOnlyWithItsPassword() throws Exception {
        TestLogin.asAccount("parent@example.com", "secret1");
        Application app = RuntimeEnvironment.getApplication();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.openDeleteAccountStatement(from);
        // The first read of the queue takes the statement's intent, so the next read returns the
        // confirmation's.
        MineDeleteAccountStatementActivity statement = Robolectric.buildActivity(
                MineDeleteAccountStatementActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TestTouch.pressAndRelease(statement.findViewById(R.id.sl_delete_account));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MineDeleteAccountConfirmActivity.class.getName(), next.getComponent().getClassName());
        MineDeleteAccountConfirmActivity confirm = Robolectric.buildActivity(MineDeleteAccountConfirmActivity.class, next).setup().get();
        EditText password = confirm.findViewById(R.id.et_password);

        password.setText("wrong1");
        TestTouch.pressAndRelease(confirm.findViewById(R.id.sl_delete_account));
        TestWait.until(() -> TestWait.showsText(confirm.getWindow().getDecorView(), "The password is wrong"));
        // This is checked only after the message appears, so a deletion that had gone ahead anyway
        // would already have logged the user out.
        assertTrue(UserManager.getInstance().isLoggedIn());

        // The same field is reused; only the password given to asAccount is accepted.
        password.setText("secret1");
        TestTouch.pressAndRelease(confirm.findViewById(R.id.sl_delete_account));
        // Being logged out is the only sign of deletion that the test checks.
        TestWait.until(() -> !UserManager.getInstance().isLoggedIn());
    }
}
