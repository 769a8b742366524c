/*
 * Plain mutable static fields with no locking. Each stays null until something assigns it, as
 * SpeechPrefs.saveSpeech does for the four api fields.
 */
package app.constant;

/**
 * The speech services' connection settings, which the server's config hands out at start
 * (ConfigLoader) and the evaluators read.
 */
public class AppConfig {
    public static String apiUrl;
    public static String appId;
    public static String apiKey;
    public static String apiSecret;
    public static String singKey;
    public static String singSecret;
}
