/*
 * Waits for the view's next layout, then loads the drawable through Glide at the view's measured
 * size and passes it to a BackgroundTarget that sets it as the background.
 */
package view.background;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;

public final class BackgroundLayoutListener implements View.OnLayoutChangeListener {
    public final View view;
    public final Drawable drawable;

    public BackgroundLayoutListener(View view, Drawable drawable) {
        this.view = view;
        this.drawable = drawable;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Unregisters first so each listener triggers only one load.
        view.removeOnLayoutChangeListener(this);

        Glide.with(view)
                .load(drawable)
                .override(view.getMeasuredWidth(), view.getMeasuredHeight())
                .into(new BackgroundTarget(this));
    }

}
