/*
 * The four fields take AppConfig's values when this class is first loaded and are not refreshed
 * afterwards, so they show AppConfig only as it stood then.
 */
package app.constant;

/**
 * The spoken-sentence evaluation service's address and credentials: the server's config hands
 * them out at start (ConfigLoader, AppConfig); they are not in the app.
 */
public class ApiConstants {
    public static String HOST_URL = AppConfig.apiUrl;
    public static String APP_ID = AppConfig.appId;
    public static String API_KEY = AppConfig.apiKey;
    public static String API_SECRET = AppConfig.apiSecret;
}
