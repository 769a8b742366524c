/*
 * One shared, stateless instance serves all of the picker's loads, each going through Glide tied
 * to the given context's lifecycle.
 */
package app.picture;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector's image loading, on Glide: the picker's grid, its folders and the preview.
 */
public class SelectorImageEngine implements ImageEngine {

    private static final SelectorImageEngine INSTANCE = new SelectorImageEngine();

    public static SelectorImageEngine getInstance() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // The long-image form loads the same way as the plain one, into imageView.
        loadImage(context, url, imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // centerCrop scales the image to cover the whole view and trims what overflows, so every
        // cell is filled whatever the image's shape.
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid cells are cropped the same way as folder covers.
        loadFolderImage(context, url, imageView);
    }
}
