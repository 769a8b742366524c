/*
 * Holds one process-wide HTTP configuration, created lazily with double-checked locking. A caller
 * fills a Builder and calls build, which stores that builder in the singleton. getConfig returns
 * that builder and stays null until build has run, so build must come before any reader such as
 * the Retrofit client. The builder carries the base URL, an integer mode, the application and
 * extra interceptors.
 */
package app.network;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public class HttpConfig {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object.
     */
    public static volatile HttpConfig instance;

    public Builder config;

    public static HttpConfig getInstance() {
        if (instance == null) {
            synchronized (HttpConfig.class) {
                if (instance == null) {
                    instance = new HttpConfig();
                }
            }
        }
        return instance;
    }

    private HttpConfig applyConfig(Builder builder) {
        config = builder;
        // Returns the singleton so that build can hand it straight back to the caller.
        return instance;
    }

    public Builder getConfig() {
        return config;
    }

    public static class Builder {
        public String baseUrl = "https://api.github.com/";
        /**
         * An unset mode is 0, which isDevelopment treats as development; 1 is production and 2 is
         * staging.
         */
        public int mode;
        public Application application;
        public final List<Interceptor> interceptors = new ArrayList<>();

        public HttpConfig build() {
            // Replaces any earlier config, so a later build call changes what new readers see.
            return HttpConfig.getInstance().applyConfig(this);
        }

        public Builder setBaseUrl(String url) {
            baseUrl = url;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            // Interceptors keep insertion order, and RetrofitClient adds them to its chain in that
            // order.
            interceptors.add(interceptor);
            return this;
        }

        public Application getApplication() {
            return application;
        }

        public String getBaseUrl() {
            return baseUrl == null ? "" : baseUrl;
        }

        public int getMode() {
            return mode;
        }


        public List<Interceptor> getInterceptors() {
            return interceptors == null ? new ArrayList<>() : interceptors;
        }

        public boolean isDevelopment() {return mode == 0;}

        public boolean isStaging() {return mode == 2;}

        public boolean isProduction() {return mode == 1;}

    }
}
