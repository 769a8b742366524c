/*
 * Wraps Android's CountDownTimer with a one-second interval and forwards each tick, in whole
 * seconds, and the finish to a TickListener. start() and cancel() come from CountDownTimer.
 */
package app.core.base.ui.helper;

import android.os.CountDownTimer;

/**
 * Counts a number of seconds down, one a second, telling its listener the seconds left and then
 * the end.
 */
public class CountdownHelper extends CountDownTimer {

    public final TickListener listener;

    public CountdownHelper(long seconds, TickListener listener) {
        super(seconds * 1000L, 1000L);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division rounds down, so a tick with 4999 ms left reports 4.
        listener.onTick(millisUntilFinished / 1000L);
    }

    @Override
    public void onFinish() {
        listener.onFinish();
    }

    public interface TickListener {
        void onTick(long remaining);

        void onFinish();
    }
}
