/*
 * Stand-in for Amplitude Experiment's ExperimentClient. The experiment service is a host: fetch
 * completes with no assignments, so each variant lookup gives the caller's fallback.
 */
package com.amplitude.experiment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class ExperimentClient {
    private final Map<String, Variant> variants = new HashMap<>();
    private ExperimentUser user;

    ExperimentClient(String apiKey, ExperimentConfig config) {
    }

    public Future<ExperimentClient> fetch(ExperimentUser user) {
        this.user = user;
        // No request is made, unlike the real client, so variant always gives the fallback.
        return CompletableFuture.completedFuture(this);
    }

    public Variant variant(String key, Variant fallback) {
        Variant variant = variants.get(key);
        return variant != null ? variant : fallback;
    }

    public ExperimentUser getUser() {
        return user;
    }
}
