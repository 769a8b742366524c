/*
 * Drives the subscription page from the mine page's route, through the product choice and the
 * pay-mode dialog, then follows the two ways to pay. choosePayMode is shared by both tests: it
 * waits for the two products, picks the second, opens the dialog and returns it. The Midtrans test
 * also keeps an older, stopped subscription page, to show that only the page on top reacts. The
 * Google Play test expects a toast and no new page.
 */
package com.fenlarix.english.pay.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlarix.component.web.LandscapeWebActivity;
import com.fenlarix.english.pay.R;
import com.fenlarix.english.pay.ui.dialog.PayModeLandscapeDialog;

import app.TestLogin;
import app.TestTouch;
import app.TestWait;
import app.level.cache.PayRouter;
import component.web.WebManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The subscription page lists the products; paying saves an order and opens the way to pay it. */
@RunWith(RobolectricTestRunner.class)
public class CoursePurchaseActivityTest extends TestLogin {

    /**
     * Depth-first search of the view tree for the first PayModeLandscapeDialog, returning null if
     * there is none; the dialog is a view, so it is found inside the page's own decor view.
     */
    private static PayModeLandscapeDialog findDialog(View view) {
        if (view instanceof PayModeLandscapeDialog) return (PayModeLandscapeDialog) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                PayModeLandscapeDialog found = findDialog(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the page as the mine page does for the signed-in user, chooses the second product and asks how to pay. */
    private static PayModeLandscapeDialog choosePayMode() throws Exception {
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        PayRouter.openCoursePurchase(mine, "My profile");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CoursePurchaseActivity.class.getName(), intent.getComponent().getClassName());
        CoursePurchaseActivity page = Robolectric.buildActivity(CoursePurchaseActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.recy);
        // Products load asynchronously, so both rows must be present before the price label, which
        // then shows the first product's price, is read.
        TestWait.until(() -> list.getAdapter().getItemCount() == 2);
        TextView pay = page.findViewById(R.id.tv_pay);
        assertEquals("Rp79000.0", pay.getText().toString());

        // Rows exist as children only after measure and layout; without these calls getChildAt(1)
        // would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1600, 1200);
        // Runs before the row tap so that clicks from earlier tests do not affect this one.
        TestTouch.forgetEarlierClicks();
        list.getChildAt(1).findViewById(R.id.sl_level).performClick();
        // Choosing the second product replaces the price label with its price, so the pay button
        // now pays that product.
        assertEquals("$29.99", pay.getText().toString());
        TestTouch.pressAndRelease(pay);
        PayModeLandscapeDialog dialog = findDialog(page.getWindow().getDecorView());
        assertEquals("Pay with Google Play", ((TextView) dialog.findViewById(R.id.pay_google).findViewById(R.id.tv_des)).getText().toString());
        return dialog;
    }

    @Test
    public void payingWithMidtransSavesTheOrderAndOpensItsPage() throws Exception {
        TestLogin.asNewVisitor();
        // A subscription page opened before, left below the one that takes the choice, takes no part in it.
        ActivityController<CoursePurchaseActivity> below = Robolectric.buildActivity(CoursePurchaseActivity.class).setup();
        RecyclerView belowList = below.get().findViewById(R.id.recy);
        TestWait.until(() -> belowList.getAdapter().getItemCount() == 2);
        below.pause().stop();
        PayModeLandscapeDialog dialog = choosePayMode();
        // Midtrans is the way chosen at first.
        TestTouch.pressAndRelease(dialog.findViewById(R.id.tv_pay));
        Intent web = TestWait.nextStartedActivity();
        assertEquals(LandscapeWebActivity.class.getName(), web.getComponent().getClassName());
        String url = WebManager.getInstance().getConfig(web.getStringExtra("Web_Activity")).getUrl().getUrl();
        // The web page's address is read from WebManager's config under the Web_Activity extra,
        // and it must carry the saved order's number as orderNo.
        assertTrue(url, url.contains("pay/midtrans?orderNo=ORDER"));
        // Resuming the older page and running the main looper for a second gives that page time to
        // react; no new activity may appear.
        below.start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void googlePlayIsRefusedWhereThereIsNoStore() throws Exception {
        TestLogin.asNewVisitor();
        PayModeLandscapeDialog dialog = choosePayMode();
        TestTouch.pressAndRelease(dialog.findViewById(R.id.pay_google));
        // Tapping the Google Play row sets the dialog's pay-mode type to 4.
        assertEquals(4, dialog.payModeType);
        // Cleared so that the toast awaited below can only come from this payment attempt.
        ShadowToast.reset();
        TestTouch.pressAndRelease(dialog.findViewById(R.id.tv_pay));
        TestWait.until(() -> ShadowToast.getLatestToast() != null);
        // The store's absence (en_co_TG_301), said once the order is saved; no page opens.
        assertTrue(TestWait.showsText(ShadowToast.getLatestToast().getView(), "en_co_TG_301"));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
