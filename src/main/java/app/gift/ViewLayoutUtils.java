/*
 * Static helpers write width, height and margins into a view's layout params and hand them back
 * through setLayoutParams; the setLayoutSize, setSizeAndMargins and setViewBounds forms just
 * delegate.
 */
package app.gift;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sets a view's size and margins in pixels, giving it layout params when it has none yet.
 */
public class ViewLayoutUtils {

    public static void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view that has no params yet gets new margin params, so the later margin call can reuse
        // them.
        if (params == null) {
            params = new ViewGroup.MarginLayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        // Setting the params again is what makes the view lay out anew; changing fields of the
        // existing object alone would not.
        view.setLayoutParams(params);
    }

    public static void setLayoutSize(View view, int width, int height) {
        setViewSize(view, width, height);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Existing margin params are reused; none gives new wrap_content ones; other params are
        // copied so that their width and height survive.
        ViewGroup.MarginLayoutParams margins = params instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) params
                : params == null
                ? new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new ViewGroup.MarginLayoutParams(params);
        margins.setMargins(left, top, right, bottom);
        view.setLayoutParams(margins);
    }

    public static void setSizeAndMargins(View view, int width, int height, int left, int top, int right, int bottom) {
        setViewSize(view, width, height);
        // Size comes first, so the margins step copies params that already hold the new width and
        // height.
        setMargins(view, left, top, right, bottom);
    }

    public static void setViewBounds(View view, int width, int height, int left, int top, int right, int bottom) {
        setSizeAndMargins(view, width, height, left, top, right, bottom);
    }
}
