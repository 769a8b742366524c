/*
 * Forwards an info-level message under the given tag to blankj's iTag.
 */
package support.util;

/**
 * The evaluators' log line, on blankj's LogUtils.
 */
public class LogUtils {

    public static void info(String tag, String message) {
        com.blankj.utilcode.util.LogUtils.iTag(tag, message);
    }
}
