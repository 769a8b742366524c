/*
 * safeMode starts false and changes only where code assigns the public field.
 */
package app.settings;

/**
 * App-wide switches. Safe mode marks every screen with a banner (SafeModeBanner).
 */
public class AppSettings {
    public static boolean safeMode;

    public static boolean isSafeMode() {
        return safeMode;
    }
}
