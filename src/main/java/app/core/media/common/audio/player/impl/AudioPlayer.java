package app.core.media.common.audio.player.impl;

import android.media.MediaPlayer;

import androidx.annotation.RawRes;

import com.blankj.utilcode.util.Utils;

/**
 * A short-sound and music player on Android's MediaPlayer. Each getInstance() is a player of its
 * own, so a screen's sounds and the background music do not stop each other. state is -1 once
 * released (or before a source is set), 0 when ready, 1 while playing and 2 when paused.
 */
public class AudioPlayer {

    public MediaPlayer mediaPlayer;
    public int state = -1;
    public boolean looping;

    public static AudioPlayer getInstance() {
        return new AudioPlayer();
    }

    /** Loads a raw sound; play() then starts it. */
    public void setRawResource(@RawRes int resId) {
        release();
        mediaPlayer = MediaPlayer.create(Utils.getApp(), resId);
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.setLooping(looping);
        mediaPlayer.setOnCompletionListener(mp -> {
            if (!looping) state = 0;
        });
        state = 0;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    public void play() {
        if (mediaPlayer == null || state == -1) {
            return;
        }
        mediaPlayer.start();
        state = 1;
    }

    public void pause() {
        if (mediaPlayer != null && state == 1) {
            mediaPlayer.pause();
            state = 2;
        }
    }

    public boolean isPlaying() {
        return state == 1;
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        state = -1;
    }
}
