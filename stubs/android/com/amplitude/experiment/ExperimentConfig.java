/* Stand-in for Amplitude Experiment's ExperimentConfig. */
package com.amplitude.experiment;

/**
 * Holds no settings, unlike the library's.
 */
public class ExperimentConfig {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public ExperimentConfig build() {
            return new ExperimentConfig();
        }
    }
}
