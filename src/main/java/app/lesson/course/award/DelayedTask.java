package app.lesson.course.award;

import f.g.a.c.i1;
import f.g.a.c.o1;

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
     * Each call creates a new Timer and drops the old reference, so cancel only stops the most
     * recent one.
     */
    public void schedule2(long delay, final o1.b<Void> callback) {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The callback is handed to i1.s0 from the Timer thread instead of being run there
                // directly.
                i1.s0(() -> {
                    if (callback != null) {
                        callback.accept(null);
                    }
                });
            }
        }, delay);
    }

    /**
     * Safe to call repeatedly; the timer is cleared so a second call does nothing.
     */
    public void cancel() {
        if (null != timer) {
            timer.cancel();
            timer.purge();
        }
        timer = null;
    }

}
