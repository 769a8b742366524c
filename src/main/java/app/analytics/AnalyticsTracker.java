/*
 * Every event method ends in trackEvent(String, Map), which wraps the properties in a JSONObject
 * and hands them to the shared Amplitude instance. The many other names (track, report, logEvent
 * and the rest) only forward to it and add nothing. setUserId and reset decide which user later
 * events are filed under, and flush asks for the queued events to be uploaded now.
 */
package app.analytics;

import com.amplitude.api.Amplitude;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Product analytics: events, with their properties, go to Amplitude under the current user id;
 * the "AndLog" variant also logs them to Firebase through AnalyticsLogger.
 */
public class AnalyticsTracker {

    public static void trackEvent(String event) {
        trackEvent(event, null);
    }

    public static void trackEvent(String event, Map<String, ?> properties) {
        // A null map becomes an empty JSONObject, so Amplitude always receives an object rather
        // than null. Map values are converted by JSONObject's own rules.
        Amplitude.getInstance().logEvent(event, properties == null ? new JSONObject() : new JSONObject(properties));
    }

    public static void track(String event) {
        trackEvent(event, null);
    }

    public static void track(String event, Map<String, ?> properties) {
        trackEvent(event, properties);
    }

    public static void trackWithParams(String event, Map<String, ?> properties) {
        trackEvent(event, properties);
    }

    public static void trackEventWithParams(String event, Map<String, ?> properties) {
        trackEvent(event, properties);
    }

    public static void report(String event, Map<String, ?> properties) {
        trackEvent(event, properties);
    }

    public static void logEvent(String event) {
        trackEvent(event, null);
    }

    public static void logEvent(String event, Map<String, ?> properties) {
        trackEvent(event, properties);
    }

    public static void logEventWithParams(String event, Map<String, ?> properties) {
        trackEvent(event, properties);
    }

    /** Screen views are events named after the screen. */
    public static void trackScreen(String screenName) {
        trackEvent(screenName, null);
    }

    public static void trackEventWithParamsAndLog(String event, Map<String, ?> properties) {
        // Amplitude gets the properties with their original value types, while Firebase gets a
        // copy in which every value is text. A value of 90 is sent as "90", and a null value as
        // the string "null", because that is what String.valueOf(Object) returns for null.
        trackEvent(event, properties);
        Map<String, String> params = new HashMap<>();
        if (properties != null) {
            for (Map.Entry<String, ?> entry : properties.entrySet()) {
                params.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        AnalyticsLogger.logEventWithParams(event, params);
    }

    public static void setUserId(String userId) {
        Amplitude.getInstance().setUserId(userId);
    }

    /** Forgets the user: later events belong to a new anonymous device. */
    public static void reset() {
        Amplitude.getInstance().setUserId(null);
        Amplitude.getInstance().regenerateDeviceId();
    }

    public static void flush() {
        Amplitude.getInstance().uploadEvents();
    }
}
