/*
 * Logs milliseconds at error level under the tag "print". logInterval reports the time since
 * construction or since the previous logInterval and restarts the count, while logTimestamp logs
 * the raw clock without touching it.
 */
package app.lesson.course.award;

import com.blankj.utilcode.util.LogUtils;

public class TimeLogger {

    private long lastTickMillis;

    public TimeLogger() {
        lastTickMillis = System.currentTimeMillis();
    }

    public static TimeLogger create() {
        return new TimeLogger();
    }

    public void logInterval(String tag) {
        long current = System.currentTimeMillis();
        LogUtils.e("print", tag + "=" + (current - lastTickMillis));
        lastTickMillis = current;
    }

    public void logTimestamp(String tag) {
        long current = System.currentTimeMillis();
        LogUtils.e("print", tag + "=" + current);
    }

}
