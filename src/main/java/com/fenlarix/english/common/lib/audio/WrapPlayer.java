package com.fenlarix.english.common.lib.audio;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import androidx.annotation.RawRes;

import com.blankj.utilcode.util.Utils;

import java.io.IOException;

/**
 * Plays one prompt at a time, from assets (a path such as "translation_en/parents_door.mp3") or
 * from res/raw, on Android's MediaPlayer, and hands the prompt's name to the listener when it
 * has played to its end.
 */
public class WrapPlayer {

    /**
     * Null before the first play and after release. Each prompt gets a new player.
     */
    public MediaPlayer mediaPlayer;
    public final Utils.Consumer<String> onComplete;

    public WrapPlayer(Utils.Consumer<String> onComplete) {
        this.onComplete = onComplete;
    }

    /**
     * openFd throws when the path is missing or the asset is stored compressed, and the exception
     * reaches the caller. The descriptor closes when start returns, after setDataSource and
     * prepare have used it.
     */
    public void play(String assetPath) throws IOException {
        try (AssetFileDescriptor fd = Utils.getApp().getAssets().openFd(assetPath)) {
            start(fd, assetPath);
        }
    }

    /**
     * Unlike the asset version, this one prints an IOException instead of throwing it. The name
     * handed on is the entry name without its extension, so res/raw/ding.mp3 gives "ding".
     */
    public void play(@RawRes int resId) {
        try (AssetFileDescriptor fd = Utils.getApp().getResources().openRawResourceFd(resId)) {
            start(fd, Utils.getApp().getResources().getResourceEntryName(resId));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void start(AssetFileDescriptor fd, String name) throws IOException {
        // Frees the previous player first, so only one prompt plays, and an interrupted prompt
        // never reports completion.
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
        mediaPlayer.setOnCompletionListener(mp -> {
            if (onComplete != null) onComplete.accept(name);
        });
        // prepare is synchronous and blocks the calling thread until the file is ready.
        mediaPlayer.prepare();
        mediaPlayer.start();
    }

    public void pause() {
        // Does nothing when no prompt exists or it is not playing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    public void resume() {
        // Starts the current player again whenever it is not playing.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) mediaPlayer.start();
    }

    public void stop() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.stop();
    }

    public void release() {
        if (mediaPlayer != null) {
            // Nulled so that pause, resume and stop do nothing afterwards.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
