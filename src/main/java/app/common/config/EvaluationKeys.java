/*
 * Both fields copy AppConfig's values once, when this class is first loaded; later changes to
 * AppConfig do not reach them.
 */
package app.common.config;

import app.constant.AppConfig;

/**
 * The SingSound engine's key and secret: the server's config hands them out at start
 * (ConfigLoader); they are not in the app.
 */
public class EvaluationKeys {
    public static String APP_KEY = AppConfig.singKey;
    public static String SECRET_KEY = AppConfig.singSecret;
}
