/* Stand-in for Amplitude Analytics (com.amplitude:android-sdk, not served here): hands out the one client. */
package com.amplitude.api;

public class Amplitude {
    private static final AmplitudeClient instance = new AmplitudeClient();

    public static AmplitudeClient getInstance() {
        return instance;
    }
}
