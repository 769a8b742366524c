/*
 * Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer: can open the same video in a full-window or a
 * small floating copy of the player, laid over the activity's content, and come back from it.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;

public abstract class GSYBaseVideoPlayer extends GSYVideoControlView {

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract int getFullId();

    public abstract int getSmallId();

    private ViewGroup content() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        return activity == null ? null : activity.findViewById(android.R.id.content);
    }

    /** The player that shows the video now: the full-window copy if one is open, else this. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        ViewGroup content = content();
        View full = content == null ? null : content.findViewById(getFullId());
        return full instanceof GSYBaseVideoPlayer ? (GSYBaseVideoPlayer) full : this;
    }

    private GSYBaseVideoPlayer copy(boolean full) {
        try {
            GSYBaseVideoPlayer player = full
                    ? getClass().getConstructor(Context.class, Boolean.class).newInstance(getContext(), Boolean.TRUE)
                    : getClass().getConstructor(Context.class).newInstance(getContext());
            player.setUp(mOriginUrl, mCache, mCachePath, mMapHeadData, mTitle);
            player.mPlayPosition = mPlayPosition;
            player.mPlayTag = mPlayTag;
            player.mVideoAllCallBack = mVideoAllCallBack;
            player.mHadPlay = mHadPlay;
            player.mStartAfterPrepared = mStartAfterPrepared;
            return player;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("A " + getClass().getName() + " can't be copied", e);
        }
    }

    /**
     * This stub ignores the actionBar and statusBar flags; the library hides the action bar and
     * the status bar as they ask before it lays the full-window copy over the content.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        ViewGroup content = content();
        GSYBaseVideoPlayer player = copy(true);
        player.setId(getFullId());
        player.mIfCurrentIsFullscreen = true;
        content.addView(player, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        getGSYVideoManager().setLastListener(this);
        getGSYVideoManager().setListener(player);
        player.mCurrentState = mCurrentState;
        player.setStateAndUi(mCurrentState);
        return player;
    }

    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        ViewGroup content = content();
        GSYBaseVideoPlayer player = copy(false);
        player.setId(getSmallId());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size.x, size.y);
        params.gravity = android.view.Gravity.END | android.view.Gravity.BOTTOM;
        content.addView(player, params);
        getGSYVideoManager().setLastListener(this);
        getGSYVideoManager().setListener(player);
        player.mCurrentState = mCurrentState;
        player.setStateAndUi(mCurrentState);
        return player;
    }

    /** Closes the full-window copy, if any, and hands playback back to the player it came from. */
    protected boolean backFromFull(Context context) {
        ViewGroup content = content();
        View full = content == null ? null : content.findViewById(getFullId());
        if (full == null) {
            return false;
        }
        content.removeView(full);
        if (getGSYVideoManager().lastListener() != null) {
            getGSYVideoManager().setListener(getGSYVideoManager().lastListener());
            getGSYVideoManager().lastListener().onBackFullscreen();
        }
        return true;
    }

    @Override
    public void onBackFullscreen() {
        setStateAndUi(mCurrentState);
    }
}
