/*
 * Configures the GSY standard player with its own layout, a lock button that hides the other
 * controls, and fixed seek-bar drawables. init runs initPlayerUi after the base init. That setup
 * hides the fullscreen, title and back views, turns off touch gestures, sets show type 1 and
 * leaves the player unlocked. After each base changeUiTo*Show call, updateLockVisibility
 * re-applies the lock state to the top, bottom and start controls. Playback goes through playUrl
 * or playFromList, which set up the first source, and clearLastThumb decides whether automatic
 * completion runs the base handling or notifies autoCompletionListener.
 */
package com.fenlarix.english.common.lib.player;

import com.blankj.utilcode.util.ActivityUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import com.fenlarix.english.common.R;
import com.fenlarix.english.common.lib.dialog.LaConfirmDialog;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import app.gift.ToastHelper;
import ui.touch.effect.ButtonEffects;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ResourceUtils;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LaVideoPlayer extends StandardGSYVideoPlayer {
    public LaVideoPlayer(Context context) {
        super(context);
    }

    public LaVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        // The base init must run first so that mFullscreenButton, mProgressBar and the other views
        // used by initPlayerUi are in place.
        super.init(context);
        initPlayerUi();
    }

    @Override
    public int getLayoutId() {
        return R.layout.player_custom;
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
    }

    @Override
    public void lockTouchLogic() {
        // Toggles the lock: unlocking only swaps the icon, while locking also hides every widget;
        // the next show transition then applies updateLockVisibility.
        if (mLockCurScreen) {
            mLockScreen.setImageResource(R.drawable.en_lock_open);
            mLockCurScreen = false;
        } else {
            mLockScreen.setImageResource(R.drawable.en_lock_close);
            mLockCurScreen = true;
            hideAllWidget();
        }
    }

    @Override
    public void hideAllWidget() {
        super.hideAllWidget();
    }

    private void updateLockVisibility(){
        // The lock button stays visible in both states so the user can unlock; only the top,
        // bottom and start controls follow the lock.
        if(mLockCurScreen){
            setViewShowState(mTopContainer, View.INVISIBLE);
            setViewShowState(mBottomContainer, View.INVISIBLE);
            setViewShowState(mStartButton, View.INVISIBLE);
            setViewShowState(mLockScreen, View.VISIBLE);
        }else{
            setViewShowState(mTopContainer, View.VISIBLE);
            setViewShowState(mBottomContainer, View.VISIBLE);
            setViewShowState(mStartButton, View.VISIBLE);
            setViewShowState(mLockScreen, View.VISIBLE);
        }
    }

    @Override
    public void touchDoubleUp() {
        // Intentionally does nothing
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // Each show transition lets the base class lay out the controls, then overrides them with
        // the lock state.
        updateLockVisibility();
    }

    @Override
    public void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        updateLockVisibility();
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        updateLockVisibility();
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
        updateLockVisibility();
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        updateLockVisibility();
    }

    @Override
    public void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        updateLockVisibility();
    }

    @Override
    public void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        updateLockVisibility();
    }

    private void initPlayerUi() {
        // hide title, back button and one more control
        mFullscreenButton.setVisibility(GONE);
        getTitleTextView().setVisibility(View.GONE);
        getBackButton().setVisibility(View.GONE);

        // seekbar look
        mProgressBar.setThumb(ResourceUtils.getDrawable(R.drawable.seekbar_thumb));
        mProgressBar.setProgressDrawable(ResourceUtils.getDrawable(R.drawable.shape_player_seekbar_sing));

        // lock button
        mLockCurScreen = true;
        // Setting true and then toggling leaves the player unlocked, with the en_lock_open icon
        // and no widgets hidden.
        lockTouchLogic();

        // touch gestures and show type
        setIsTouchWiget(false);
        setIsTouchWigetFull(false);
        // The show type is static and shared with other players; the texture view is refreshed and
        // laid out again so this player uses it at once.
        GSYVideoType.setShowType(1);
        changeTextureViewShowType();
        if (mTextureView != null) {
            mTextureView.requestLayout();
        }

        // click effect on start and lock buttons
        ButtonEffects.applyPressScale(mStartButton);
        ButtonEffects.applyPressScale(mLockScreen);
    }

    @Override
    public void showWifiDialog() {
        // Without a network a toast is shown and nothing starts; otherwise playback starts only
        // when the dialog is confirmed, and cancelling does nothing.
        if(!NetworkUtils.isAvailable(mContext)){
            ToastHelper.showToastRes(R.string.en_co_TG_328);
            return;
        }
        LaConfirmDialog.showMessage(ActivityUtils.getTopActivity(), StringUtils.getString(R.string.en_co_TG_375),  new LaConfirmDialog.LaConfirmDialogCallback() {
            @Override
            public void onConfirm() {
                startPlayLogic();
            }

            @Override
            public void cancel() {
            }
        });
    }

    @Override
    public void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ImageView tempImageView = (ImageView) mStartButton;
            // States 2 and 7 show en_player_start and all other states show en_player_stop.
            if (mCurrentState == 2) {
                tempImageView.setImageResource(R.drawable.en_player_start);
            } else if (mCurrentState == 7) {
                tempImageView.setImageResource(R.drawable.en_player_start);
            } else {
                tempImageView.setImageResource(R.drawable.en_player_stop);
            }
        }
    }

    public boolean playUrl(String url, boolean useCache, File liveUrlFile, String title){
        List<Pair<String, String>> playUrlList = new ArrayList<>();
        // Wraps the single URL in a list under an empty key, so playFromList sets up exactly that
        // URL.
        playUrlList.add(Pair.create("", url));
        return playFromList(playUrlList, useCache, liveUrlFile, title);
    }

    public boolean playUrlDefault(String url, boolean useCache, String title){
        return playUrl(url, useCache, null, title);
    }

    public List<Pair<String,String>> sources;
    public boolean playFromList(List<Pair<String, String>> playUrlList, boolean useCache, File liveUrlFile, String title){
        // Keeps the list in sources and sets up the first entry's URL, since the loop always
        // matches it; an empty list throws at get(0).
        sources = playUrlList;
        String firstVideoKey = playUrlList.get(0).first;
        for(Pair<String, String> item : playUrlList){
            if(TextUtils.equals(item.first, firstVideoKey)){
                return setUp(item.second, useCache, liveUrlFile, title);
            }
        }

        return false;
    }

    @Override
    public void touchSurfaceMoveFullLogic(float x, float y) {
        super.touchSurfaceMoveFullLogic(x, y);
        // The flags are cleared after the base class has set them, so drags neither seek nor
        // change volume or brightness.
        this.mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }

    public boolean playFromListDefault(List<Pair<String, String>> playUrlList, boolean useCache, String title){
        return playFromList(playUrlList, useCache, null, title);
    }


    public boolean clearLastThumb = true;

    @Override
    public void onAutoCompletion() {
        // When clearLastThumb is false, the base completion handling is skipped and
        // autoCompletionListener receives true; without a listener nothing happens.
        if(clearLastThumb) {
            super.onAutoCompletion();
        }else{
            if(autoCompletionListener != null){
                autoCompletionListener.accept(true);
            }
        }
    }

    public Utils.Consumer<Boolean> autoCompletionListener;

    public void setAutoCompletionListener(Utils.Consumer<Boolean> listener){
        autoCompletionListener = listener;
    }

    public void setClearLastThump(boolean isClearLastThump) {
        clearLastThumb = isClearLastThump;
    }

    public float playbackSpeed = 1.0f;

}
