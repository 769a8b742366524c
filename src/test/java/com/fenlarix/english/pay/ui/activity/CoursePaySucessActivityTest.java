/*
 * Creates a real order through the payment API for the signed-in account, opens it as a free
 * order, and checks the receipt list and its email sheet. The receipt starts with four rows.
 * Sending the sheet, whose address is filled in from the account, adds a fifth row and relabels
 * the page button, after which a press finishes the page. The order of presses matters: the first
 * page-button press opens the sheet, and the last one closes the page.
 */
package com.fenlarix.english.pay.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.fenlarix.english.R;
import com.fenlarix.english.pay.ui.bean.CourseOrderRequest;
import com.fenlarix.english.pay.ui.bean.OrderInfoResponse;
import com.app.module.pay.router.PaymentRouter;

import app.TestLogin;
import app.TestWait;
import app.network.client.RetrofitClient;
import app.usercache.UserManager;
import d.p.c.e.d.PaymentApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A free order goes straight to its receipt, which is emailed to the account's address; then the button closes it. */
@RunWith(RobolectricTestRunner.class)
public class CoursePaySucessActivityTest extends TestLogin {

    @Test
    public void theReceiptIsEmailedThenTheButtonCloses() throws Exception {
        asAccount("receipt@example.com", "secret1");
        // Uses course market id 11 in USD; blockingFirst waits for the call, so the order number
        // is known before the receipt is opened.
        OrderInfoResponse order = RetrofitClient.getInstance().create(PaymentApi.class)
                .createOrder(new CourseOrderRequest(UserManager.getInstance().getUserId(), 11, "USD")).blockingFirst().getData();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PaymentRouter.openFreeOrder(from, order);
        Intent next = TestWait.nextStartedActivity();
        CoursePaySucessActivity receipt = Robolectric.buildActivity(CoursePaySucessActivity.class, next).setup().get();
        // A free order has no card: amount, type, time and number.
        assertEquals(4, receipt.adapter.getData().size());
        assertTrue(TestWait.showsText(receipt.mRecy, order.getOrderNo()));

        receipt.mBtn.performClick();
        EditText email = receipt.findViewById(R.id.email);
        assertEquals("receipt@example.com", email.getText().toString());
        // The sheet's own button (the page's has the same id).
        ((View) email.getParent().getParent()).findViewById(R.id.btn).performClick();
        // Sending does not finish within the click, so the test polls until the row count reaches
        // five rather than asserting at once.
        TestWait.until(() -> receipt.adapter.getData().size() == 5);
        assertEquals("Done", receipt.mBtn.getText().toString());
        receipt.mBtn.performClick();
        assertTrue(receipt.isFinishing());
        // ButterKnife takes clicks again once the looper runs: later tests' clicks count.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
