/*
 * Creates orders through the payment API and opens each one's detail page through the router,
 * checking the status, the go-to-class button and the order's fields. open() shows the page and
 * waits until its number field holds the requested order number, which shows that the server's
 * data has arrived. order() returns the new order's number. The paid order's status comes from
 * BackendServer marking it paid before the page opens.
 */
package com.fenlarix.english.pay.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.fenlarix.english.R;
import com.fenlarix.english.pay.ui.bean.CourseOrderRequest;
import com.fenlarix.english.ui.lesson.activity.CourseListActivity;

import app.TestLogin;
import app.TestWait;
import app.gift.Router;
import app.network.client.RetrofitClient;
import app.usercache.UserManager;
import backend.stub.BackendServer;
import d.p.c.e.d.PaymentApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An order's page shows the server's order: a paid one offers the course, one that waits for its payment shows it pending, with its amount, course, channel and time. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest extends TestLogin {

    private static OrderDetailActivity open(String orderNo) throws Exception {
        // Router.openOrderDetail is given no context, so an activity is set up first for the
        // navigation.
        Robolectric.buildActivity(AppCompatActivity.class).setup();
        Router.openOrderDetail(orderNo);
        OrderDetailActivity page = Robolectric.buildActivity(OrderDetailActivity.class, TestWait.nextStartedActivity()).setup().get();
        // contentEquals compares the CharSequence directly, so the wait ends only when the number
        // shown equals the one asked for.
        TestWait.until(() -> orderNo.contentEquals(page.tvNumber.getText()));
        return page;
    }

    private static String order(int courseMarketId) {
        return RetrofitClient.getInstance().create(PaymentApi.class)
                .createOrder(new CourseOrderRequest(UserManager.getInstance().getUserId(), courseMarketId, "USD")).blockingFirst().getData().getOrderNo();
    }

    @Test
    public void aPaidOrderOffersTheCourseAndAnUnpaidOneIsPending() throws Exception {
        asAccount("order-page@example.com", "secret1");
        String paid = order(11);
        // Marked paid before the page opens, so the page's first load already sees the paid
        // status.
        BackendServer.shared().markPaid(paid);
        OrderDetailActivity page = open(paid);
        assertEquals(page.getString(R.string.en_co_TG_146), page.tv_status.getText().toString());
        assertEquals(View.VISIBLE, page.tvGoToClass.getVisibility());
        page.tvGoToClass.performClick();
        assertEquals(CourseListActivity.class.getName(), TestWait.nextStartedActivity().getComponent().getClassName());

        // Course market 12 is left unpaid; the fields checked below are this order as it was
        // created.
        OrderDetailActivity pending = open(order(12));
        assertEquals(pending.getString(R.string.en_co_TG_137), pending.tv_status.getText().toString());
        assertEquals(View.GONE, pending.tvGoToClass.getVisibility());
        // The order as made: the full course's price, the course, the card's channel and the time.
        assertEquals("199", pending.tvAmount.getText().toString());
        assertEquals("Full course", pending.tvCoursePurchased.getText().toString());
        assertEquals("All levels", pending.tvPurchasedType.getText().toString());
        assertEquals("stripe", pending.tvPaymentChannel.getText().toString());
        // Only the date part is compared, against today's local date, so the time of day shown may
        // be anything.
        assertTrue(pending.tvTime.getText().toString().startsWith(java.time.LocalDate.now().toString()));
    }
}
