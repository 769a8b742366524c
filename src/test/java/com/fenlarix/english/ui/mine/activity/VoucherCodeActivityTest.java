/*
 * Opens the voucher page through AppRouter as a new visitor and types two codes into the same
 * field. The unknown code must show the server's message while the page stays open. The valid code
 * must finish the page, after which a new MainActivity on its third page must show a subscription
 * date.
 */
package com.fenlarix.english.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlarix.english.R;
import com.fenlarix.english.ui.main.activity.MainActivity;

import app.TestLogin;
import app.TestTouch;
import app.TestWait;
import app.common2.AppRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A voucher code is redeemed once; an unknown code gets the server's message and the screen stays. */
@RunWith(RobolectricTestRunner.class)
public class VoucherCodeActivityTest extends TestLogin {

    @Test
    public void aValidCodeIsRedeemedAndAnUnknownOneRefused() throws Exception {
        TestLogin.asNewVisitor();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.openVoucherCode(from);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VoucherCodeActivity.class.getName(), next.getComponent().getClassName());
        VoucherCodeActivity screen = Robolectric.buildActivity(VoucherCodeActivity.class, next).setup().get();
        EditText code = screen.findViewById(R.id.et_voucher_code);

        code.setText("NOPE99");
        TestTouch.pressAndRelease(screen.findViewById(R.id.ael_btn));
        TestWait.until(() -> TestWait.showsText(screen.getWindow().getDecorView(), "This code is not valid"));
        // This is checked after the message appears, so a finish that followed the refusal would
        // already show.
        assertFalse(screen.isFinishing());

        // The same screen is reused, so a refusal must leave it able to take a second code.
        code.setText("WELCOME30");
        TestTouch.pressAndRelease(screen.findViewById(R.id.ael_btn));
        TestWait.until(screen::isFinishing);

        // The Me tab shows the subscription that the code started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mVp.setCurrentItem(2);
        TestWait.until(() -> String.valueOf(((TextView) main.findViewById(R.id.time_content)).getText()).startsWith("Subscribed until"));
    }
}
