/* Stand-in for Amplitude Experiment (com.amplitude:experiment-android-client, not served here). */
package com.amplitude.experiment;

import android.app.Application;

public class Experiment {

    public static ExperimentClient initialize(Application application, String apiKey, ExperimentConfig config) {
        return new ExperimentClient(apiKey, config);
    }
}
