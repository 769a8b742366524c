/*
 * Receives the loaded drawable for a BackgroundLayoutListener and sets it as the background of
 * that listener's view.
 */
package view.background;

import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class BackgroundTarget extends CustomTarget<Drawable> {
    public final BackgroundLayoutListener listener;

    public BackgroundTarget(BackgroundLayoutListener listener) {
        this.listener = listener;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        // API level 16 and below take the deprecated setBackgroundDrawable; newer levels use
        // setBackground.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            listener.view.setBackgroundDrawable(resource);
        } else {
            listener.view.setBackground(resource);
        }
    }

    /**
     * Left empty, so clearing the request keeps whatever background was last set.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }

}
