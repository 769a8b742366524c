/*
 * Stand-in for Amplitude's AmplitudeClient. Sending analytics is a host service: this client only
 * keeps the device id that the experiment requests carry.
 */
package com.amplitude.api;

import java.util.UUID;

public class AmplitudeClient {
    private String deviceId = UUID.randomUUID().toString() + "R";

    public String getDeviceId() {
        return deviceId;
    }

    public AmplitudeClient regenerateDeviceId() {
        deviceId = UUID.randomUUID().toString() + "R";
        return this;
    }
}
