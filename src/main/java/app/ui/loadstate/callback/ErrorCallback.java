/*
 * Error page for LoadSir. It inflates the error layout, turns the back icon into a back button in
 * landscape and hides it otherwise, logs an analytics event on each view creation, and wires
 * tv_click_retry as the retry control. The back button logs its own event and finishes the top
 * activity. A retry tap goes to onReloadEvent first, then to the registered listener as the button
 * view; that view is not empty_btn, so ReloadListener sends it to onReloadDefault.
 */
package app.ui.loadstate.callback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kingja.loadsir.callback.Callback;
import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.common.R;

import app.analytics.AnalyticsLogger;
import base.util.logging.AppManager;
import com.blankj.utilcode.util.ActivityUtils;
import ui.touch.effect.ButtonEffects;

public class ErrorCallback extends Callback {
    /**
     * With a BaseActivity, landscape means a requested orientation of exactly
     * SCREEN_ORIENTATION_LANDSCAPE, so sensor or reverse landscape report false. Other contexts
     * use the current configuration's orientation.
     */
    public boolean isLandscape(Context context) {
        boolean isLandscape = false;
        if (context instanceof BaseActivity) {
            int orient = ((BaseActivity) context).getRequestedOrientation();
            isLandscape = (orient == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            int screenOrientation = context.getResources().getConfiguration().orientation;
            isLandscape = (screenOrientation == Configuration.ORIENTATION_LANDSCAPE);
        }
        return isLandscape;
    }

    @Override
    public int onCreateView() {
        return R.layout.en_co_layout_load_error;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreate(Context context, View convertView) {
        ImageView ivBack = convertView.findViewById(R.id.iv_nav_back);
        // 仅横屏时显示返回按钮
        if (isLandscape(context)) {
            ButtonEffects.setDrawableImage(ivBack, R.drawable.en_co_nav_back, R.drawable.en_co_nav_back_press, view -> {
                try{
                    // A failing analytics call is caught so the back action still runs.
                    AnalyticsLogger.logEvent2("AEL_加载失败页面_返回");
                }catch (Exception e){
                    e.printStackTrace();
                }
                try {
                    // Finishes whatever activity ActivityUtils.getTopActivity returns, which need not be the one hosting
                    // this page.
                    Activity activity = ActivityUtils.getTopActivity();
                    if (activity != null) {
                        activity.finish();
                        AppManager.onActivityFinished(activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } else {
            ivBack.setVisibility(View.GONE);
        }
        // Caught so a logging failure does not stop the retry button from being set up.
        try{
            AnalyticsLogger.logEvent2("AEL_加载失败页面");
        }catch (Exception e){
            e.printStackTrace();
        }
        View tvClickRetry = convertView.findViewById(R.id.tv_click_retry);
        ButtonEffects.applyPurpleButton((TextView) tvClickRetry,
                22,
                (view) -> {
                    // If onReloadEvent returns true, the tap is consumed here. Otherwise the
                    // listener, when set, gets the clicked button.
                    if (onReloadEvent(context, convertView)) {
                        return;
                    }
                    if (onReloadListener != null) {
                        onReloadListener.onReload(view);
                    }
                });
        // With the page-wide click listener removed, only the retry button can start a reload.
        convertView.setOnClickListener(null);
    }
}
