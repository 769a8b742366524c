/* Stand-in for Amplitude Experiment's ExperimentUser: who the variants are asked for. */
package com.amplitude.experiment;

/**
 * Keeps only user and device ids; the library's user carries many more properties.
 */
public class ExperimentUser {
    public final String userId;
    public final String deviceId;

    ExperimentUser(String userId, String deviceId) {
        this.userId = userId;
        this.deviceId = deviceId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String userId;
        private String deviceId;

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public ExperimentUser build() {
            return new ExperimentUser(userId, deviceId);
        }
    }
}
