/*
 * getEnvEnum passes straight through to ApiConfig.getCurrentEnvironment, so both always report the
 * same environment.
 */
package app.shared.common.core.config;

import app.constant.ApiConfig;

/**
 * The environment the app was built for, as the course map's developer entry asks for it.
 */
public class GlobalConfig {

    public static ApiConfig.Environment2 getEnvEnum() {
        return ApiConfig.getCurrentEnvironment();
    }
}
