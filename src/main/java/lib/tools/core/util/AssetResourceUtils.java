/*
 * Each method passes its argument unchanged to blankj's ResourceUtils. Asset paths are relative to
 * assets/, and no Context is needed to resolve a drawable id.
 */
package lib.tools.core.util;

import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;

import com.blankj.utilcode.util.ResourceUtils;

/**
 * The app's bundled files and drawables (blankj's ResourceUtils does the work).
 */
public class AssetResourceUtils {

    /** A file under assets/ as text, or "" when it is missing. */
    public static String readAsset(String path) {
        return ResourceUtils.readAssets2String(path);
    }

    public static Drawable getDrawable(@DrawableRes int id) {
        return ResourceUtils.getDrawable(id);
    }
}
