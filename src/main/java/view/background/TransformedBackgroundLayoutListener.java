/*
 * Deferred form of the per-corner branch of ViewBackgroundLoader.setCornerBackground: after layout
 * it loads the drawable at the view's measured size through GranularRoundedCorners, with no
 * CenterCrop, and hands the result to a TransformedBackgroundTarget.
 */
package view.background;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;

/**
 * One-shot layout listener for per-corner radii. It stores the four radii and builds the
 * corner transform only once the view is laid out.
 */
public final class TransformedBackgroundLayoutListener implements View.OnLayoutChangeListener {

    public final View view;
    /**
     * The radii reach GranularRoundedCorners clockwise from top-left: top-left, top-right,
     * bottom-right, bottom-left; the constructor takes the drawable after them.
     */
    public final float topLeft;
    public final float topRight;
    public final float bottomRight;
    public final float bottomLeft;
    public final Drawable drawable;

    public TransformedBackgroundLayoutListener(View view, float topLeft, float topRight, float bottomRight, float bottomLeft, Drawable drawable) {
        this.view = view;
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
        this.drawable = drawable;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Unregistering before loading makes this a single load even if the view lays out again.
        view.removeOnLayoutChangeListener(this);

        final GranularRoundedCorners cornerRadiusTransform = new GranularRoundedCorners(topLeft, topRight, bottomRight, bottomLeft);
        Glide.with(view)
                .load(drawable)
                .transform(cornerRadiusTransform)
                .override(view.getMeasuredWidth(), view.getMeasuredHeight())
                .into(new TransformedBackgroundTarget(this));
    }

}
