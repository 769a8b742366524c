/*
 * Receives the rounded drawable for a RoundedBackgroundLayoutListener and sets it as the
 * background of that listener's view.
 */
package view.background;

import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class RoundedBackgroundTarget extends CustomTarget<Drawable> {
    public final RoundedBackgroundLayoutListener listener;

    public RoundedBackgroundTarget(RoundedBackgroundLayoutListener listener) {
        this.listener = listener;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        // The deprecated setBackgroundDrawable covers API 16 and below; setBackground covers newer
        // levels.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            listener.view.setBackgroundDrawable(resource);
        } else {
            listener.view.setBackground(resource);
        }
    }

    /**
     * Empty, so clearing the load leaves the current background unchanged.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }

}
