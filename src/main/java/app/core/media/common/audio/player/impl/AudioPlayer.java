/*
 * Loading a source first releases any earlier MediaPlayer; prepared() then installs the new one,
 * sets state 0 and sends every callback onPrepared and the duration. play, pause and stop move
 * state among 1, 2 and -1 and announce each change. Nothing is synchronised, so state, the
 * callback list and the handler are shared on one thread.
 */
package app.core.media.common.audio.player.impl;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RawRes;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A short-sound and music player on Android's MediaPlayer. Each getInstance() is a player of its
 * own, so a screen's sounds and the background music do not stop each other. state is -1 once
 * released (or before a source is set), 0 when ready, 1 while playing and 2 when paused. Callbacks
 * hear of it until release(), which forgets them.
 */
public class AudioPlayer {

    public MediaPlayer mediaPlayer;
    public int state = -1;
    public boolean looping;
    public final List<AudioPlayerCallbacks.PlayerCallback> callbacks = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // The task re-posts itself only while state is 1, so pause, stop, completion or
            // release end the 100 ms loop without removing it from the handler.
            if (mediaPlayer == null || state != 1) {
                return;
            }
            each(callback -> callback.onProgress(mediaPlayer.getCurrentPosition()));
            handler.postDelayed(this, 100);
        }
    };

    public static AudioPlayer getInstance() {
        return new AudioPlayer();
    }

    /** Loads a raw sound; play() then starts it. */
    public void setRawResource(@RawRes int resId) {
        releasePlayer();
        // MediaPlayer.create returns null when the resource can't be loaded. prepared() then
        // leaves mediaPlayer null and state -1, and no callback hears of it.
        prepared(MediaPlayer.create(Utils.getApp(), resId));
    }

    /** Loads a sound file; play() then starts it. A file that can't be read goes to onError. */
    public void setDataSource(String path) {
        releasePlayer();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
        } catch (Exception e) {
            player.release();
            each(callback -> callback.onError(e));
            return;
        }
        prepared(player);
    }

    private void prepared(MediaPlayer player) {
        mediaPlayer = player;
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.setLooping(looping);
        mediaPlayer.setOnCompletionListener(mp -> {
            // A looping player stays in state 1 and reports no completion. Otherwise state returns
            // to 0, so play() can start the sound again from its beginning.
            if (looping) return;
            state = 0;
            each(callback -> callback.onCompleted());
        });
        state = 0;
        long duration = mediaPlayer.getDuration();
        each(callback -> {
            callback.onPrepared();
            callback.onDuration(duration);
        });
    }

    private void each(Utils.Consumer<AudioPlayerCallbacks.PlayerCallback> event) {
        // Iterates over a copy, so a callback may add or remove callbacks inside its own event
        // without a ConcurrentModificationException.
        for (AudioPlayerCallbacks.PlayerCallback callback : new ArrayList<>(callbacks)) {
            event.accept(callback);
        }
    }

    public void addCallback(AudioPlayerCallbacks.PlayerCallback callback) {
        // Null and an already registered callback are ignored, so each callback hears each event
        // once.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(AudioPlayerCallbacks.PlayerCallback callback) {
        callbacks.remove(callback);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    /** The loaded sound's speed, 1 the normal one. */
    public void setSpeed(float speed) {
        if (mediaPlayer != null) {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            // On a prepared or paused player, setPlaybackParams starts playback, so pausing again
            // keeps a sound that wasn't playing silent. A playing sound carries on at the new
            // speed.
            if (state == 0 || state == 2) {
                mediaPlayer.pause();
            }
        }
    }

    public void play() {
        if (mediaPlayer == null || state == -1) {
            return;
        }
        mediaPlayer.start();
        state = 1;
        each(callback -> callback.onStarted());
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    public void stop() {
        // Only a playing or paused sound can be stopped. A stopped MediaPlayer would need
        // preparing again, so state -1 makes play() refuse until a new source is loaded.
        if (mediaPlayer != null && state > 0) {
            mediaPlayer.stop();
            state = -1;
            each(callback -> callback.onStopped());
        }
    }

    public void pause() {
        if (mediaPlayer != null && state == 1) {
            mediaPlayer.pause();
            state = 2;
            each(callback -> callback.onPaused());
        }
    }

    public boolean isPlaying() {
        return state == 1;
    }

    /**
     * After release the instance can load a new source and play it, but its callbacks must be
     * added again.
     */
    public void release() {
        releasePlayer();
        callbacks.clear();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        state = -1;
    }
}
