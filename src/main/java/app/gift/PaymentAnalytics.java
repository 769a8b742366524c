/*
 * Sends payment-funnel events to AnalyticsTracker: the buy-now click, the payment-method page, the
 * pay-now click and a successful payment. The three amount-based methods follow one pattern: skip
 * when currency or amount is empty, put both in a map, add productId only when it is positive,
 * then track the event.
 */
package app.gift;

import android.text.TextUtils;
import android.util.Pair;

import app.analytics.AnalyticsTracker;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.MapUtils;

import java.util.HashMap;

public class PaymentAnalytics {

	/**
	 * 购买按钮点击
	 * @param payMode 支付模式（3表示Midtrans支付，4表示Google支付）
	 */
	public static void trackBuyNow( int payMode) {
		// Logged at error level before the mode check, so every call is logged, including modes
		// that send no event.
		LogUtils.e("print", "buyNow2 payMode=" + payMode);
		// Only modes 3 and 4 send an event. Both use the same event name and differ only in the
		// payment method value.
		if (payMode == 3) {
			// midtrans
			HashMap<String, String> params1 = MapUtils.newHashMap();
			params1.put("payment method", "midtrans");
			AnalyticsTracker.track("click buy now2", params1);
		} else if (payMode == 4) {
			// google
			HashMap<String, String> params2 = MapUtils.newHashMap();
			params2.put("payment method", "google");
			AnalyticsTracker.track("click buy now2", params2);
		}
	}

	/**
	 * 选择支付页面埋点
	 * @param currency 货币代码
	 * @param amount 金额
	 */
	public static void trackChoosePaymentPage(long productId,String currency, String amount) {
		// An empty or null currency or amount drops the event. The amount is sent as the caller's
		// string and is not parsed.
		if(TextUtils.isEmpty(currency) || TextUtils.isEmpty(amount)){
			return;
		}
		// The amount key has two spaces between "Payment" and "total", and all three events use
		// these same keys.
		HashMap<String, String> params = MapUtils.newHashMap(
				Pair.create("Payment currency", currency),
				Pair.create("Payment  total amount", amount)
		);
		// Zero or negative ids are left out. For example, productId 0 sends only currency and
		// amount.
		if (productId > 0) {
			params.put("productId", String.valueOf(productId));
		}
		AnalyticsTracker.track("Choose payment method page", params);
	}


	/**
	 * 支付点击埋点
	 * @param currency 货币代码
	 * @param amount 金额
	 * @param productId 产品ID
	 */
	public static void trackPayNow( long productId,String currency, String amount) {
		// params:
		// Payment currency
		// Payment  total amount
		LogUtils.e("print", "currency=" + currency + "    money=" + amount + "   productId=" +productId );
		// The log line above runs even when this check then drops the event.
		if(TextUtils.isEmpty(currency) || TextUtils.isEmpty(amount)){
			return;
		}
		HashMap<String, String> params = MapUtils.newHashMap(
				Pair.create("Payment currency", currency),
				Pair.create("Payment  total amount", amount)
		);
		if (productId > 0) {
			params.put("productId", String.valueOf(productId));
		}
		// The params match trackChoosePaymentPage's; only the event name differs.
		AnalyticsTracker.track("Pay now", params);
	}


	/**
	 * 支付成功页面
	 * @param currency 货币代码
	 * @param amount 金额
	 * @param productId 产品ID
	 */
	public static void trackPaymentSuccess(long productId,String currency, String amount) {
		// params:
		// Payment currency
		// Payment  total amount
		// productId
		LogUtils.e("print", "Successful payments currency=" + currency + "   money=" + amount + "   productId=" +productId);
		if(TextUtils.isEmpty(currency) || TextUtils.isEmpty(amount)){
			return;
		}
		HashMap<String, String> params = MapUtils.newHashMap(
				Pair.create("Payment currency", currency),
				Pair.create("Payment  total amount", amount)
		);
		if (productId > 0) {
			params.put("productId", String.valueOf(productId));
		}
		// Same params as Pay now, under a different event name.
		AnalyticsTracker.track("Successful payments", params);
	}

}
