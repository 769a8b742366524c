package app.lesson.callback.impl;

import app.platform.english.common.manager.audio.player.AudioPlayerCallbacks;
import com.blankj.utilcode.util.Utils;

/**
 * Player callback that only reacts to onStart; every other event is ignored.
 */
public class CompletionCallback implements AudioPlayerCallbacks.PlayerCallback {

    public Utils.Consumer<Void> callback;

    public CompletionCallback(Utils.Consumer<Void> callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        // A null callback makes onStart do nothing.
        if (callback != null) {
            callback.accept(null);
        }
    }

    @Override public void onDurationReady(long totalTime) {}
    @Override public void onProgress(long progress) {}
    @Override public void onError(Exception exception) {}
    @Override public void onPrepared() {}
    @Override public void onStop() {}
    @Override public void onPause() {}
    @Override public void onResume() {}

}
