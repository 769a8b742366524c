/*
 * getOutline reads the view's width and height every time it is called, so the rounded rectangle
 * follows resizes. The view must also have clipping to its outline turned on for the corners to
 * cut its content.
 */
package app.core.main.media.camera.outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips a view (the sing page's camera preview) to a rectangle with rounded corners of the given radius in pixels.
 */
public class RoundOutlineProvider extends ViewOutlineProvider {

    public final float radius;

    public RoundOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
