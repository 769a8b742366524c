package app;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/** Tests' shared step: a finger pressed and lifted at a view's centre, as the press-effect buttons need. */
public final class TestTouch {

    public static void pressAndRelease(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
