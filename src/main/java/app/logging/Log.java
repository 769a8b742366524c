/*
 * Static logging facade with verbose, debug, info, warn and error levels. Each format-taking
 * overload checks the shared LogFlags.enabled switch and its own level constant, then formats the
 * arguments with the US locale. The plain-message and throwable overloads have empty bodies.
 * printCause and printThrowable are the only methods that produce output, a stack trace on
 * standard error.
 */
package app.logging;

import java.util.Locale;

@SuppressWarnings("unused")
public class Log {
    /**
     * These compile-time constants pair with LogFlags.enabled, and both must be true for a level's
     * format overload to format anything.
     */
    public static final boolean verboseEnabled = true;
    public static final boolean debugEnabled = true;
    public static final boolean infoEnabled = true;
    public static final boolean warnEnabled = true;
    public static final boolean errorEnabled = true;

    // Only the formatting is performed; the resulting text is not written anywhere.
    public static void verbose(String tag, String format, Object... args) {
        if (LogFlags.enabled && verboseEnabled) {
            // Locale.US keeps output independent of the default locale, so %.1f of 1.5 gives "1.5"
            // rather than "1,5"; a format that does not match its arguments still throws
            // IllegalFormatException.
            String.format(Locale.US, format, args);
        }
    }

    public static void verbose(String tag, String message) {
    }

    public static void verbose(String tag, String message, Throwable t) {
    }

    public static void debug(String tag, String format, Object... args) {
        if (LogFlags.enabled && debugEnabled) String.format(Locale.US, format, args);
    }

    public static void debug(String tag, String message) {
    }

    public static void debug(String tag, String message, Throwable t) {
    }

    public static void info(String tag, String format, Object... args) {
        if (LogFlags.enabled && infoEnabled) String.format(Locale.US, format, args);
    }

    public static void info(String tag, String message) {
    }

    public static void info(String tag, String message, Throwable t) {
    }

    /**
     * Unwraps at most one level: a wrapped exception prints its direct cause, and one with no
     * cause prints itself.
     */
    public static void printCause(Throwable t) {
        Throwable c = t.getCause();
        if (c == null) c = t;
        printThrowable(c);
    }

    public static void printThrowable(Throwable t) {
        // printStackTrace writes to System.err and also prints any chained causes.
        t.printStackTrace();
    }

    public static void warn(String tag, String format, Object... args) {
        if (LogFlags.enabled && warnEnabled) String.format(Locale.US, format, args);
    }

    public static void warn(String tag, String message) {
    }

    public static void warn(String tag, String message, Throwable t) {
    }

    public static void error(String tag, String format, Object... args) {
        if (LogFlags.enabled && errorEnabled) String.format(Locale.US, format, args);
    }

    public static void error(String tag, String message) {
    }

    public static void error(String tag, String message, Throwable t) {
    }

}
