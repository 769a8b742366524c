/*
 * postDelayed runs the task on the main thread after delayMillis milliseconds, whichever thread
 * calls it.
 */
package lib.tools.core.util;

/**
 * Work on the main thread, later (blankj's ThreadUtils).
 */
public class ThreadUtils {

    public static void postDelayed(Runnable runnable, long delayMillis) {
        com.blankj.utilcode.util.ThreadUtils.runOnUiThreadDelayed(runnable, delayMillis);
    }
}
