package app.audio.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import lib.common.util.file.FileBytes;
import app.audio.MainThreadPoster;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Timer;
import java.util.TimerTask;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class WavRecorder implements RecorderApi.Recorder {

	// amplitude = sum of |sample| / (bufferSize / 16). A buffer holds bufferSize / 2 samples, so
	// the result is 8 × the mean absolute sample. Example: bufferSize 1280 gives 640 samples; at a
	// mean of 1000 that is 640000 / 80 = 8000.
	private static final int SAMPLE_DIVISOR = 16; // This determines the maximum range of the result.
	private Thread recordingThread;
	private AudioRecord audioRecord = null;
	private File outputFile = null;
	private int bufferSize = 0;
	private volatile boolean recording = false;
	private volatile boolean paused = false;
	private Timer timer;
	private RecorderApi.RecorderListener listener;
	private int channelCount = 1;
	private int amplitude = 0;
	private long elapsedMillis = 0;
	private int sampleRate = 16000; // 16kHz
	// 10^0.1 ≈ 1.259, about +2 dB. A sample of 1000 becomes 1258.
	private double gainFactor = Math.pow(10.0, 0.1); // Amplitude gain of 10^0.1

	private WavRecorder() {
	}

	public static WavRecorder getInstance() {
		return WavRecorderHolder.getInstance();
	}

	// The JVM creates the instance lazily and thread-safely on the first getInstance call.
	private static class WavRecorderHolder {
		private static WavRecorder instance = new WavRecorder();

		static WavRecorder getInstance() {
			return instance;
		}
	}

	// Ticks every 40 ms on the Timer thread. Each tick reports the last amplitude the writer
	// thread computed.
	private void startTimer() {
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (listener != null && audioRecord != null) {
					listener.onProgress(elapsedMillis, amplitude);
					elapsedMillis += 40;
				}
			}
		}, 0, 40);
	}

	// This keeps elapsedMillis so progress continues across pause and resume. resetTimer zeroes
	// it.
	private void stopTimer() {
		try {
			if (timer != null) {
				timer.cancel();
				timer.purge();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void resetTimer() {
		try {
			if (timer != null) {
				timer.cancel();
				timer.purge();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		elapsedMillis = 0;
	}

	private RandomAccessFile openRandomAccessFile(File target) {
		try {
			return new RandomAccessFile(target, "rw");
		} catch (FileNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	// Writes the 44 header bytes over the start of the file at offset 0. Example: 16000 Hz mono
	// gives byteRate 16000 × 1 × 2 = 32000.
	private void writeWavHeader(File audioFile, int channelCount) {
		long totalAudioLen = audioFile.length() - 44;
		long totalDataLen = totalAudioLen + 36;
		long byteRate = sampleRate * channelCount * 2;
		try {
			RandomAccessFile rf = openRandomAccessFile(audioFile);
			rf.seek(0);
			rf.write(buildWavHeader(totalAudioLen, totalDataLen, sampleRate, channelCount, byteRate));
			rf.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Runs on its own thread until stop clears recording. Afterwards it applies the gain to the
	// whole file, then writes the header.
	private void writeAudio() {
		try {
			byte[] data = new byte[bufferSize];
			FileOutputStream os = null;
			try {
				os = new FileOutputStream(outputFile);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

			if (os != null) {
				// Reserve room for the 44 byte header written after recording ends.
				os.write(new byte[44]);
				// Little-endian order matches the PCM 16-bit bytes from AudioRecord. getShort(0)
				// reads by absolute index, and clear resets the position for the next pair.
				ByteBuffer bb = ByteBuffer.allocate(2);
				bb.order(ByteOrder.LITTLE_ENDIAN);

				long sum;
				int read = 0;
				// While paused the loop skips reads but keeps looping until recording is cleared.
				while (recording) {
					if (!paused) {
						read = audioRecord.read(data, 0, bufferSize);
						if (read > 0) {
							try {
								sum = 0;
								for (int i = 0; i + 1 < read; i += 2) {
									bb.put(data[i]);
									bb.put(data[i + 1]);
									int toPut = Math.abs(bb.getShort(0));
									sum += toPut;
									((Buffer) bb).clear();
								}
								amplitude = (int) (sum / (bufferSize / SAMPLE_DIVISOR));
								os.write(data, 0, read);
							} catch (IOException e) {
								// The error and the stop are posted to the main thread, not run on
								// the writer thread.
								MainThreadPoster.post(() -> {
									if (listener != null) {
										listener.onError(new Exception("Recording"));
									}
									stop();
								});
							}
						}
					}
				}
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				// This runs only after os is closed, so the file holds every written buffer.
				try {
					
					// Apply the gain to the recorded samples
					byte[] contentInBytes = FileBytes.readBytes(outputFile);
					byte[] result = new byte[contentInBytes.length];
					applyGain(contentInBytes, contentInBytes.length, result, (float) gainFactor);
					FileBytes.writeBytes(outputFile, result, true);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				writeWavHeader(outputFile, channelCount);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void stop() {
		if (audioRecord != null) {
			// recording is cleared first so the writer loop leaves and finalizes the file.
			recording = false;
			paused = false;
			resetTimer();

			if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
				try {
					audioRecord.stop();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			try {
				audioRecord.release();
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (recordingThread != null) {
				try {
					recordingThread.join();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}

			// stop waits for the writer thread, so gain and header are written
			// when onStopped fires.
			if (listener != null) {
				listener.onStopped(outputFile);
			}
		}
	}

	@Override
	public boolean isRecording() {
		return recording;
	}

	@Override
	public void prepare(String targetPath, int channelCount, int sampleRate, int targetBitrate) {
		this.sampleRate = sampleRate;
		this.channelCount = channelCount;
		outputFile = new File(targetPath);
		if (!outputFile.exists() || !outputFile.isFile()) {
			if (listener != null) {
				listener.onError(new Exception("InvalidOutputFile"));
			}
			return;
		}

		// Any channelCount other than 1 records in stereo.
		int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
		if (channelCount == 1) channelConfig = AudioFormat.CHANNEL_IN_MONO;
		try {
			bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
			if (bufferSize == AudioRecord.ERROR || bufferSize == AudioRecord.ERROR_BAD_VALUE) {
				bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
			}

			audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
		} catch (Exception e) {
			e.printStackTrace();
			if (audioRecord != null) audioRecord.release();
		}

		// The AudioRecord constructor can return an object that failed to initialise. Only
		// STATE_INITIALIZED counts as prepared.
		if (audioRecord != null && audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
			if (listener != null) {
				listener.onPrepared();
			}
		} else {
			if (listener != null) {
				listener.onError(new Exception("RecorderInit"));
			}
		}
	}

	public boolean isPaused() {
		return paused;
	}

	public void resume() {
		// Without a successful prepare this returns silently and fires no callback.
		if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
			return;
		}

		// A paused session reuses the existing writer thread. Only a fresh start creates one.
		if (paused) {
			startTimer();
			audioRecord.startRecording();
			if (listener != null) {
				listener.onStarted(outputFile);
			}
			paused = false;
		} else {
			try {
				audioRecord.startRecording();
				recording = true;
				recordingThread = new Thread(this::writeAudio, "AudioRecorder Thread");
				recordingThread.start();
				startTimer();
				if (listener != null) {
					listener.onStarted(outputFile);
				}
			} catch (Exception re) {
				re.printStackTrace();
				if (listener != null) {
					listener.onError(new Exception("RecorderInit"));
				}
			}
		}
	}

	public void pause() {
		try {
			if (recording) {
				// recording stays true so the writer thread keeps the file open across the pause.
				audioRecord.stop();
				stopTimer();
				paused = true;
				if (listener != null) {
					listener.onPaused();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setListener(RecorderApi.RecorderListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Applies a gain to PCM 16 BIT Little Endian audio buffer
	 * @param audioData PCM 16 BIT Little Endian buffer
	 * @param size length of the buffer to apply gain
	 * @param output buffer to store the result audio buffer with increased gain
	 * @param gainFactor the factor each sample is multiplied by
	 */
	public void applyGain(byte[] audioData, int size, byte[] output, float gainFactor) {
		short audioPCM16;
		for (int i = 0; i < size; i+=2) {
			// PCM 16 Bit Little Endian to single 16 bit
			audioPCM16 = (short) ((audioData[i] & 0xFF) | (audioData[i + 1] << 8));
			// apply gain
			int gained = (int) (audioPCM16 * gainFactor);

			// clamp value
			if (gained >= Short.MAX_VALUE) { // 32767
				audioPCM16 = 32766; 
			} else if (gained <= Short.MIN_VALUE) { // -32768
				audioPCM16 = -32767;
			} else {
				audioPCM16 = (short) gained;
			}
			
			// convert back from short to 2 bytes
			output[i] = (byte) (audioPCM16 & 0xFF);
			output[i + 1] = (byte) ((audioPCM16 >> 8) & 0xFF);
		}
	}

	/** header detail
	 <pre>
	 position, 	size, 	value, 		description
	 1 		4 		"RIFF" 		Marks the file as a riff file. Characters are each 1 byte long.

	 5 		4 						Size of the overall file - 8 bytes, in bytes (32-bit integer). Typically, you'd fill this in after creation.

	 9 		4 		"WAVE" 		File Type Header. For our purposes, it always equals "WAVE".

	 13 		4 		"fmt " 		Format chunk marker. Includes trailing space

	 17 		4 		16 			Length of format data as listed above

	 21 		2 		1 			Type of format (1 is PCM) - 2 byte integer

	 23 		2 		2 			Number of Channels - 2 byte integer

	 25 		4 		44100 		Sample Rate - 32-bit integer. Common values are 44100 (CD), 48000 (DAT). Sample Rate = Number of Samples per second, or Hertz.

	 29 		4 		176400 		(Sample Rate * BitsPerSample * Channels) / 8

	 33 		2 		4 			(BitsPerSample * Channels) / 8
	 1 - 8 bit mono
	 2 - 8 bit stereo or 16 bit mono
	 4 - 16 bit stereo

	 35 		2 		16 			Bits per sample

	 37 		4 		"data" 		"data" chunk header. Marks the beginning of the data section.

	 41 		4 		File size (data) Size of the data section.
	 </pre>
	 * @param dataSize value written as the size of the data section
	 * @param dataHeaderSize value written as the RIFF chunk size
	 * @param sampleRate samples per second
	 * @param channelCount number of channels
	 * @param byteRate bytes per second
	 * @return the 44 byte header
	 */
	private byte[] buildWavHeader(long dataSize, long dataHeaderSize, long sampleRate, int channelCount, long byteRate) {
		return new byte[]{            // WAVE header
			'R', 'I', 'F', 'F',     // Marks the file as a riff file. Characters are each 1 byte long.
			(byte) (dataHeaderSize & 0xff), (byte) ((dataHeaderSize >> 8) & 0xff), (byte) ((dataHeaderSize >> 16) & 0xff), (byte) ((dataHeaderSize >> 24) & 0xff), // Size of the overall file - 8 bytes, in bytes (32-bit integer). Typically, you'd fill this in after creation.
			'W', 'A', 'V', 'E',  	// File Type Header. For our purposes, it always equals "WAVE".
			'f', 'm', 't', ' ',     // Format chunk marker. Includes trailing space
			16, 0, 0, 0,            // Length of format data as listed above
			1, 0,                   // Type of format (1 is PCM) - 2 byte integer
			(byte) channelCount, 0,    	// Number of Channels - 2 byte integer
			(byte) (sampleRate & 0xff), (byte) ((sampleRate >> 8) & 0xff), (byte) ((sampleRate >> 16) & 0xff), (byte) ((sampleRate >> 24) & 0xff), // Sample Rate - 32-bit integer. Common values are 44100 (CD), 48000 (DAT). Sample Rate = Number of Samples per second, or Hertz.
			(byte) (byteRate & 0xff), (byte) ((byteRate >> 8) & 0xff), (byte) ((byteRate >> 16) & 0xff), (byte) ((byteRate >> 24) & 0xff), 		 	// (Sample Rate * BitsPerSample * Channels) / 8
			(byte) (channelCount * 2), 0, 		// (BitsPerSample * Channels) / 8; 1 - 8 bit mono; 2 - 8 bit stereo or 16 bit mono; 4 - 16 bit stereo
			16, 0,            	// Bits per sample
			'd', 'a', 't', 'a', 	// "data" chunk header. Marks the beginning of the data section.
			(byte) (dataSize & 0xff), (byte) ((dataSize >> 8) & 0xff), (byte) ((dataSize >> 16) & 0xff), (byte) ((dataSize >> 24) & 0xff)  // Size of the data section.
		};
	}
}
