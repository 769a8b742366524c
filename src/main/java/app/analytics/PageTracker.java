/*
 * Start and end calls pair up through pageStarts, keyed by page name. onPageStart stores the time
 * and logs a screen view; onPageEnd removes the time and logs the page as an event carrying its
 * seconds on screen.
 */
package app.analytics;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Page and event tracking of the older screens: a page's start logs a screen view, its end logs how
 * long it was shown; events go to AnalyticsTracker, whose event methods it inherits.
 */
public class PageTracker extends AnalyticsTracker {
    public static final Map<String, Long> pageStarts = new HashMap<>();

    public static void onPageStart(String page) {
        // A second start before the end replaces the stored time, so the stay is counted from the
        // later start.
        pageStarts.put(page, System.currentTimeMillis());
        AnalyticsLogger.logScreen(page);
    }

    public static void onPageEnd(String page) {
        // An end with no matching start, or a second end for the same page, logs nothing. Time is
        // in whole seconds rounded down, so 2999 ms is sent as "2".
        Long start = pageStarts.remove(page);
        if (start != null) {
            Map<String, String> params = new HashMap<>();
            params.put("Stay time", String.valueOf((System.currentTimeMillis() - start) / 1000));
            AnalyticsLogger.logEventWithParams(page, params);
        }
    }

    public static void trackPage(String page) {
        AnalyticsLogger.logScreen(page);
    }

    public static void trackView(View view) {
        trackPage(view.getContext().getClass().getSimpleName());
    }

    public static void onEvent(String event) {
        AnalyticsTracker.trackEvent(event);
    }

    public static void onEvent(String event, Map<String, ?> params) {
        AnalyticsTracker.trackEvent(event, params);
    }
}
