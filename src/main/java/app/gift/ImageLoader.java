package app.gift;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.fenlarix.english.common.R;

import f.h.a.a;

import java.io.File;

/**
 * 主要是用于统一图片加载时的占位图
 */
public class ImageLoader {

    /**
     * Used as both the loading and error image for every overload that takes no placeholder.
     */
    public static int defaultPlaceholder = R.drawable.icon_course_item_placeholder;

    public static <T> void loadImage(Context context, T model, ImageView imageView) {
        loadImageWithPlaceholder(context, model, imageView, defaultPlaceholder);
    }

    public static <T> void loadImageWithPlaceholder(Context context, T model, ImageView imageView, @DrawableRes int placeholder) {
        // Two transformations applied together, l_2 then the i_2 transform; the placeholder is
        // used for both the loading and the error image.
        f.h.a.u.i_2 options = f.h.a.u.i_2.W0(new f.h.a.q.h_2<>(new f.h.a.q.r.d.l_2(), new i.a.a.a.i_2()))
                .A0(placeholder)
                .B(placeholder);

        // The thumbnail request loads the placeholder with the same options, so it is drawn with
        // the same transforms while the model loads.
        f.h.a.b.E(context)
                .h(model)
                .j(options)
                .H1(f.h.a.b.E(context).i(placeholder).j(options))
                .o1(imageView);
    }

    public static <T> void loadRoundedImage(Context context, T model, ImageView imageView, int cornerSize) {
        loadRoundedImageWithPlaceholder(context, model, imageView, cornerSize, defaultPlaceholder);
    }

    public static <T> void loadRoundedImageWithPlaceholder(Context context, T model, ImageView imageView, int cornerSize, @DrawableRes int placeholder) {
        // Same pattern as loadImageWithPlaceholder, but the second transform is rounded corners
        // with cornerSize.
        f.h.a.u.i_2 options = f.h.a.u.i_2.W0(new f.h.a.q.h_2<>(new f.h.a.q.r.d.l_2(), new i.a.a.a.b(cornerSize)))
                .A0(placeholder)
                .B(placeholder);

        f.h.a.b.E(context)
                .h(model)
                .j(options)
                .H1(f.h.a.b.E(context).i(placeholder).j(options))
                .o1(imageView);
    }

    public static <T> void loadCenterCropImage(Context context, T model, ImageView imageView) {
        // The name says centre crop, but it delegates to the high-priority loader with the default
        // placeholder.
        loadHighPriorityImage(context, model, imageView, defaultPlaceholder);
    }

    public static <T> void loadHighPriorityImage(Context context, T model, ImageView imageView, @DrawableRes int placeholder) {
        // Built with the l() and n() options instead of W0 transforms and requested at HIGH
        // priority; the cast is needed because the chain returns the base options type.
        f.h.a.u.i_2 options = (f.h.a.u.i_2) new f.h.a.u.i_2()
                .l()
                .n()
                .A0(placeholder)
                .B(placeholder)
                .C0(f.h.a.i_2.HIGH);

        f.h.a.b.E(context)
                .h(model)
                .j(options)
                .H1(f.h.a.b.E(context).i(placeholder).j(options))
                .o1(imageView);
    }

    public static <T> void loadTintedImage(Context context, T model, ImageView imageView, int type, @ColorInt int color) {
        loadTintedImageWithPlaceholder(context, model, imageView, type, color, defaultPlaceholder);
    }

    public static <T> void loadTintedImageWithPlaceholder(Context context, T model, ImageView imageView, int type, @ColorInt int color, @DrawableRes int placeholder) {
        // type and color go straight into the tint transform and are not checked here.
        f.h.a.u.i_2 options = f.h.a.u.i_2.W0(new f.h.a.q.h_2<>(new f.h.a.q.r.d.l_2(), new i.a.a.a.f_2(type, color)))
                .A0(placeholder)
                .B(placeholder);

        f.h.a.b.E(context)
                .h(model)
                .j(options)
                .H1(f.h.a.b.E(context).i(placeholder).j(options))
                .o1(imageView);
    }

    /**
     * 加载图片不带转换
     */
    public static <T> void loadImageNoPlaceholder(Context context, T model, ImageView imageView) {
        // The name says no placeholder, yet the default placeholder is passed.
        loadImageWithoutTransform(context, model, imageView, defaultPlaceholder);
    }

    /**
     * No transforms and no placeholder thumbnail; only loading and error placeholders are set.
     */
    public static <T> void loadImageWithoutTransform(Context context, T model, ImageView imageView, @DrawableRes int placeholder) {
        f.h.a.u.i_2 options = new f.h.a.u.i_2()
                .A0(placeholder)
                .B(placeholder);

        f.h.a.b.E(context)
                .h(model)
                .j(options)
                .o1(imageView);
    }

    /**
     * 加载图片带渐变
     */
    public static <T> void loadImageWithTransition(Context context, T model, int timeMillis, ImageView imageView) {
        loadImageWithTransitionAndPlaceholder(context, model, timeMillis, imageView, defaultPlaceholder);
    }

    public static <T> void loadImageWithTransitionAndPlaceholder(Context context, T model, int timeMillis, ImageView imageView, @DrawableRes int placeholder) {
        f.h.a.u.i_2 options = new f.h.a.u.i_2()
                .A0(placeholder)
                .B(placeholder);
        f.h.a.b.E(context)
                .h(model)
                .j(options)
                .K1(a.h(timeMillis))
                .o1(imageView);
    }

    /**
     * 加载Gif图片
     */
    public static <T> void loadGif(Context context, T model, ImageView imageView, @DrawableRes int placeholder, @Nullable f.h.a.u.h_2<GifDrawable> listener) {
        f.h.a.u.i_2 options = new f.h.a.u.i_2()
                .A0(placeholder)
                .B(placeholder);

        // p() switches the request to GIF decoding, so the listener receives a GifDrawable;
        // listener may be null.
        f.h.a.b.E(context)
                .p()
                .h(model)
                .j(options)
                .q1(listener)
                .o1(imageView);
    }


    public static <T> void loadGifDefault(Context context, T model, ImageView imageView, @Nullable f.h.a.u.h_2<GifDrawable> listener) {
        loadGif(context, model, imageView, defaultPlaceholder, listener);
    }

    public static <T> void loadGifNoPlaceholder(Context context, T model, ImageView imageView) {
        // Despite the name, this loads through the no-cache path with the default placeholder and
        // is not GIF-specific.
        loadImageNoCache(context, model, imageView, defaultPlaceholder);
    }

    public static <T> void loadImageNoCache(Context context, T model, ImageView imageView, @DrawableRes int placeholder) {
        f.h.a.u.i_2 options = new f.h.a.u.i_2()
                .A0(placeholder)
                .B(placeholder)
                .K0(true)
                .t(f.h.a.q.p.j_2.b);

        f.h.a.b.E(context)
                .h(model)
                .j(options)
                .o1(imageView);
    }

    public static <T> void loadImageDiskCacheDefault(Context context, T model, ImageView imageView) {
        loadImageDiskCache(context, model, imageView, defaultPlaceholder);
    }

    public static <T> void loadImageDiskCache(Context context, T model, ImageView imageView, @DrawableRes int placeholder) {
        // Same as loadImageNoCache but without K0(true).
        f.h.a.u.i_2 options = new f.h.a.u.i_2()
                .A0(placeholder)
                .B(placeholder)
                .t(f.h.a.q.p.j_2.b);

        f.h.a.b.E(context)
                .h(model)
                .j(options)
                .o1(imageView);
    }

    public static <T> void loadImageSkipMemory(Context context, T model, ImageView imageView) {
        loadImageSkipMemoryWithPlaceholder(context, model, imageView, defaultPlaceholder);
    }

    public static <T> void loadImageSkipMemoryWithPlaceholder(Context context, T model, ImageView imageView, @DrawableRes int placeholder) {
        f.h.a.u.i_2 options = new f.h.a.u.i_2()
                .A0(placeholder)
                .B(placeholder)
                .K0(true);

        f.h.a.b.E(context)
                .h(model)
                .j(options)
                .o1(imageView);
    }

    public static <T> void loadImageSized(Context context, T model, ImageView imageView, int width, int height) {
        loadImageSizedWithPlaceholder(context, model, imageView, width, height, defaultPlaceholder);
    }

    public static <T> void loadImageSizedWithPlaceholder(Context context, T model, ImageView imageView, int width, int height, @DrawableRes int placeholder) {
        f.h.a.u.i_2 options = new f.h.a.u.i_2()
                .A0(placeholder)
                .B(placeholder)
                .z0(width, height)
                .C0(f.h.a.i_2.HIGH);

        f.h.a.b.E(context)
                .h(model)
                .j(options)
                .o1(imageView);
    }


    public static <T> void loadBlurredImage(Context context, T model, ImageView imageView, int blurValue) {
        loadBlurredImageWithPlaceholder(context, model, imageView, blurValue, defaultPlaceholder);
    }

    public static <T> void loadBlurredImageWithPlaceholder(Context context, T model, ImageView imageView, int blurValue, @DrawableRes int placeholder) {
        // The blur transform gets blurValue and 0 and applies to ALL corners;
        // loadBlurredImageWithMode lets the caller choose the type.
        f.h.a.u.i_2 options = f.h.a.u.i_2.W0(new f.h.a.q.h_2<>(new f.h.a.q.r.d.l_2(), new i.a.a.a.k_2(blurValue, 0, i.a.a.a.k_2.b.ALL)))
                .A0(placeholder)
                .B(placeholder);

        f.h.a.b.E(context)
                .h(model)
                .j(options)
                .H1(f.h.a.b.E(context).i(placeholder).j(options))
                .o1(imageView);
    }


    /**
     * The parameter is named blurValue but is passed to the same transform along with a chosen
     * corner type.
     */
    public static <T> void loadCornerImage(Context context, T model, ImageView imageView, int blurValue, i.a.a.a.k_2.b cornerType) {
        loadBlurredImageWithMode(context, model, imageView, blurValue, defaultPlaceholder, cornerType);
    }

    public static <T> void loadBlurredImageWithMode(Context context, T model, ImageView imageView, int blurValue, @DrawableRes int placeholder, i.a.a.a.k_2.b cornerType) {
        f.h.a.u.i_2 options = f.h.a.u.i_2.W0(new f.h.a.q.h_2<>(new f.h.a.q.r.d.l_2(), new i.a.a.a.k_2(blurValue, 0, cornerType)))
                .A0(placeholder)
                .B(placeholder);

        f.h.a.b.E(context)
                .h(model)
                .j(options)
                .H1(f.h.a.b.E(context).i(placeholder).j(options))
                .o1(imageView);
    }


    public static <T> void preload(Context context, T model) {
        // Fetches the model into cache without a target view.
        f.h.a.b.E(context)
                .h(model)
                .C1();
    }

    public static <T> void downloadFile(Context context, T model, f.h.a.u.h_2<File> listener) {
        // t() makes the request produce a File; the result goes only to the listener.
        f.h.a.b.E(context)
                .t()
                .h(model)
                .W0(listener)
                .C1();
    }

}
