/*
 * Defines the recorder contract: prepare, then start with resume, then pause and stop. A listener
 * receives lifecycle callbacks, progress with elapsed milliseconds and amplitude, and errors.
 */
package app.audio.recorder;

import java.io.File;

public interface RecorderApi {

	interface Recorder {
		void prepare(String targetPath, int channelCount, int sampleRate, int targetBitrate);

		void resume();

		void pause();

		void stop();

		void setListener(RecorderListener listener);

		boolean isRecording();

		boolean isPaused();
	}

	interface RecorderListener {
		void onPrepared();

		void onStarted(File output);

		void onPaused();

		void onProgress(long elapsedMillis, int amplitude);

		void onStopped(File output);

		void onError(Exception exception);
	}

}
