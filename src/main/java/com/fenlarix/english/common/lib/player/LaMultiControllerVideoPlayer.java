/*
 * Extends the GSY standard player with a custom controller layout, a playback manager per play
 * key, and lifecycle callbacks. getKey joins the play position and the play tag into a key.
 * getGSYVideoManager, backFromFull and setNeedMute all resolve the manager through that key, so
 * each position and tag pair drives its own manager. Each overridden changeUiTo*Show method first
 * lets the base class lay out the controls, then re-applies the bottom container visibility from
 * progressBarVisible; the playing, pause and buffering transitions also notify customListener.
 * Taps and start-button clicks branch on mCurrentState, and the mirror transform is redone each
 * time the surface appears or is resized while changeTransform is set.
 */
package com.fenlarix.english.common.lib.player;

import com.blankj.utilcode.util.AdaptScreenUtils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import com.fenlarix.english.common.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import app.gift.GradientDrawableUtils;
import app.ui.callbacks.LifecycleCallbacks;
import app.video.VideoPlayerManager;
import com.blankj.utilcode.util.ResourceUtils;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.io.File;
import java.util.List;

import moe.codeest.enviews.ENDownloadView;

/**
 * Video player with a custom controller layout. Each instance uses its own manager,
 * looked up by a key built from the play position and play tag.
 */
public class LaMultiControllerVideoPlayer extends StandardGSYVideoPlayer {
    /**
     * Called after the base click handling whenever the clicked view has id surface_container;
     * when null, only the base handling runs.
     */
    public View.OnClickListener containerListener;
    /**
     * When true, the texture view is mirrored left to right each time the surface becomes
     * available or changes size.
     */
    public boolean changeTransform;
    /**
     * Gets onResume, onPause and onStart from the playing, pause and buffering show transitions,
     * and onStop on automatic completion.
     */
    public LifecycleCallbacks customListener;

    /**
     * Read by updateProgressVisibility after every UI transition: false keeps the bottom container
     * INVISIBLE even when the base class has just shown it.
     */
    public boolean progressBarVisible = false;

    /**
     * Prefixes the id, e.g. 7 gives "GSY_7"; getKey then appends the play tag.
     */
    public static String buildKey(int bizId) {
        return "GSY_" + bizId;
    }

    public LaMultiControllerVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public LaMultiControllerVideoPlayer(Context context) {
        super(context);
    }

    public LaMultiControllerVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);

        // Shows the thumbnail only in states -1, 0 and 7; in any other state the visibility set by
        // the base class is kept.
        if (mThumbImageViewLayout != null) {
            if (mCurrentState == -1 || mCurrentState == 0 || mCurrentState == 7) {
                mThumbImageViewLayout.setVisibility(View.VISIBLE);
            }
        }

        // Replace the audio focus listener with one that ignores focus changes
        onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {

            }
        };
    }

    @Override
    public void initInflate(Context context) {
        super.initInflate(context);
    }


    @Override
    public void touchDoubleUp() {
        // Intentionally does nothing
    }


    @Override
    public void onClickUiToggle() {
        logEvent("onClickUiToggle  mCurrentState=" + mCurrentState);

        // While fullscreen is locked, a tap only reveals the lock button and leaves every other
        // control as it is.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }

        // Each state branch uses the bottom container's current visibility to choose between
        // hiding and showing controls; when progressBarVisible is false, updateProgressVisibility
        // leaves the container INVISIBLE, so every tap takes the show path again.
        if (mCurrentState == 1) {
            if (mBottomContainer != null) {
                if (mBottomContainer.getVisibility() == VISIBLE) {
                    changeUiToPrepareingClear();
                } else {
                    changeUiToPreparingShow();
                }
            }
        } else if (mCurrentState == 2) {
            if (mBottomContainer != null) {
                if (mBottomContainer.getVisibility() == VISIBLE) {
                    changeUiToPlayingClear();
                } else {
                    // In state 2 the controls are shown step by step here instead of through
                    // changeUiToPlayingShow, so a tap does not call customListener.onResume.
                    setViewShowState(mTopContainer, VISIBLE);
                    updateProgressVisibility();
                    setViewShowState(mStartButton, VISIBLE);
                    setViewShowState(mLoadingProgressBar, View.INVISIBLE);
                    setViewShowState(mThumbImageViewLayout, View.INVISIBLE);
                    setViewShowState(mBottomProgressBar, View.INVISIBLE);
                    // The lock button appears only in fullscreen with mNeedLockFull set.
                    setViewShowState(mLockScreen, mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE);
                    if (mLoadingProgressBar instanceof ENDownloadView) {
                        ((ENDownloadView) mLoadingProgressBar).reset();
                    }
                    updateStartImage();
                }
            }

        } else if (mCurrentState == 5) {
            if (mBottomContainer != null) {
                if (mBottomContainer.getVisibility() == VISIBLE) {
                    changeUiToPauseClear();
                } else {
                    // Same manual layout as state 2, so a tap does not fire
                    // customListener.onPause, but here the auto-hide timer is also restarted.
                    setViewShowState(mTopContainer, VISIBLE);
                    updateProgressVisibility();
                    setViewShowState(mStartButton, VISIBLE);
                    setViewShowState(mLoadingProgressBar, View.INVISIBLE);
                    setViewShowState(mThumbImageViewLayout, View.INVISIBLE);
                    setViewShowState(mBottomProgressBar, View.INVISIBLE);
                    setViewShowState(mLockScreen, mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE);
                    if (mLoadingProgressBar instanceof ENDownloadView) {
                        ((ENDownloadView) mLoadingProgressBar).reset();
                    }
                    updateStartImage();
                    startDismissControlViewTimer();
                }

            }
        } else if (mCurrentState == 6) {
            if (mBottomContainer != null) {
                if (mBottomContainer.getVisibility() == VISIBLE) {
                    changeUiToCompleteClear();
                } else {
                    changeUiToCompleteShow();
                }
            }
        } else if (mCurrentState == 3) {
            if (mBottomContainer != null) {
                if (mBottomContainer.getVisibility() == VISIBLE) {
                    changeUiToPlayingBufferingClear();
                } else {
                    changeUiToPlayingBufferingShow();
                }
            }
        }
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point point, boolean actionBar, boolean statusBar) {
        // The small window is a separate instance returned by the base class; the cast expects it
        // to have been created as this class.
        LaMultiControllerVideoPlayer temp = (LaMultiControllerVideoPlayer) super.showSmallVideo(point, actionBar, statusBar);
        temp.mStartButton.setVisibility(View.GONE);
        // With mStartButton null, the instanceof check in updateStartImage fails on the small
        // window, so its start image is never changed.
        temp.mStartButton = null;
        return temp;
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        LaMultiControllerVideoPlayer temp = (LaMultiControllerVideoPlayer) super.startWindowFullscreen(context, actionBar, statusBar);
        return temp;
    }

    @Override
    public void updateStartImage() {
        // States 2 and 7 show en_player_start and every other state shows en_player_stop; a start
        // button that is not an ImageView is left untouched.
        if (mStartButton instanceof ImageView) {
            ImageView tempImageView = (ImageView) mStartButton;
            if (mCurrentState == 2) {
                tempImageView.setImageResource(R.drawable.en_player_start);
            } else if (mCurrentState == 7) {
                tempImageView.setImageResource(R.drawable.en_player_start);
            } else {
                tempImageView.setImageResource(R.drawable.en_player_stop);
            }


        }

    }

    @Override
    public void clickStartIcon() {
        // Without a URL there is nothing to play, so clicks are ignored in every state.
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        // From state 0 or 7, playback starts either directly or after the network dialog, when
        // isShowNetConfirm asks for it.
        if (mCurrentState == 0 || mCurrentState == 7) {
            if (isShowNetConfirm()) {
                showWifiDialog();
            } else {
                startButtonLogic();
            }
        } else if (mCurrentState == 2) {
            // Errors from pausing are printed and swallowed, and the stop callbacks below still
            // fire.
            try {
                onVideoPause();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Callbacks fire only while this view is the current media listener; the fullscreen
            // variant is chosen by mIfCurrentIsFullscreen.
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickStopFullscreen(mOriginUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this);
                }
            }
        } else if (mCurrentState == 5) {
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickResumeFullscreen(mOriginUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
                }
            }
            // startAfterPrepared runs only when the video has never played and no start after
            // prepare is pending; the manager start below runs in every case.
            if (mHadPlay || mStartAfterPrepared) {

            } else {
                startAfterPrepared();
            }
            try {
                getGSYVideoManager().start();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The UI moves to state 2 even if the manager start threw.
            setStateAndUi(2);
        } else if (mCurrentState == 6) {
            startButtonLogic();
        }
    }

    @Override
    public VideoPlayerManager getGSYVideoManager() {
        // Looks up the manager for this player's key twice, once to hand it the application
        // context and once to return it; both lookups use the same key.
        VideoPlayerManager.getManager(getKey()).initContext(getContext().getApplicationContext());
        return VideoPlayerManager.getManager(getKey());
    }

    public String getKey() {
        // -22 is treated as an unset play position and is only logged; the key is still built,
        // e.g. "GSY_-22" followed by the tag.
        if (mPlayPosition == -22) {
            String tag = LaMultiControllerVideoPlayer.class.getSimpleName();
            Debuger.printfError(tag + " used getKey() ******* PlayPosition never set. ********");
        }

        // An empty tag is also only logged; the key then holds only the position part, or ends in
        // "null" when the tag is null.
        if (TextUtils.isEmpty(mPlayTag)) {
            String tag = LaMultiControllerVideoPlayer.class.getSimpleName();
            Debuger.printfError(tag + " used getKey() ******* PlayTag never set. ********");
        }

        // Example: position 3 and tag "feed" give "GSY_3feed"; two players with the same position
        // and tag resolve to the same manager.
        return buildKey(mPlayPosition) + mPlayTag;
    }

    @Override
    public int getFullId() {
        // The fullscreen and small window container ids are VideoPlayerManager constants rather
        // than ids defined in this class.
        return VideoPlayerManager.FULL_CONTAINER_ID;
    }

    @Override
    public int getSmallId() {
        return VideoPlayerManager.SMALL_CONTAINER_ID;
    }

    @Override
    public boolean backFromFull(Context context) {
        // Leaving fullscreen is handed to VideoPlayerManager with this player's key, so it acts on
        // the manager tied to this position and tag.
        return VideoPlayerManager.exitFullScreen(context, getKey());
    }

    @Override
    public int getLayoutId() {
        return R.layout.player_multi_controller_custom;
    }

    public void resetUi() {

        try {
            // Forces state 6 and rewinds the visible progress and current time to zero; any
            // exception during the reset is printed and ignored.
            setStateAndUi(6);
            if (mProgressBar != null) {
                mProgressBar.setProgress(0);
            }
            if (mCurrentTimeTextView != null && mTotalTimeTextView != null) {
                mCurrentTimeTextView.setText("00:00");
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public boolean playFromList(List<Pair<String, String>> playUrlList, boolean useCache, File liveUrlFile, String title) {
        // Throws on an empty list. The loop compares each key with the first entry's key, so the
        // first entry always matches and its URL is set up, e.g. [("hd", a), ("sd", b)] plays a.
        String firstVideoKey = playUrlList.get(0).first;
        for (Pair<String, String> item : playUrlList) {
            if (TextUtils.equals(item.first, firstVideoKey)) {
                return setUp(item.second, useCache, liveUrlFile, title);
            }
        }
        return false;
    }


    public boolean playFromListDefault(List<Pair<String, String>> playUrlList, boolean useCache, String title) {
        // Same as playFromList with no cache file.
        return playFromList(playUrlList, useCache, null, title);
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // The mirror pivot depends on the view width, so the transform is applied once the surface
        // exists and again in onSurfaceSizeChanged.
        if (changeTransform)
            flipHorizontally();

    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
    }


    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
    }

    @Override
    public void onVideoResume(boolean fullFlag) {
        super.onVideoResume(fullFlag);
    }


    @Override
    public void onBufferingUpdate(int diff) {
        super.onBufferingUpdate(diff);
    }

    @Override
    public void touchSurfaceMoveFullLogic(float x, float y) {
        super.touchSurfaceMoveFullLogic(x, y);
        // The flags are cleared after the base class has set them, so the gesture handling that
        // reads them treats the drag as neither a seek nor a volume or brightness change.
        this.mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }

    @Override
    public void onSurfaceSizeChanged(Surface surface, int width, int height) {
        super.onSurfaceSizeChanged(surface, width, height);
        if (changeTransform)
            flipHorizontally();
    }

    public void flipHorizontally() {
        // Scales x by -1 around half the view width, e.g. width 1080 pivots at 540, so the image
        // mirrors in place; integer division drops the half pixel for odd widths.
        Matrix m = new Matrix();
        m.setScale(-1, 1, mTextureView.getWidth() / 2, 0);
        mTextureView.setTransform(m);
        mTextureView.invalidate();
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        logEvent("=== onError  what=" + what + "   extra=" + extra);
    }

    @Override
    public void onAutoCompletion() {
        // The base completion handling is skipped entirely; only customListener.onStop runs, and
        // without a listener nothing happens.
        if (customListener != null) {
            customListener.onStop();
        }
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        logEvent("=== onCompletion");
    }

    @Override
    public void onVideoSizeChanged() {
        super.onVideoSizeChanged();
    }

    @Override
    public void onVideoResume() {
        super.onVideoResume();
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        // Every show transition re-applies progressBarVisible after the base class, because the
        // base may have made the bottom container VISIBLE.
        updateProgressVisibility();
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        updateProgressVisibility();
        if (this.customListener != null) {
            this.customListener.onResume();
        }
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        updateProgressVisibility();
        if (customListener != null) {
            customListener.onPause();
        }
    }

    @Override
    public void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        updateProgressVisibility();
    }

    @Override
    public void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        updateProgressVisibility();
        if (customListener != null) {
            customListener.onStart();
        }

    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
        updateProgressVisibility();
        logEvent("changeUiToError");
    }

    @Override
    public void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        updateProgressVisibility();
    }

    private void updateProgressVisibility() {
        // INVISIBLE rather than GONE keeps the container's space in the layout.
        if (progressBarVisible) {
            setViewShowState(mBottomContainer, VISIBLE);
        } else {
            setViewShowState(mBottomContainer, INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The base handling runs first, then only clicks on the surface container are forwarded.
        if (v.getId() == R.id.surface_container) {
            if (containerListener != null) {
                containerListener.onClick(v);
            }
        }
    }

    public void setChangeTransform(boolean changeTransform) {
        this.changeTransform = changeTransform;
    }

    public void setContainerListener(View.OnClickListener containerListener) {
        this.containerListener = containerListener;
    }

    public void setLaPlayerCustomListener(LifecycleCallbacks listener) {
        this.customListener = listener;
    }

    public void setNeedMute(boolean isNeed) {
        try {
            // The manager is found through getKey, so it depends on the play position and tag
            // already set; failures are printed and ignored.
            VideoPlayerManager videoPlayerManager = VideoPlayerManager.getManager(getKey());
            videoPlayerManager.setNeedMute(isNeed);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setProgressBar(boolean visible) {
        // Only stores the flag here; it takes effect at the next UI transition or tap through
        // updateProgressVisibility.
        progressBarVisible = visible;
        if (mBottomContainer != null) {
            // Each corner radius is AdaptScreenUtils.pt2Px(30.0F).
            float[] rectf = {AdaptScreenUtils.pt2Px(30.0F), AdaptScreenUtils.pt2Px(30.0F), AdaptScreenUtils.pt2Px(30.0F), AdaptScreenUtils.pt2Px(30.0F)};

            GradientDrawable gradientDrawable = GradientDrawableUtils.createShapeDrawable(R.color.color_191F24, R.color.en_co_no, 0, rectf, null, null);

            mBottomContainer.setBackground(gradientDrawable);
        }

        if (mProgressBar != null) {
            // A listener that returns true consumes every touch, so the user cannot drag the seek
            // bar.
            mProgressBar.setOnTouchListener((v, event) -> true);
        }
        if (mProgressBar != null) {
            mProgressBar.setThumb(ResourceUtils.getDrawable(R.drawable.seekbar_thumb));
            mProgressBar.setProgressDrawable(ResourceUtils.getDrawable(R.drawable.shape_player_seekbar_sing));
        }
    }

    public void setShowType(int showType) {

        // GSYVideoType.setShowType is static, so the type applies to every player that reads it;
        // this view's texture view is then refreshed and laid out again.
        GSYVideoType.setShowType(showType);
        changeTextureViewShowType();

        if (mTextureView != null) {
            mTextureView.requestLayout();
        }
    }

    public void setVideoProgressListener(GSYVideoProgressListener videoProgressListener){
        setGSYVideoProgressListener(videoProgressListener);
    }

    private void logEvent(String msg) {
        // Debug logging is disabled
    }
}
