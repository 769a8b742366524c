/*
 * Wraps one title bar and toggles it between shown and gone; GONE also gives up the bar's layout
 * space, unlike INVISIBLE.
 */
package shared.platform.common.ui.widget.helper;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Shows or hides a screen's title bar.
 */
public class TitleBarHelper {
    public final LinearLayout titleBar;

    public TitleBarHelper(LinearLayout titleBar) {
        this.titleBar = titleBar;
    }

    public void setVisible(boolean visible) {
        titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
