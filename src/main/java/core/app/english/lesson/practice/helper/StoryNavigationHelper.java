/*
 * show makes the bar visible and restarts one delayed hide on the given Handler. toggle either
 * hides the bar at once and drops the pending hide, or shows it. The same hide Runnable is used
 * for posting and for removing, which is how removeCallbacks finds it. Until stop is called, a
 * pending hide still runs on the bar.
 */
package core.app.english.lesson.practice.helper;

import android.os.Handler;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The lesson page's control bar: shown at start and on a tap, it hides itself again after a few
 * seconds; a tap while it shows hides it at once.
 */
public class StoryNavigationHelper {
    public static final long HIDE_DELAY_MS = 3000;

    public final ConstraintLayout bar;
    public final Handler handler;
    public final Runnable hide;

    public StoryNavigationHelper(ConstraintLayout bar, Handler handler) {
        this.bar = bar;
        this.handler = handler;
        this.hide = () -> bar.setVisibility(View.GONE);
    }

    public void start() {
        show();
    }

    public void toggle() {
        if (bar.getVisibility() == View.VISIBLE) {
            handler.removeCallbacks(hide);
            hide.run();
        } else {
            show();
        }
    }

    public void stop() {
        handler.removeCallbacks(hide);
    }

    private void show() {
        bar.setVisibility(View.VISIBLE);
        // Removing first keeps at most one hide pending. Example: a second show 2 s after the
        // first hides the bar 3 s after that second call, not 1 s after it.
        handler.removeCallbacks(hide);
        handler.postDelayed(hide, HIDE_DELAY_MS);
    }
}
