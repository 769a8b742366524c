/*
 * Plays a looping background track on a shared AudioPlayer and follows any lifecycle it is
 * registered with. Resume reloads the track from the raw resource, pause pauses it, and destroy
 * releases the player. getInstance lazily creates one shared instance and hands it out.
 */
package com.fenlarix.english.common.lib.audio.player;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.fenlarix.english.common.R;

import app.core.media.common.audio.player.impl.AudioPlayer;

/**
 * 背景音乐播放，跟随生命周期开始、暂停和释放
 */
public class AppBackgroundAudioPlayer implements LifecycleObserver {

    public static AppBackgroundAudioPlayer instance;
    public AudioPlayer player;

    public AppBackgroundAudioPlayer() {
        player = AudioPlayer.getInstance();
    }

    /**
     * Checks again inside the lock so two threads racing past the first check do not both
     * construct an instance.
     */
    public static AppBackgroundAudioPlayer getInstance() {
        if (instance == null) {
            synchronized (AppBackgroundAudioPlayer.class) {
                if (null == instance) {
                    instance = new AppBackgroundAudioPlayer();
                }
            }
        }
        return instance;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        if (player != null) {
            player.release();
        }
    }

    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    public void resumePlayback() {
        if (player == null) {
            startPlay();
        } else if (player.state == -1) {
            startPlay();
        } else {
            player.play();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void startPlay() {
        try {
            if (player != null) {
                // Releases the current source before loading the raw resource again, so each call
                // rebuilds playback rather than continuing it; any exception is only printed and
                // playback stays off.
                player.release();
            }
            player.setRawResource(R.raw.background_music);
            player.setLooping(true);
            player.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void stop() {
        if (player != null) {
            player.pause();
        }
    }
}
