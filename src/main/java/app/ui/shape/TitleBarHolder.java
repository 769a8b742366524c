/*
 * Looks up the views of a title bar in an Activity's layout once and offers chainable setters for
 * its icons, texts, listeners and background. The constructor must run after the activity's
 * content view is set. The icon setters must come before the listener setters, because a listener
 * is attached only when its icon is already visible.
 */
package app.ui.shape;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlarix.base.util.R;

public class TitleBarHolder {
    public View titleBar;
    public RelativeLayout titleBarLayout;
    public LinearLayout titleBarContainer;
    public TextView middleTitle;
    public TextView rightText;
    public ImageView leftIcon;
    public ImageView rightIcon;
    public final RelativeLayout closeButton;


    public TitleBarHolder(Activity activity) {
        titleBar = activity.findViewById(R.id.rl_title_bar);
        // View.findViewById returns the view itself when its own id matches, so this is the same
        // view as titleBar, typed as a RelativeLayout.
        titleBarLayout = titleBar.findViewById(R.id.rl_title_bar);
        titleBarContainer = activity.findViewById(R.id.ll_title_bar);
        middleTitle = titleBar.findViewById(R.id.tv_title_middle);
        rightText = titleBar.findViewById(R.id.tv_title_right);
        leftIcon = titleBar.findViewById(R.id.iv_left_icon);
        rightIcon = titleBar.findViewById(R.id.iv_rightIco);
        closeButton = titleBar.findViewById(R.id.rl_close);
    }

    public TextView getMiddleTitle() {
        return middleTitle;
    }

    public View getTitleBar() {
        return titleBar;
    }

    public TitleBarHolder setLeftIcon(int drawableRes) {
        // Any id above 0 shows the icon; 0 hides it, and setImageResource(0) clears the image.
        leftIcon.setVisibility(drawableRes > 0 ? View.VISIBLE : View.GONE);
        leftIcon.setImageResource(drawableRes);
        return this;
    }

    public TitleBarHolder setCloseListener(View.OnClickListener listener) {
        // The listener goes on closeButton, not on the icon, and only if the left icon is visible
        // at this moment, so call setLeftIcon first.
        if (leftIcon.getVisibility() == View.VISIBLE) {
            closeButton.setOnClickListener(listener);
        }
        return this;
    }

    public TitleBarHolder setRightIcon(int drawableRes) {
        rightIcon.setVisibility(drawableRes > 0 ? View.VISIBLE : View.GONE);
        rightIcon.setImageResource(drawableRes);
        return this;
    }

    public TitleBarHolder setRightIconListener(View.OnClickListener listener) {
        if (rightIcon.getVisibility() == View.VISIBLE) {
            rightIcon.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Only visibility changes: the argument is tested like a resource id, but no image is loaded.
     */
    public TitleBarHolder setRightIconVisible(int drawableRes) {
        rightIcon.setVisibility(drawableRes > 0 ? View.VISIBLE : View.GONE);
        return this;
    }

    public TitleBarHolder setBackgroundResource(int drawableRes) {
        titleBar.setBackgroundResource(drawableRes);
        return this;
    }

    public TitleBarHolder setRightText(String value) {
        // Non-empty text replaces the right icon and is forced white; null or empty text changes
        // nothing, so this cannot hide text shown earlier.
        if (!TextUtils.isEmpty(value)) {
            rightText.setVisibility(View.VISIBLE);
            rightIcon.setVisibility(View.GONE);
            rightText.setTextColor(Color.WHITE);
            rightText.setText(value);
        }
        return this;
    }

    public TitleBarHolder setMiddleTitle(String value) {
        // Null or empty values are ignored, so the title cannot be cleared through this method.
        if (!TextUtils.isEmpty(value)) {
            middleTitle.setText(value);
        }
        return this;
    }

    public TitleBarHolder setTitle(String value) {
        return setMiddleTitle(value);
    }

    public TextView getTitleView() {
        return middleTitle;
    }

    public TitleBarHolder setBackIcon(int drawableRes) {
        return setLeftIcon(drawableRes);
    }

    public TitleBarHolder setLeftClickListener(View.OnClickListener listener) {
        return setCloseListener(listener);
    }

    public TitleBarHolder setMiddleTitleWhite() {
        middleTitle.setTextColor(Color.WHITE);
        return this;
    }
}
