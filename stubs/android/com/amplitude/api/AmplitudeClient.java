/*
 * Stand-in for Amplitude's AmplitudeClient. Sending analytics is a host service: this client keeps
 * the user and device ids and queues the events, which it writes to the log on upload (every 30 events, or on flush).
 */
package com.amplitude.api;

import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AmplitudeClient {
    private String deviceId = UUID.randomUUID().toString() + "R";
    private String userId;
    private final List<String> pending = new ArrayList<>();

    public String getDeviceId() {
        return deviceId;
    }

    public AmplitudeClient regenerateDeviceId() {
        deviceId = UUID.randomUUID().toString() + "R";
        return this;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public synchronized void logEvent(String eventType, JSONObject eventProperties) {
        pending.add(eventType + " " + eventProperties + " user=" + userId + " device=" + deviceId);
        if (pending.size() >= 30) {
            uploadEvents();
        }
    }

    public synchronized void uploadEvents() {
        for (String event : pending) {
            // Events only go to the debug log here, while Amplitude's client sends each batch to
            // its servers.
            Log.d("Amplitude", event);
        }
        pending.clear();
    }
}
