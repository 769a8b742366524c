/*
 * Records microphone audio to an existing file as AAC in an MPEG-4 container using the platform
 * MediaRecorder, reporting each stage to one listener. Callers set the listener, call prepare,
 * then resume to start; pause and resume toggle recording, and stop releases the recorder and
 * reports the file. While recording, a Timer reports elapsed time and peak amplitude every 40 ms.
 * The flags prepared, recording and paused decide which branch each call takes.
 */
package app.audio.recorder;

import android.media.MediaRecorder;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class MediaRecorderEngine implements RecorderApi.Recorder {

	private MediaRecorder recorder = null;
	private File outputFile = null;
	private boolean prepared = false;
	private boolean recording = false;
	private boolean paused = false;
	private Timer timer;
	private RecorderApi.RecorderListener listener;
	private long elapsedMillis = 0;

	public MediaRecorderEngine() {

	}

	/**
	 * Returns the shared instance, created when the holder class is first loaded.
	 */
	public static MediaRecorderEngine getInstance() {
		return MediaRecorderTag.getInstance();
	}

	// The JVM initializes this holder on the first getInstance call, and class initialization runs
	// only once, so every caller gets the same instance.
	private static class MediaRecorderTag {
		private static MediaRecorderEngine instance = new MediaRecorderEngine();

		static MediaRecorderEngine getInstance() {
			return instance;
		}
	}

	// Elapsed time counts ticks rather than reading a clock: the first tick reports 0, and after
	// 25 ticks the last report was 960. A TimerTask runs only while a recorder exists.
	private void startTimer() {
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (listener != null && recorder != null) {
					try {
						// An uncaught exception would end the Timer thread, so a tick racing with
						// stop is caught here.
						listener.onProgress(elapsedMillis, recorder.getMaxAmplitude());
					} catch (IllegalStateException e) {
						e.printStackTrace();
					}
					elapsedMillis += 40;
				}
			}
		}, 0, 40);
	}

	private void stopTimerAndReset() {
		timer.cancel();
		timer.purge();
		elapsedMillis = 0;
	}

	// Keeps elapsedMillis, so after a resume the count continues from where the pause left it.
	private void cancelTimer() {
		timer.cancel();
		timer.purge();
	}

	@Override
	public void stop() {
		// Does nothing unless recording started, so a recorder that was prepared but never started
		// is not released here.
		if (recording) {
			stopTimerAndReset();

			try {
				recorder.stop();
			} catch (RuntimeException ex) {
				// Stopping can throw when no data was captured; the catch lets release and
				// onStopped still run.
				ex.printStackTrace();
			}
			recorder.release();

			if (listener != null) {
				// Reports the file before the fields are cleared below.
				listener.onStopped(outputFile);
			}

			outputFile = null;
			prepared = false;
			recording = false;
			paused = false;
			recorder = null;
		}
	}

	@Override
	public boolean isRecording() {
		return recording;
	}

	@Override
	public void prepare(String targetPath, int channelCount, int sampleRate, int targetBitrate) {
		outputFile = new File(targetPath);

		// The target must already exist as a regular file; prepare does not create it.
		if (!outputFile.exists() || !outputFile.isFile()) {
			if (listener != null) {
				listener.onError(new Exception("InvalidOutputFile"));
			}
			return;
		}

		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		recorder.setAudioChannels(channelCount);
		recorder.setAudioSamplingRate(sampleRate);
		recorder.setAudioEncodingBitRate(targetBitrate);
		// -1 removes the duration limit.
		recorder.setMaxDuration(-1);
		recorder.setOutputFile(outputFile.getAbsolutePath());

		try {
			recorder.prepare();
			prepared = true;
			if (listener != null) {
				listener.onPrepared();
			}
		} catch (IOException | IllegalStateException e) {
			if (listener != null) {
				listener.onError(new Exception("RecorderInit"));
			}
		}
	}

	public boolean isPaused() {
		return paused;
	}

	public void resume() {
		// Below API 24, pause calls stop instead, which clears prepared, so a later resume does
		// nothing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && paused) {
			try {
				recorder.resume();
				startTimer();
				if (listener != null) {
					listener.onStarted(outputFile);
				}
				paused = false;
			} catch (IllegalStateException e) {
				if (listener != null) {
					listener.onError(new Exception("RecorderInit"));
				}
			}
		} else {
			if (prepared) {
				try {
					recorder.start();
					recording = true;
					startTimer();
					if (listener != null) {
						listener.onStarted(outputFile);
					}
				} catch (RuntimeException re) {
					if (listener != null) {
						listener.onError(new Exception("RecorderInit"));
					}
				}
			}
			paused = false;
		}
	}

	public void pause() {
		// Pausing is ignored unless a recording is running.
		if (recording) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				try {
					recorder.pause();
					cancelTimer();
					if (listener != null) {
						listener.onPaused();
					}
					paused = true;
				} catch (IllegalStateException e) {
					e.printStackTrace();
					if (listener != null) {
						listener.onError(new Exception("RecorderInit"));
					}
				}
			} else {
				stop();
			}
		}
	}

	public void setListener(RecorderApi.RecorderListener listener) {
		this.listener = listener;
	}
}
