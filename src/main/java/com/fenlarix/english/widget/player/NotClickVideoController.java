/*
 * Standard video controller that overrides onDoubleTap so double taps have no effect; everything
 * else is inherited.
 */
package com.fenlarix.english.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dueeeke.videocontroller.StandardVideoController;

public class NotClickVideoController extends StandardVideoController {
    public NotClickVideoController(@NonNull Context context) {
        super(context);
    }

    public NotClickVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NotClickVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 禁用双击
     */
    @Override
    public boolean onDoubleTap(MotionEvent event) {
        // Returns true without calling super, so the event counts as handled and the inherited
        // double-tap behaviour never runs.
        return true;
    }
}
