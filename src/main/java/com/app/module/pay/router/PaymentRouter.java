/*
 * Each method builds a route postcard and navigates from the given activity. Those that carry an
 * order store it in the memory cache first, so the target screen finds it when it starts.
 */
package com.app.module.pay.router;

import android.app.Activity;

import com.blankj.utilcode.util.CacheMemoryStaticUtils;
import com.fenlarix.english.pay.ui.bean.OrderInfoResponse;

import app.gift.Router;

/**
 * The older purchase flow: the order travels to the pay screens in the memory cache under
 * "orderInfo", where they read it.
 */
public class PaymentRouter {

    public static void openPurchase(Activity activity) {
        Router.buildPostcard("/pay/course/purchase").navigation(activity);
    }

    /** Card payment of the order. */
    public static void openPayment(Activity activity, OrderInfoResponse orderInfo) {
        // The key must match the one the pay screens read, and a later put replaces the earlier
        // order.
        CacheMemoryStaticUtils.put("orderInfo", orderInfo);
        Router.buildPostcard("/pay/payactivity").navigation(activity);
    }

    /**
     * toPayment is another name for openPayment.
     */
    public static void toPayment(Activity activity, OrderInfoResponse orderInfo) {
        openPayment(activity, orderInfo);
    }

    /** An order that costs nothing needs no payment: straight to the receipt. */
    public static void openFreeOrder(Activity activity, OrderInfoResponse orderInfo) {
        navigateToSuccess(activity, orderInfo);
    }

    public static void navigateToSuccess(Activity activity, OrderInfoResponse orderInfo) {
        CacheMemoryStaticUtils.put("orderInfo", orderInfo);
        Router.buildPostcard("/pay/course_pay_sucess").navigation(activity);
    }

    public static void navigateToFailure(Activity activity, String error) {
        // The error text travels as a string extra named error rather than through the cache.
        Router.buildPostcard("/pay/course_pay_faile").withString("error", error).navigation(activity);
    }

    /** Too many unpaid orders: the order list, where they can be paid or cancelled. */
    public static void handlePayLimit(Activity activity) {
        Router.buildPostcard("/pay/course_history_list").navigation(activity);
    }
}
