/*
 * Receives the corner-rounded drawable for a TransformedBackgroundLayoutListener and sets it as
 * the background of that listener's view.
 */
package view.background;

import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class TransformedBackgroundTarget extends CustomTarget<Drawable> {
    public final TransformedBackgroundLayoutListener listener;

    public TransformedBackgroundTarget(TransformedBackgroundLayoutListener listener) {
        this.listener = listener;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        // Up to API 16 the deprecated setBackgroundDrawable is used; later levels call
        // setBackground.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            listener.view.setBackgroundDrawable(resource);
        } else {
            listener.view.setBackground(resource);
        }
    }

    /**
     * No-op: a cleared request leaves the view's current background alone.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }

}
