/*
 * Sends named events and screen views to Firebase Analytics through static methods that share one
 * switch, enabled. Every public method checks that switch, directly or by forwarding, and does
 * nothing while it is false. It is false by default until setEnabled(true) is called. The Firebase
 * instance is fetched on each call from the application context, so no client object is kept
 * between calls. Several methods are plain aliases that forward to logEvent or logEventWithParams.
 */
package app.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.blankj.utilcode.util.Utils;

import java.util.Iterator;
import java.util.Map;

/**
 * Logs analytics events to Firebase when enabled.
 */
public class AnalyticsLogger {
    /**
     * Read on every call rather than cached, so toggling it takes effect from the next event on.
     */
    public static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        AnalyticsLogger.enabled = enabled;
    }

    public static void logEvent(String event) {
        if (enabled) {
            FirebaseAnalytics.getInstance(Utils.getApp()).logEvent(event, new Bundle());
        }
    }

    public static void logEvent2(String event) {
        logEvent(event);
    }

    public static void log(String event) {
        logEvent(event);
    }

    public static void track(String event) {
        logEvent(event);
    }

    public static void trackWithParams(String event, Map<String, String> data) {
        logEventWithParams(event, data);
    }

    /**
     * Accepts any value type; trackWithParams forwards its String map here unchanged.
     */
    public static void logEventWithParams(String event, Map<String, ?> data) {
        if (enabled) {
            FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(Utils.getApp());
            Bundle params = new Bundle();

            // A null map still logs the event, with an empty parameter bundle.
            if (data != null) {
                Iterator keys = data.keySet().iterator();

                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    // Each value is sent as its String.valueOf text, e.g. an Integer 5 becomes
                    // "5". A null value is put as a null string.
                    String value = data.get(key) == null ? null : String.valueOf(data.get(key));
                    params.putString(key, value);
                }
            }

            firebase.logEvent(event, params);
        }
    }

    public static void logEventAndScreen(String event) {
        if (enabled) {
            FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(Utils.getApp());
            Bundle bundle = new Bundle();

            firebase.logEvent(event, bundle);
            // A separate bundle carries the screen name, so the first event keeps its empty
            // parameter set.
            bundle = new Bundle();
            // The event name doubles as the screen name: logEventAndScreen("cart") logs "cart" and
            // then a screen view named "cart".
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, event);
            firebase.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        }
    }

    public static void logScreen(String screenName) {
        if (enabled) {
            FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(Utils.getApp());
            Bundle bundle = new Bundle();

            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
            firebase.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        }
    }
}
