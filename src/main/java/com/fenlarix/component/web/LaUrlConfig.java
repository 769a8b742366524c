/*
 * A URL with its load type, made by create. The callback is set only by direct assignment.
 */
package com.fenlarix.component.web;

/**
 * What a web page loads: type 1 loads the URL itself; type 2 loads the bridge page, which is then
 * asked to load the URL; types 3 and 4 report the load to the callback.
 */
public class LaUrlConfig {
    public int type;
    public String url;
    /**
     * Null unless assigned, because create leaves it unset.
     */
    public Callback callback;

    public static LaUrlConfig create(int type, String url) {
        LaUrlConfig config = new LaUrlConfig();
        config.type = type;
        config.url = url;
        return config;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public Callback getCallback() {
        return callback;
    }

    public interface Callback {
        void onCallback(String param);
    }
}
