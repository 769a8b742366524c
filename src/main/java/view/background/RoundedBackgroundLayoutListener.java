package view.background;

import android.graphics.drawable.Drawable;
import android.view.View;

import f.h.a.b;
import f.h.a.q.r.d.e0;
import f.h.a.q.r.d.l_2;

/**
 * One-shot layout listener for the rounded path. It keeps the radius as a float and truncates it
 * to an int only when the load runs.
 */
public final class RoundedBackgroundLayoutListener implements View.OnLayoutChangeListener {
    public final View view;
    public final Drawable drawable;
    public final float radius;

    public RoundedBackgroundLayoutListener(View view, Drawable drawable, float radius) {
        this.view = view;
        this.drawable = drawable;
        this.radius = radius;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Unregistered first, so each listener loads at most once.
        view.removeOnLayoutChangeListener(this);

        b.F(view)
                .f(drawable)
                .S0(new l_2(), new e0((int) radius))
                .z0(view.getMeasuredWidth(), view.getMeasuredHeight())
                .l1(new RoundedBackgroundTarget(this));
    }

}
