package app.lesson.callback.impl;

import app.core.media.common.audio.player.impl.AudioPlayerCallbacks;
import com.blankj.utilcode.util.Utils;

/**
 * Player callback that only reacts to onCompleted; every other event is ignored.
 */
public class CompletionCallback implements AudioPlayerCallbacks.PlayerCallback {

    public Utils.Consumer<Void> callback;

    public CompletionCallback(Utils.Consumer<Void> callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted() {
        // A null callback makes onCompleted do nothing.
        if (callback != null) {
            callback.accept(null);
        }
    }

    @Override public void onDuration(long totalTime) {}
    @Override public void onProgress(long progress) {}
    @Override public void onError(Exception exception) {}
    @Override public void onPrepared() {}
    @Override public void onStopped() {}
    @Override public void onPaused() {}
    @Override public void onStarted() {}

}
