/*
 * Full-screen loading overlay that shows an animated drawable through ImageLoader. The factory
 * methods choose the context, either the top activity from ActivityUtils or a given activity, and
 * whether an outside touch or back can close it. showLoading then wraps this instance in an XPopup
 * in view mode, with no status bar, navigation bar, shadow or animation, and shows it.
 */
package com.fenlarix.english.common.lib.dialog;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.fenlarix.english.common.R;

import app.gift.ImageLoader;
import com.blankj.utilcode.util.ActivityUtils;

public class LoadingLandscapeDialog extends FullScreenPopupView {

    public boolean cancelable;

    public LoadingLandscapeDialog(Context context, boolean cancelable) {
        super(context);
        this.cancelable = cancelable;
    }

    /**
     * Not cancelable, so neither an outside touch nor back closes it; only a dismiss call does.
     */
    public static LoadingLandscapeDialog createDefault() {
        // The instance is built on the context from ActivityUtils.getTopActivity() rather than on an activity.
        return new LoadingLandscapeDialog(ActivityUtils.getTopActivity(), false);
    }

    public static LoadingLandscapeDialog createWithCancelable(boolean cancelable) {
        return new LoadingLandscapeDialog(ActivityUtils.getTopActivity(), cancelable);
    }

    public static LoadingLandscapeDialog createForActivity(Activity activity, boolean cancelable) {
        return new LoadingLandscapeDialog(activity, cancelable);
    }

    /**
     * Each call wraps this same view in a new popup; the single cancelable flag drives both
     * outside-touch and back dismissal.
     */
    public void showLoading() {
        new XPopup.Builder(getContext())
                .dismissOnTouchOutside(cancelable)
                .dismissOnBackPressed(cancelable)
                .hasNavigationBar(false)   //是否显示虚拟导航按键
                .hasStatusBar(false)
                .hasShadowBg(false)         //背景阴影
                .isViewMode(true)            //使用 View 实现弹窗
                .popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(this)
                .show();
    }

    /**
     * Same as showLoading.
     */
    public void showDialog() {
        showLoading();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.en_co_dialog_loading_landscape;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs when the popup is created and loads the loading drawable into the layout's image
        // view through ImageLoader.
        ImageView imageView = (ImageView) findViewById(R.id.image);
        ImageLoader.load(getContext(), R.drawable.en_co_loading_gif, imageView);
    }
}
