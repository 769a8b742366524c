/*
 * pressAndRelease first clears the debounce state, then sends a down and an up at the view's
 * on-screen centre through dispatchTouchEvent. Finally it advances the main looper by one second
 * so that delayed effects and the click run.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.DebouncingUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/** Tests' shared step: a finger pressed and lifted at a view's centre, as the press-effect buttons need, and their effect played out. */
public final class TestTouch {

    public static void pressAndRelease(View view) {
        forgetEarlierClicks();
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // The screen offset plus half the size: a view 200 wide at x 40 is pressed at x 140.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Both events share one down time and the up comes 50 ms later, so the pair reads as one
        // short tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The press buttons debounce through blankj's DebouncingUtils, whose times outlive a test while
     * each test's clock starts again from the same instant: an earlier test's press would swallow this one.
     * ButterKnife's bound clicks take one click until the main looper runs, which an earlier test may not have let it do.
     */
    public static void forgetEarlierClicks() {
        try {
            // Both fields are read as statics with null, and clearing the map forgets every tag
            // and view at once.
            Field times = DebouncingUtils.class.getDeclaredField("KEY_MILLIS_MAP");
            times.setAccessible(true);
            ((Map<?, ?>) times.get(null)).clear();
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // A field that is missing in either library fails the test here at once.
            throw new AssertionError(e);
        }
    }
}
