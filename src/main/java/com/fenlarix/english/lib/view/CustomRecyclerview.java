package com.fenlarix.english.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

/**
 * A RecyclerView whose touch handling can be switched off. While canScroll is false, it neither
 * intercepts nor consumes touch events, so drags cannot scroll it. Returning false from
 * onTouchEvent lets an unconsumed gesture go back to the parent view.
 */
public class CustomRecyclerview extends RecyclerView {
    public boolean canScroll = true;

    public CustomRecyclerview(@NonNull @NotNull Context context) {
        super(context);
    }

    public CustomRecyclerview(@NonNull @NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerview(@NonNull @NotNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning false here still lets child item views receive touches, so taps on items keep
        // working.
        return canScroll ? super.onInterceptTouchEvent(e) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return canScroll ? super.onTouchEvent(e) : false;
    }

    /**
     * Only the touch paths check this flag, so programmatic scrolling such as scrollToPosition
     * still works.
     */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}
