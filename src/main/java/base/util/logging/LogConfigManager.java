/*
 * Keeps one process-wide manager that stores a logging configuration and turns LogUtils output on
 * or off. Callers fill a LogConfigBuilder with its fluent setters and call build(), which fetches
 * the lazily created singleton through getInstance() and stores the builder on it, so getConfig()
 * returns whichever builder was built last. configureLogger uses only its debug argument and never
 * reads the stored builder.
 */
package base.util.logging;

import android.app.Application;

import com.blankj.utilcode.util.LogUtils;

public final class LogConfigManager {
    public LogConfigBuilder config;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    public static volatile LogConfigManager instance;

    public static LogConfigManager applyConfig(LogConfigManager manager, LogConfigBuilder logConfig) {
        return manager.setConfig(logConfig);
    }

    public static LogConfigManager getInstance() {
        // The unlocked first check skips synchronization once the instance exists; the second
        // check inside the lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (LogConfigManager.class) {
                if (instance == null) {
                    instance = new LogConfigManager();
                }
            }
        }
        return instance;
    }

    private LogConfigManager setConfig(LogConfigBuilder config) {
        this.config = config;
        return instance;
    }

    public LogConfigBuilder getConfig() {
        return config;
    }

    /**
     * The debug flag goes to setLogSwitch; setLogHeadSwitch and setBorderSwitch always get false. Returns the singleton so calls can
     * chain.
     */
    public LogConfigManager configureLogger(boolean debug) {
        LogUtils.getConfig()
                .setLogSwitch(debug)
                .setLogHeadSwitch(false)
                .setBorderSwitch(false);
        return instance;
    }

    public static class LogConfigBuilder {
        public Application application;
        public int minLevel;
        public int maxLevel;
        public int mode;

        public LogConfigManager build() {
            return LogConfigManager.applyConfig(LogConfigManager.getInstance(), this);
        }

        public LogConfigBuilder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public LogConfigBuilder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public LogConfigBuilder setMaxLevel(int maxLevel) {
            this.maxLevel = maxLevel;
            return this;
        }

        public LogConfigBuilder setMinLevel(int minLevel) {
            this.minLevel = minLevel;
            return this;
        }

        public Application getApplication() {
            return application;
        }

        public int getMaxLevel() {
            return maxLevel;
        }

        public int getMinLevel() {
            return minLevel;
        }

        public boolean isModeNone() {
            // mode defaults to 0, so a builder that never called setMode reports isModeNone as
            // true.
            return mode == 0;
        }

        public boolean isModeTwo() {
            return mode == 2;
        }

        public boolean isModeOne() {
            return mode == 1;
        }
    }
}
