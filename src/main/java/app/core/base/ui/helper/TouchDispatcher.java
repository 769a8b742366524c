/*
 * Takes an activity, its focused view and a touch event. The single shared instance keeps no
 * state, so one instance serves every activity.
 */
package app.core.base.ui.helper;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * Hides the keyboard when a touch lands outside the text field that has the focus.
 */
public class TouchDispatcher {

    private static final TouchDispatcher INSTANCE = new TouchDispatcher();

    public static TouchDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(Activity activity, View focus, MotionEvent event) {
        // A null focus, or any view that is not an EditText, fails the instanceof test, so nothing
        // happens.
        if (!(focus instanceof EditText)) {
            return;
        }
        int[] location = new int[2];
        focus.getLocationOnScreen(location);
        // Compares the touch's raw screen coordinates with the field's on-screen bounds, edges
        // excluded. A touch exactly on the field's left edge therefore counts as outside and hides
        // the keyboard.
        boolean inside = event.getRawX() > location[0] && event.getRawX() < location[0] + focus.getWidth()
                && event.getRawY() > location[1] && event.getRawY() < location[1] + focus.getHeight();
        if (!inside) {
            KeyboardUtils.hideSoftInput(activity);
        }
    }
}
