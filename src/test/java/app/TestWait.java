/*
 * until alternates a real sleep, which lets other threads finish, with advancing the main looper's
 * clock by the same 100 ms. It runs at most 100 rounds, about ten seconds, and then asserts the
 * condition. nextStartedActivity waits with peek, which leaves the intent queued, before it takes
 * the intent.
 */
package app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Tests' shared steps: run the main looper until a condition holds (server replies come on other threads), take the activity the app starts next, and find a text on screen. */
public final class TestWait {

    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The condition is checked once more after the loop, so one that becomes true in the last
        // round still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The next activity that the app starts, once it has started one. */
    public static Intent nextStartedActivity() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    public static boolean showsText(View view, String text) {
        return findText(view, text) != null;
    }

    /** The text view under view that shows text, or null. */
    public static TextView findText(View view, String text) {
        // The search is depth-first with children in index order, and the first match wins;
        // contentEquals compares the shown CharSequence, spanned or not, with the string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
