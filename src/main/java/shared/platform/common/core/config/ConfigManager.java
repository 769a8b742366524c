/*
 * One shared instance, reachable through the public field or getInstance, answers whether
 * developer options apply by asking ApiConfig whether the current environment is the release one.
 */
package shared.platform.common.core.config;

import app.constant.ApiConfig;

/**
 * The app's build settings as the screens ask for them.
 */
public class ConfigManager {

    public static final ConfigManager instance = new ConfigManager();

    public static ConfigManager getInstance() {
        return instance;
    }

    /** Developer options show on every environment but the release one, as DeveloperMenu's do. */
    public boolean isDeveloperMode() {
        return !ApiConfig.getCurrentEnvironment().isRelease();
    }
}
