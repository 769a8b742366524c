package view.background;

import android.graphics.drawable.Drawable;
import android.view.View;

import f.h.a.b;
import f.h.a.q.r.d.l_2;

/**
 * One-shot layout listener that runs the n()/l_2 load after the view has been measured.
 */
public final class CircleBackgroundLayoutListener implements View.OnLayoutChangeListener {
    public final View view;
    public final Drawable drawable;

    public CircleBackgroundLayoutListener(View view, Drawable drawable) {
        this.view = view;
        this.drawable = drawable;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed first so later layout passes do not start the same load again.
        view.removeOnLayoutChangeListener(this);

        b.F(view)
                .n()
                .f(drawable)
                .N0(new l_2())
                .z0(view.getMeasuredWidth(), view.getMeasuredHeight())
                .l1(new CircleBackgroundTarget(this));
    }

}
