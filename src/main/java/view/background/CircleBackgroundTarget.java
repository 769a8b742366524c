/*
 * Receives the loaded drawable for a CircleBackgroundLayoutListener and installs it as the
 * background of that listener's view.
 */
package view.background;

import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class CircleBackgroundTarget extends CustomTarget<Drawable> {
    public final CircleBackgroundLayoutListener listener;

    public CircleBackgroundTarget(CircleBackgroundLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        // At API 16 and below the deprecated setBackgroundDrawable is called; newer levels use
        // setBackground.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            listener.view.setBackgroundDrawable(resource);
        } else {
            listener.view.setBackground(resource);
        }
    }

    /**
     * Does nothing, so a cleared request leaves the last background in place.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }

}
