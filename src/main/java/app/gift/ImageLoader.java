/*
 * Wraps Glide so that image requests share a placeholder, which also serves as the error image;
 * callers pass one or get defaultPlaceholder. Most public methods are thin overloads and aliases
 * that fill in that default and fall through to a few builder methods. Six builders crop and shape
 * the bitmap (grayscale, rounded corners, circle, circle with border). They also load the
 * placeholder resource with the same options as a thumbnail, so it appears shaped like the result.
 * loadAvatar circle-crops without a thumbnail, and the remaining loaders change only caching,
 * size, priority, transition or GIF decoding, while two helpers clear Glide's memory and disk
 * caches.
 */
package app.gift;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.fenlarix.english.common.R;

import com.bumptech.glide.GenericTransitionOptions;

import java.io.File;

/**
 * 主要是用于统一图片加载时的占位图
 */
public class ImageLoader {

    /**
     * Public, static and non-final: reassigning it changes the placeholder of every later call
     * that does not pass its own.
     */
    public static int defaultPlaceholder = R.drawable.icon_course_item_placeholder;

    /**
     * Alias of loadImage, so it also applies CenterCrop and grayscale with defaultPlaceholder.
     */
    public static <T> void load(Context context, T model, ImageView imageView) {
        loadImage(context, model, imageView);
    }

    public static <T> void loadImage(Context context, T model, ImageView imageView) {
        loadImageWithPlaceholder(context, model, imageView, defaultPlaceholder);
    }

    public static <T> void loadImage(Context context, T model, ImageView imageView, @DrawableRes int placeholder) {
        loadImageWithPlaceholder(context, model, imageView, placeholder);
    }

    public static <T> void loadImageWithPlaceholder(Context context, T model, ImageView imageView, @DrawableRes int placeholder) {
        // Two transformations applied together, CenterCrop then the GrayscaleTransformation; the placeholder is
        // used for both the loading and the error image.
        com.bumptech.glide.request.RequestOptions options = com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new jp.wasabeef.glide.transformations.GrayscaleTransformation()))
                .placeholder(placeholder)
                .error(placeholder);

        // The thumbnail request decodes the placeholder resource with the same options, so the
        // placeholder itself is shown cropped and grayscale until model arrives; if model fails,
        // that placeholder becomes the error drawable.
        com.bumptech.glide.Glide.with(context)
                .load(model)
                .apply(options)
                .thumbnail(com.bumptech.glide.Glide.with(context).load(placeholder).apply(options))
                .into(imageView);
    }

    /**
     * Gives callers the raw RequestManager for options these helpers lack; like every load here it
     * is tied to the lifecycle of context, and Glide refuses a destroyed Activity.
     */
    public static com.bumptech.glide.RequestManager with(Context context) {
        return com.bumptech.glide.Glide.with(context);
    }

    /**
     * The resource id becomes the model, so the drawable goes through the same crop and grayscale
     * as a remote image.
     */
    public static void loadResource(Context context, @DrawableRes int resId, ImageView imageView) {
        loadImage(context, resId, imageView);
    }

    /**
     * Takes the view's context, so the request follows the lifecycle of the Activity or
     * application that context belongs to.
     */
    public static <T> void loadWithView(android.view.View view, T model, ImageView imageView) {
        loadImage(view.getContext(), model, imageView);
    }

    public static <T> void loadFromView(android.view.View view, T model, ImageView imageView) {
        loadWithView(view, model, imageView);
    }

    /**
     * Same call as loadRound and loadRoundedImage, with defaultPlaceholder.
     */
    public static <T> void loadRounded(Context context, T model, ImageView imageView, int cornerSize) {
        loadRoundedImage(context, model, imageView, cornerSize);
    }

    public static <T> void loadRound(Context context, T model, ImageView imageView, int cornerSize) {
        loadRoundedImage(context, model, imageView, cornerSize);
    }

    /**
     * Passes resId as the model for a rounded load with defaultPlaceholder.
     */
    public static void loadRoundedResource(Context context, @DrawableRes int resId, ImageView imageView, int cornerSize) {
        loadRoundedImage(context, resId, imageView, cornerSize);
    }

    /**
     * This overload, loadRoundImage and loadRoundWithPlaceholder forward unchanged to
     * loadRoundedImageWithPlaceholder.
     */
    public static <T> void loadRounded(Context context, T model, ImageView imageView, int cornerSize, @DrawableRes int placeholder) {
        loadRoundedImageWithPlaceholder(context, model, imageView, cornerSize, placeholder);
    }

    public static <T> void loadRoundImage(Context context, T model, ImageView imageView, int cornerSize, @DrawableRes int placeholder) {
        loadRoundedImageWithPlaceholder(context, model, imageView, cornerSize, placeholder);
    }

    public static <T> void loadRoundWithPlaceholder(Context context, T model, ImageView imageView, int cornerSize, @DrawableRes int placeholder) {
        loadRoundedImageWithPlaceholder(context, model, imageView, cornerSize, placeholder);
    }

    /** A user's picture, cut round. */
    public static <T> void loadAvatar(Context context, T model, ImageView imageView) {
        // Circle crop with defaultPlaceholder only; unlike the shaped loaders, it sets no error
        // drawable and no thumbnail.
        com.bumptech.glide.Glide.with(context)
                .load(model)
                .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform().placeholder(defaultPlaceholder))
                .into(imageView);
    }

    /** Glide's disk cache is cleared off the main thread, as Glide requires. */
    public static void clearDiskCache(Context context) {
        // The task always returns null and onSuccess is empty, so callers get no signal when
        // clearing ends.
        com.blankj.utilcode.util.ThreadUtils.executeByIo(new com.blankj.utilcode.util.ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() {
                com.bumptech.glide.Glide.get(context).clearDiskCache();
                return null;
            }

            @Override
            public void onSuccess(Object result) {
            }
        });
    }

    public static void clearMemoryCache(Context context) {
        // Glide's clearMemory must be called on the main thread, unlike clearDiskCache.
        com.bumptech.glide.Glide.get(context).clearMemory();
    }

    /**
     * Rounded load with defaultPlaceholder; every rounded overload ends in
     * loadRoundedImageWithPlaceholder.
     */
    public static <T> void loadRoundedImage(Context context, T model, ImageView imageView, int cornerSize) {
        loadRoundedImageWithPlaceholder(context, model, imageView, cornerSize, defaultPlaceholder);
    }

    public static <T> void loadRoundedImageWithPlaceholder(Context context, T model, ImageView imageView, int cornerSize, @DrawableRes int placeholder) {
        // cornerSize is the corner radius in pixels, with margin 0 on all corners, cut after
        // CenterCrop. For example, a 400x300 image for a 200x200 view is scaled to 267x200,
        // cropped to 200x200 and then rounded.
        com.bumptech.glide.request.RequestOptions options = com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new jp.wasabeef.glide.transformations.RoundedCornersTransformation(cornerSize, 0)))
                .placeholder(placeholder)
                .error(placeholder);

        // The thumbnail uses the same rounded options, so the placeholder shows with the same
        // corners.
        com.bumptech.glide.Glide.with(context)
                .load(model)
                .apply(options)
                .thumbnail(com.bumptech.glide.Glide.with(context).load(placeholder).apply(options))
                .into(imageView);
    }

    public static <T> void loadCenterCropImage(Context context, T model, ImageView imageView) {
        // Goes through loadHighPriorityImage, so the result is circle-cropped and requested at
        // HIGH priority with defaultPlaceholder.
        loadHighPriorityImage(context, model, imageView, defaultPlaceholder);
    }

    public static <T> void loadHighPriorityImage(Context context, T model, ImageView imageView, @DrawableRes int placeholder) {
        // Built with the centerCrop() and circleCrop() options instead of bitmapTransform transforms and requested at HIGH
        // priority; the cast is needed because the chain returns the base options type.
        com.bumptech.glide.request.RequestOptions options = (com.bumptech.glide.request.RequestOptions) new com.bumptech.glide.request.RequestOptions()
                .centerCrop()
                .circleCrop()
                .placeholder(placeholder)
                .error(placeholder)
                .priority(com.bumptech.glide.Priority.HIGH);

        // Glide starts HIGH priority requests ahead of lower-priority ones waiting in its queue;
        // the thumbnail shares the priority and the circle crop.
        com.bumptech.glide.Glide.with(context)
                .load(model)
                .apply(options)
                .thumbnail(com.bumptech.glide.Glide.with(context).load(placeholder).apply(options))
                .into(imageView);
    }

    /**
     * type is passed as the border width and color as the border color of
     * CropCircleWithBorderTransformation.
     */
    public static <T> void loadTintedImage(Context context, T model, ImageView imageView, int type, @ColorInt int color) {
        loadTintedImageWithPlaceholder(context, model, imageView, type, color, defaultPlaceholder);
    }

    public static <T> void loadTintedImageWithPlaceholder(Context context, T model, ImageView imageView, int type, @ColorInt int color, @DrawableRes int placeholder) {
        // The bordered circle crop runs on the center-cropped bitmap, and the placeholder
        // thumbnail gets the same border.
        com.bumptech.glide.request.RequestOptions options = com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation(type, color)))
                .placeholder(placeholder)
                .error(placeholder);

        com.bumptech.glide.Glide.with(context)
                .load(model)
                .apply(options)
                .thumbnail(com.bumptech.glide.Glide.with(context).load(placeholder).apply(options))
                .into(imageView);
    }

    /**
     * 加载图片不带转换
     */
    public static <T> void loadImageNoPlaceholder(Context context, T model, ImageView imageView) {
        // Still uses defaultPlaceholder for loading and error; what it leaves out is any transform
        // and the thumbnail.
        loadImageWithoutTransform(context, model, imageView, defaultPlaceholder);
    }

    public static <T> void loadImageWithoutTransform(Context context, T model, ImageView imageView, @DrawableRes int placeholder) {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .placeholder(placeholder)
                .error(placeholder);

        // With no transform in the options, Glide picks one from the ImageView's scaleType.
        com.bumptech.glide.Glide.with(context)
                .load(model)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图片带渐变
     */
    public static <T> void loadImageWithTransition(Context context, T model, int timeMillis, ImageView imageView) {
        // Forwards timeMillis unchanged to loadImageWithTransitionAndPlaceholder, with
        // defaultPlaceholder.
        loadImageWithTransitionAndPlaceholder(context, model, timeMillis, imageView, defaultPlaceholder);
    }

    public static <T> void loadImageWithTransitionAndPlaceholder(Context context, T model, int timeMillis, ImageView imageView, @DrawableRes int placeholder) {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .placeholder(placeholder)
                .error(placeholder);
        // No transform or thumbnail; this is the only builder that sets a transition, built by
        // GenericTransitionOptions.with from timeMillis.
        com.bumptech.glide.Glide.with(context)
                .load(model)
                .apply(options)
                .transition(GenericTransitionOptions.with(timeMillis))
                .into(imageView);
    }

    /**
     * 加载Gif图片
     */
    public static <T> void loadGif(Context context, T model, ImageView imageView, @DrawableRes int placeholder, @Nullable com.bumptech.glide.request.RequestListener<GifDrawable> listener) {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .placeholder(placeholder)
                .error(placeholder);

        // asGif must come before load so the model is decoded as an animated GifDrawable; a
        // non-GIF source fails and shows the placeholder. listener replaces any earlier listener
        // and may be null.
        com.bumptech.glide.Glide.with(context)
                .asGif()
                .load(model)
                .apply(options)
                .listener(listener)
                .into(imageView);
    }


    /**
     * Same as loadGif with defaultPlaceholder.
     */
    public static <T> void loadGifDefault(Context context, T model, ImageView imageView, @Nullable com.bumptech.glide.request.RequestListener<GifDrawable> listener) {
        loadGif(context, model, imageView, defaultPlaceholder, listener);
    }

    /**
     * Forwards to loadImageNoCache with defaultPlaceholder; without asGif, Glide's default
     * Drawable load still decodes a GIF source as an animated GifDrawable.
     */
    public static <T> void loadGifNoPlaceholder(Context context, T model, ImageView imageView) {
        loadImageNoCache(context, model, imageView, defaultPlaceholder);
    }

    public static <T> void loadImageNoCache(Context context, T model, ImageView imageView, @DrawableRes int placeholder) {
        // The memory cache is skipped and DiskCacheStrategy is NONE, so a later call for the same
        // URL fetches and decodes the source again.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .placeholder(placeholder)
                .error(placeholder)
                .skipMemoryCache(true)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);

        com.bumptech.glide.Glide.with(context)
                .load(model)
                .apply(options)
                .into(imageView);
    }

    public static <T> void loadImageDiskCacheDefault(Context context, T model, ImageView imageView) {
        // Forwards to loadImageDiskCache, which sets DiskCacheStrategy.NONE but keeps the memory
        // cache.
        loadImageDiskCache(context, model, imageView, defaultPlaceholder);
    }

    public static <T> void loadImageDiskCache(Context context, T model, ImageView imageView, @DrawableRes int placeholder) {
        // Same as loadImageNoCache but without skipMemoryCache(true).
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .placeholder(placeholder)
                .error(placeholder)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);

        com.bumptech.glide.Glide.with(context)
                .load(model)
                .apply(options)
                .into(imageView);
    }

    public static <T> void loadImageSkipMemory(Context context, T model, ImageView imageView) {
        loadImageSkipMemoryWithPlaceholder(context, model, imageView, defaultPlaceholder);
    }

    public static <T> void loadImageSkipMemoryWithPlaceholder(Context context, T model, ImageView imageView, @DrawableRes int placeholder) {
        // The memory cache is skipped but the disk cache strategy is left at Glide's default, so a
        // repeat load can come from disk instead of the source.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .placeholder(placeholder)
                .error(placeholder)
                .skipMemoryCache(true);

        com.bumptech.glide.Glide.with(context)
                .load(model)
                .apply(options)
                .into(imageView);
    }

    public static <T> void loadImageSized(Context context, T model, ImageView imageView, int width, int height) {
        loadImageSizedWithPlaceholder(context, model, imageView, width, height, defaultPlaceholder);
    }

    /**
     * override makes Glide decode for width x height pixels instead of the view's measured size,
     * for example 100x100 for a small image in a larger view; the request is at HIGH priority.
     */
    public static <T> void loadImageSizedWithPlaceholder(Context context, T model, ImageView imageView, int width, int height, @DrawableRes int placeholder) {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .placeholder(placeholder)
                .error(placeholder)
                .override(width, height)
                .priority(com.bumptech.glide.Priority.HIGH);

        com.bumptech.glide.Glide.with(context)
                .load(model)
                .apply(options)
                .into(imageView);
    }


    /**
     * blurValue is used as the corner radius in pixels, with all corners rounded and margin 0; no
     * blur transform is applied.
     */
    public static <T> void loadBlurredImage(Context context, T model, ImageView imageView, int blurValue) {
        loadBlurredImageWithPlaceholder(context, model, imageView, blurValue, defaultPlaceholder);
    }

    public static <T> void loadBlurredImageWithPlaceholder(Context context, T model, ImageView imageView, int blurValue, @DrawableRes int placeholder) {
        com.bumptech.glide.request.RequestOptions options = com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new jp.wasabeef.glide.transformations.RoundedCornersTransformation(blurValue, 0, jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType.ALL)))
                .placeholder(placeholder)
                .error(placeholder);

        com.bumptech.glide.Glide.with(context)
                .load(model)
                .apply(options)
                .thumbnail(com.bumptech.glide.Glide.with(context).load(placeholder).apply(options))
                .into(imageView);
    }


    /**
     * cornerType chooses which corners take the blurValue radius; for example, TOP rounds only the
     * top two.
     */
    public static <T> void loadCornerImage(Context context, T model, ImageView imageView, int blurValue, jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType cornerType) {
        loadBlurredImageWithMode(context, model, imageView, blurValue, defaultPlaceholder, cornerType);
    }

    public static <T> void loadBlurredImageWithMode(Context context, T model, ImageView imageView, int blurValue, @DrawableRes int placeholder, jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType cornerType) {
        com.bumptech.glide.request.RequestOptions options = com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new jp.wasabeef.glide.transformations.RoundedCornersTransformation(blurValue, 0, cornerType)))
                .placeholder(placeholder)
                .error(placeholder);

        com.bumptech.glide.Glide.with(context)
                .load(model)
                .apply(options)
                .thumbnail(com.bumptech.glide.Glide.with(context).load(placeholder).apply(options))
                .into(imageView);
    }


    /**
     * Fetches model at its original size with no target, putting it in Glide's caches ahead of
     * display; a later load hits the memory cache only with the same size and options.
     */
    public static <T> void preload(Context context, T model) {
        com.bumptech.glide.Glide.with(context)
                .load(model)
                .preload();
    }

    /**
     * downloadOnly makes the resource the source File in Glide's disk cache; listener gets it in
     * onResourceReady, and preload starts the request without a view.
     */
    public static <T> void downloadFile(Context context, T model, com.bumptech.glide.request.RequestListener<File> listener) {
        com.bumptech.glide.Glide.with(context)
                .downloadOnly()
                .load(model)
                .addListener(listener)
                .preload();
    }

}
