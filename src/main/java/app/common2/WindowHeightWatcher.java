/*
 * Keeps a view's layout height equal to the bottom coordinate of the window's visible display
 * frame. The constructor registers a global layout listener on the view. On each layout pass,
 * updateLayoutHeight reads the frame and, only when its bottom moved, writes it into the saved
 * LayoutParams and requests layout. attach only constructs one; the registered listener keeps the
 * instance alive.
 */
package app.common2;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class WindowHeightWatcher {

    public View contentView;

    public int lastVisibleBottom;

    public ViewGroup.LayoutParams layoutParams;

    public WindowHeightWatcher(View view) {
        // With a null view nothing is registered and all fields stay unset.
        if (view != null) {
            this.contentView = view;
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    updateLayoutHeight();
                }
            });
            layoutParams = contentView.getLayoutParams();
        }
    }

    public static void attach(View view) {
        new WindowHeightWatcher(view);
    }

    private int getVisibleBottom() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom;
    }

    private void updateLayoutHeight() {
        int newVisibleBottom = getVisibleBottom();
        // lastVisibleBottom starts at 0, so the first pass sets the height; an unchanged bottom
        // skips requestLayout, which stops the listener from retriggering itself.
        if (newVisibleBottom != lastVisibleBottom) {
            layoutParams.height = newVisibleBottom;
            contentView.requestLayout();
            lastVisibleBottom = newVisibleBottom;
        }
    }
}
