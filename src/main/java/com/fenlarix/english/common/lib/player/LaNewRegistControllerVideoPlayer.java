/*
 * Wraps the GSY standard player with an empty-controller layout for playing from a list of
 * sources. playFromList keeps the whole list in pendingSources and sets up only the first entry's
 * URL. On automatic completion the player either runs the base handling or, when clearLastThumb is
 * false, skips it and reports to autoCompletionListener. Clicks on the surface container are
 * forwarded to containerListener, drag gestures are cancelled, and showWifiDialog asks for
 * confirmation before startPlayLogic runs.
 */
package com.fenlarix.english.common.lib.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import androidx.annotation.ColorInt;

import com.fenlarix.english.common.R;
import com.fenlarix.english.common.lib.dialog.LaConfirmDialog;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import app.gift.ToastHelper;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

import java.io.File;
import java.util.List;

public class LaNewRegistControllerVideoPlayer extends StandardGSYVideoPlayer {
    /**
     * The whole list passed to the latest playFromList call; only its first entry is played here.
     */
    public List<Pair<String,String>> pendingSources;
    /**
     * true runs the base completion handling; false skips it and calls autoCompletionListener
     * instead.
     */
    public boolean clearLastThumb = true;

    public LaNewRegistControllerVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public LaNewRegistControllerVideoPlayer(Context context) {
        super(context);
    }

    public LaNewRegistControllerVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void touchDoubleUp() {
        // Intentionally does nothing
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void showWifiDialog() {
        // When NetworkUtils.isAvailable(x0) is false, a toast is shown and nothing plays. Otherwise e0() runs only
        // after the user confirms the dialog.
        if(!NetworkUtils.isAvailable(mContext)){
            ToastHelper.showToastRes(R.string.en_co_TG_328);
            return;
        }
        LaConfirmDialog.showMessage(ActivityUtils.getTopActivity(), StringUtils.getString(R.string.en_co_TG_375),  new LaConfirmDialog.LaConfirmDialogCallback() {
            @Override
            public void onConfirm() {
                // Cancelling does nothing, so playback stays unstarted until the next click.
                startPlayLogic();
            }

            @Override
            public void cancel() {
            }
        });
    }

    public boolean playFromList(List<Pair<String, String>> playUrlList, boolean useCache, File liveUrlFile, String title){
        pendingSources = playUrlList;
        // Throws on an empty list; the loop always matches the first entry, so its URL is set up,
        // e.g. [("a", u1), ("b", u2)] plays u1.
        String firstVideoKey = playUrlList.get(0).first;
        for(Pair<String, String> item : playUrlList){
            if(TextUtils.equals(item.first, firstVideoKey)){
                return setUp(item.second, useCache, liveUrlFile, title);
            }
        }

        return false;
    }


    public boolean playFromListDefault(List<Pair<String, String>> playUrlList, boolean useCache, String title){
        return playFromList(playUrlList, useCache, null, title);
    }

    @Override
    public void touchSurfaceMoveFullLogic(float x, float y) {
        super.touchSurfaceMoveFullLogic(x, y);
        // The flags are cleared after the base class has set them, so a drag neither seeks nor
        // changes volume or brightness.
        this.mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }



    @Override
    public int getLayoutId() {
        return R.layout.player_empty_controller_custom;
    }


    @Override
    public void onAutoCompletion() {
        // When false, the base completion handling is skipped and the listener receives true;
        // without a listener nothing happens.
        if(clearLastThumb) {
            super.onAutoCompletion();
        }else{
            if(autoCompletionListener != null){
                autoCompletionListener.accept(true);
            }
        }
    }

    public Utils.Consumer<Boolean> autoCompletionListener;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Runs after the base click handling and forwards only surface container clicks.
        if (v.getId() == R.id.surface_container) {
            if (containerListener != null) {
                containerListener.onClick(v);
            }
        }
    }

    public View.OnClickListener containerListener;
    public void setContainerListener(View.OnClickListener containerListener) {
        this.containerListener = containerListener;
    }

    public void setAutoCompletionListener(Utils.Consumer<Boolean> listener){
        autoCompletionListener = listener;
    }

    @Override
    public void setBackgroundColor(@ColorInt int color){
        // Colours the r_root view from the layout instead of this view itself.
        View root = findViewById(R.id.r_root);
        root.setBackgroundColor(color);
    }

    public void setNeedMute(boolean isNeed) {
        // Mute is applied only when the manager is a GSYVideoBaseManager; any other manager is left unchanged.
        com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge videoPlayerManager = getGSYVideoManager();
        if(videoPlayerManager instanceof GSYVideoBaseManager){
            ((GSYVideoBaseManager)videoPlayerManager).setNeedMute(isNeed);
        }
    }

    public void setShowType(int showType) {
        // The show type is a static setting shared by all players; the texture view is then
        // refreshed and laid out again so this player uses it at once.
        GSYVideoType.setShowType(showType);
        changeTextureViewShowType();

        if (mTextureView != null) {
            mTextureView.requestLayout();
        }
    }

    public void setVideoProgressListener(GSYVideoProgressListener videoProgressListener){
        setGSYVideoProgressListener(videoProgressListener);
    }

    public void setClearLastThump(boolean isClearLastThump) {
        clearLastThumb = isClearLastThump;
    }
}
