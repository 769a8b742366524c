/*
 * Runs a callback once on the main thread after a delay; the java.util.Timer's background thread
 * only hands the work over through ThreadUtils, and cancel() stops that Timer before it fires.
 */
package app.lesson.course.award;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class DelayedTask {

    private Timer timer;

    public static DelayedTask create() {
        return new DelayedTask();
    }

    public DelayedTask() {

    }

    /**
     * Each call builds a new Timer and keeps only that one in the field, so cancel() reaches the
     * latest schedule. A null callback is allowed and does nothing.
     */
    public void schedule2(long delay, final Utils.Consumer<Void> callback) {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The callback is handed to ThreadUtils.runOnUiThread from the Timer thread instead of being run there
                // directly.
                ThreadUtils.runOnUiThread(() -> {
                    if (callback != null) {
                        callback.accept(null);
                    }
                });
            }
        }, delay);
    }

    public void cancel() {
        if (null != timer) {
            timer.cancel();
            timer.purge();
        }
        // Leaving the field null lets a later schedule2 start fresh, and makes a second cancel()
        // harmless.
        timer = null;
    }

}
