/*
 * Stand-in for GSYVideoPlayer's GSYVideoBaseManager: one playback at a time, through the decoder
 * that getPlayManager gives; it reports the decoder's events to the player view that listens, on
 * the main thread.
 */
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.util.Map;

public abstract class GSYVideoBaseManager implements GSYVideoViewBridge {
    protected Context context;
    protected Handler mainThreadHandler;
    protected IPlayerManager playerManager;
    protected boolean needMute;
    private GSYMediaPlayerListener listener;
    private GSYMediaPlayerListener lastListener;

    protected void init() {
        mainThreadHandler = new Handler(Looper.getMainLooper());
    }

    protected IPlayerManager getPlayManager() {
        return new SystemPlayerManager();
    }

    public void initContext(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public GSYMediaPlayerListener listener() {
        return listener;
    }

    @Override
    public GSYMediaPlayerListener lastListener() {
        return lastListener;
    }

    @Override
    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public void setLastListener(GSYMediaPlayerListener lastListener) {
        this.lastListener = lastListener;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (playerManager != null) {
            playerManager.setNeedMute(needMute);
        }
    }

    /**
     * This stub sets up the decoder on the calling thread, right here in prepare; the library
     * passes prepare to its own background handler thread and does the setup there.
     */
    @Override
    public void prepare(Context context, String url, Map<String, String> headers) {
        if (this.context == null) {
            initContext(context);
        }
        releaseMediaPlayer();
        // This stub always plays through a new SystemPlayerManager, because getPlayManager returns
        // one; the library chooses the decoder from its PlayerFactory setting instead.
        playerManager = getPlayManager();
        playerManager.initVideoPlayer(this.context, url, headers, new IPlayerManager.Events() {
            @Override
            public void onPrepared() {
                playerManager.setNeedMute(needMute);
                tell(GSYMediaPlayerListener::onPrepared);
            }

            @Override
            public void onCompletion() {
                tell(GSYMediaPlayerListener::onAutoCompletion);
            }

            @Override
            public void onError(int what, int extra) {
                tell(l -> l.onError(what, extra));
            }

            @Override
            public void onBufferingUpdate(int percent) {
                tell(l -> l.onBufferingUpdate(percent));
            }

            @Override
            public void onSeekComplete() {
                tell(GSYMediaPlayerListener::onSeekComplete);
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
                tell(GSYMediaPlayerListener::onVideoSizeChanged);
            }
        });
    }

    private interface Event {
        void on(GSYMediaPlayerListener listener);
    }

    /** Hands a decoder event to the listening view, on the main thread. */
    private void tell(Event event) {
        if (mainThreadHandler == null) {
            init();
        }
        mainThreadHandler.post(() -> {
            if (listener != null) {
                event.on(listener);
            }
        });
    }

    @Override
    public void setDisplay(Surface surface) {
        if (playerManager != null) {
            playerManager.showDisplay(surface);
        }
    }

    @Override
    public void releaseMediaPlayer() {
        if (playerManager != null) {
            playerManager.release();
            playerManager = null;
        }
    }

    @Override
    public void start() {
        if (playerManager != null) {
            playerManager.start();
        }
    }

    @Override
    public void pause() {
        if (playerManager != null) {
            playerManager.pause();
        }
    }

    @Override
    public void stop() {
        if (playerManager != null) {
            playerManager.stop();
        }
    }

    @Override
    public void seekTo(long time) {
        if (playerManager != null) {
            playerManager.seekTo(time);
        }
    }

    @Override
    public long getCurrentPosition() {
        return playerManager != null ? playerManager.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return playerManager != null ? playerManager.getDuration() : 0;
    }

    @Override
    public boolean isPlaying() {
        return playerManager != null && playerManager.isPlaying();
    }
}
