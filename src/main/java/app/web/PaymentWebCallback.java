/*
 * Lifecycle hooks for a payment web page. On create it listens on the payment event channel and,
 * for success states, calls the page's paysuccessCallH5 handler through WebManager using
 * uniqueKey. onFinish calls PushNavigator.navigateHomeOnLaunch, clearCache clears the AgentWeb
 * disk cache, and the other hooks are empty.
 */
package app.web;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.just.agentweb.AgentWebConfig;
import com.fenlarix.english.common.lib.event.PaymentSubsEvent;

import app.eventbus.AppEvents;
import app.eventbus.EventBusUtils;
import app.gift.PushNavigator;
import component.web.BaseWebCallback;
import component.web.WebManager;

import com.blankj.utilcode.util.ActivityUtils;

public class PaymentWebCallback extends BaseWebCallback {

    /**
     * Receives config.getUnique() from WebLauncher.openWithOptions, so the handler call reaches
     * the page opened with that config.
     */
    public String uniqueKey;
    public PaymentWebCallback(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    /**
     * The observer is bound to the current activity from ActivityUtils.getTopActivity(); the cast fails if that activity is
     * not a LifecycleOwner.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        EventBusUtils.observeChannel(AppEvents.paymentEvents).observe(
                (LifecycleOwner) ActivityUtils.getTopActivity(),
                new Observer<PaymentSubsEvent>() {
                    @Override
                    public void onChanged(PaymentSubsEvent event) {
                        // Only states 1 and 3 notify the page; any other state leads to no call.
                        if (event.getState() == 1 ||
                            event.getState() == 3) {
                            notifyPaymentSuccess(PaymentWebCallback.this);
                        } else {
                            int errorCode = event.getState();
                        }
                    }
                });
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onFinish() {
        PushNavigator.navigateHomeOnLaunch();
    }

    @Override
    public void clearCache() {
        // Uses the current top activity as the context.
        AgentWebConfig.clearDiskCache(ActivityUtils.getTopActivity());
    }

    public static void notifyPaymentSuccess(PaymentWebCallback callback) {
        callback.callH5PaySuccess();
    }

    /**
     * Passes null data and ignores whatever the page answers.
     */
    private void callH5PaySuccess() {
        // 回调 H5 的处理结果
        WebManager.getInstance().callHandler(uniqueKey,"paysuccessCallH5",null, data -> {
        });
    }
}
