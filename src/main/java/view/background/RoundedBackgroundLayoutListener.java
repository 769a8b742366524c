/*
 * Defers a rounded-corner background load until layout, then loads at the view's measured size and
 * hands the result to a RoundedBackgroundTarget.
 */
package view.background;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public final class RoundedBackgroundLayoutListener implements View.OnLayoutChangeListener {
    public final View view;
    public final Drawable drawable;
    /**
     * Kept as a float; the int cast in onLayoutChange drops the fraction, so 0.5 gives a radius of
     * 0.
     */
    public final float radius;

    public RoundedBackgroundLayoutListener(View view, Drawable drawable, float radius) {
        this.view = view;
        this.drawable = drawable;
        this.radius = radius;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);

        Glide.with(view)
                .load(drawable)
                .transform(new CenterCrop(), new RoundedCorners((int) radius))
                .override(view.getMeasuredWidth(), view.getMeasuredHeight())
                .into(new RoundedBackgroundTarget(this));
    }

}
