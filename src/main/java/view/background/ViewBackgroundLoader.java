/*
 * Loads a drawable through Glide and makes the result a view's background, sized to the view's
 * measured width and height. Both public methods pick a transform from their radius arguments.
 * They then either start the request at once, when the view reports any nonzero measured
 * dimension, or register one of this package's one-shot layout listeners, which runs the matching
 * request after the next layout. Every path delivers through a CustomTarget whose onResourceReady
 * picks setBackgroundDrawable or setBackground by API level, and whose empty onLoadCleared leaves
 * the background in place. Nothing is stored between calls, so each call leads to its own request.
 */
package view.background;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class ViewBackgroundLoader {

    /**
     * Any nonzero radius, even on one corner, picks the GranularRoundedCorners path; only all four
     * at zero loads the drawable untransformed. Example: radii (8, 8, 0, 0) round just the top two
     * corners.
     */
    public static void setCornerBackground(final View view, Drawable backgroundSrc, float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {
        if (topLeftRadius != 0 || topRightRadius != 0 || bottomRightRadius != 0 || bottomLeftRadius != 0) {
            // Only a view with both measured dimensions zero is deferred; a view measured 200 by 0
            // already loads now.
            if (view.getMeasuredWidth() != 0 || view.getMeasuredHeight() != 0) {
                // The transform is built only on this path; the deferred listener builds its own
                // from the stored radii.
                final GranularRoundedCorners cornerRadiusTransform = new GranularRoundedCorners(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);
                // override makes Glide produce the image at the view's measured pixel size rather
                // than the source's size.
                Glide.with(view)
                        .load(backgroundSrc)
                        .transform(cornerRadiusTransform)
                        .override(view.getMeasuredWidth(), view.getMeasuredHeight())
                        .into(new CustomTarget<Drawable>() {
                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                // setBackground exists from API 16, but API 16 itself still gets
                                // setBackgroundDrawable because the check is <=.
                                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                                    view.setBackgroundDrawable(resource);
                                } else {
                                    view.setBackground(resource);
                                }
                            }

                            // Empty: when Glide clears the request, the view keeps the last
                            // drawable it was given.
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            } else {
                // Not measured yet: load once the view has been laid out
                view.addOnLayoutChangeListener(new TransformedBackgroundLayoutListener(
                        view,
                        topLeftRadius,
                        topRightRadius,
                        bottomRightRadius,
                        bottomLeftRadius,
                        backgroundSrc));
            }
        } else {
            // All radii zero: no transform is requested, so the image is only sized to the view
            // through override.
            if (view.getMeasuredWidth() != 0 || view.getMeasuredHeight() != 0) {
                // Glide.with(view) attaches the request to the lifecycle of the view's containing
                // fragment or activity.
                Glide.with(view)
                        .load(backgroundSrc)
                        .override(view.getMeasuredWidth(), view.getMeasuredHeight())
                        .into(new CustomTarget<Drawable>() {
                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                                    view.setBackgroundDrawable(resource);
                                } else {
                                    view.setBackground(resource);
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            } else {
                // Deferred plain load; BackgroundLayoutListener repeats the request above without
                // a transform.
                view.addOnLayoutChangeListener(new BackgroundLayoutListener(
                        view,
                        backgroundSrc));
            }
        }
    }

    /**
     * A nonzero radius applies CenterCrop and then RoundedCorners with the radius cut to an int, so 12.7 becomes 12.
     * A zero radius takes the asDrawable()/CenterCrop path, whose deferred listener is named for circles.
     */
    public static void setRoundedBackground(final View view, Drawable backgroundSrc, float radius) {
        // Only exactly 0 takes the center-crop-only path; a value such as 0.4 passes here and
        // becomes RoundedCorners(0) after the cast.
        if (radius != 0) {
            // Same measured test as setCornerBackground: both dimensions zero means the load waits
            // for layout.
            if (view.getMeasuredWidth() != 0 || view.getMeasuredHeight() != 0) {
                // Transforms run in the order given, so the crop fits the view's aspect ratio
                // before the corners are rounded.
                Glide.with(view)
                        .load(backgroundSrc)
                        .transform(new CenterCrop(), new RoundedCorners((int) radius))
                        .override(view.getMeasuredWidth(), view.getMeasuredHeight())
                        .into(new CustomTarget<Drawable>() {
                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                                    view.setBackgroundDrawable(resource);
                                } else {
                                    view.setBackground(resource);
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            } else {
                // Not measured yet: load once the view has been laid out
                view.addOnLayoutChangeListener(new RoundedBackgroundLayoutListener(
                        view,
                        backgroundSrc,
                        radius));
            }
        } else {
            // Zero radius: asDrawable() is called before the source is set, and CenterCrop is applied on its own.
            if (view.getMeasuredWidth() != 0 || view.getMeasuredHeight() != 0) {
                // asDrawable states the request type outright; load(Drawable) yields a Drawable
                // result either way, matching CustomTarget<Drawable>.
                Glide.with(view)
                        .asDrawable()
                        .load(backgroundSrc)
                        .transform(new CenterCrop())
                        .override(view.getMeasuredWidth(), view.getMeasuredHeight())
                        .into(new CustomTarget<Drawable>() {
                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                                    view.setBackgroundDrawable(resource);
                                } else {
                                    view.setBackground(resource);
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            } else {
                // Deferred like the other branches; the listener repeats this exact asDrawable()/CenterCrop chain.
                view.addOnLayoutChangeListener(new CircleBackgroundLayoutListener(
                        view,
                        backgroundSrc));
            }
        }
    }
}
