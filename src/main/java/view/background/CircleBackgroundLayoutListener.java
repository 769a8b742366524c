/*
 * Deferred form of the zero-radius branch of ViewBackgroundLoader.setRoundedBackground: after
 * layout it loads at the view's measured width and height and delivers the result to a
 * CircleBackgroundTarget.
 */
package view.background;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * One-shot layout listener that runs the asDrawable()/CenterCrop load after the view has been measured.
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
        // Removing itself first keeps later layout passes from loading again.
        view.removeOnLayoutChangeListener(this);

        Glide.with(view)
                .asDrawable()
                .load(drawable)
                .transform(new CenterCrop())
                .override(view.getMeasuredWidth(), view.getMeasuredHeight())
                .into(new CircleBackgroundTarget(this));
    }

}
