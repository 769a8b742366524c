/*
 * An AudioPlayer holds these callbacks and calls them from its methods and MediaPlayer listeners.
 * onPrepared is always followed at once by onDuration, and onError comes only from a failed
 * setDataSource.
 */
package app.core.media.common.audio.player.impl;

/**
 * What an AudioPlayer tells its callbacks, on the main thread.
 */
public class AudioPlayerCallbacks {

    public interface PlayerCallback {
        /** The source is loaded; play() starts it. */
        void onPrepared();

        /** The length of the loaded source, in milliseconds. */
        void onDuration(long time);

        void onStarted();

        void onPaused();

        /** stop() ended the sound before its end. */
        void onStopped();

        /** The sound played to its end. */
        void onCompleted();

        /** The playing position, in milliseconds, about ten times a second. */
        void onProgress(long time);

        void onError(Exception e);
    }
}
