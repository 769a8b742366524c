/*
 * Logs a message with the current epoch milliseconds at error level under the tag "time log".
 */
package app.common2;

import com.blankj.utilcode.util.LogUtils;

public class TimeLogger {
    public static void logTime(String message) {
        LogUtils.e("time log", "cost=" + System.currentTimeMillis() + "    =" + message);
    }
}
