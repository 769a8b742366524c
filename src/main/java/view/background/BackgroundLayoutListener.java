package view.background;

import android.graphics.drawable.Drawable;
import android.view.View;

import f.h.a.b;

/**
 * One-shot layout listener that loads the drawable, untransformed, at the measured size.
 */
public final class BackgroundLayoutListener implements View.OnLayoutChangeListener {
    public final View view;
    public final Drawable drawable;

    public BackgroundLayoutListener(View view, Drawable drawable) {
        this.view = view;
        this.drawable = drawable;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed before loading, so repeated layouts cause no repeated loads.
        view.removeOnLayoutChangeListener(this);

        b.F(view)
                .f(drawable)
                .z0(view.getMeasuredWidth(), view.getMeasuredHeight())
                .l1(new BackgroundTarget(this));
    }

}
