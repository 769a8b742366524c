/*
 * Records audio, video or both to a file with MediaRecorder, and drives a CameraHelper for the
 * camera preview in the video modes. RecordConfig holds the mode, output path, orientation flag
 * and texture view; build() returns a recorder that keeps that config object. stopRecording
 * toggles: when idle it prepares and starts on a single background thread, with camera setup
 * handed to the UI thread, where the helper opens the camera with the recorder's surface as a
 * target. The recording flag is shared by the start, stop, pause and resume paths.
 */
package app.camera.recorder;

import android.media.MediaRecorder;
import android.os.Build;
import android.view.Surface;

import com.fenlarix.english.lib.media.camera.AutoFitTextureView;

import app.camera.preview.CameraHelper;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;

/**
 * @Description 视频录制器帮助类
 */
public class VideoRecorder {

    /**
     * Created anew on each start and nulled by releaseRecorder().
     */
    public MediaRecorder mediaRecorder;

	/**
	 * True only between a successful start() and a stop; written by background tasks and read on
	 * caller threads.
	 */
	public boolean recording;

    public RecordConfig config;

    /**
     * Replaced on each preparation, after the earlier helper's camera has been closed.
     */
    public CameraHelper cameraHelper;

    public VideoRecorder(RecordConfig config) {
        this.config = config;
    }

    public RecordConfig getConfig() {
        return config;
    }

    public String getOutputPath() {
		return config.getOutputPath();
	}
	
    /**
     * Deletes the output file when it exists; returns true only when it existed and was deleted.
     * Used to discard the output of failed or abandoned recordings.
     */
    private boolean isOutputPathValid() {
        String path = config.getOutputPath();
        if (FileUtils.isFileExists(path)) {
            return FileUtils.delete(path);
        } else {
            return false;
        }
    }

    public void pauseRecording() {
        if (mediaRecorder == null) return;
        // MediaRecorder pause needs API 24 (N) and a started recorder; otherwise nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && recording) {
            mediaRecorder.pause();
        }
    }

    /**
     * Needs a texture view and a created recorder, because the recorder's surface becomes a
     * preview target. The body runs on the UI thread, where the previous helper's camera is closed
     * before a fresh helper starts the preview.
     */
    private void prepareCameraPreview() {
        if(config.getTextureView() == null || mediaRecorder == null) {
            return;
        }
        ThreadUtils.runOnUiThread(() -> {
            if (cameraHelper != null) {
                cameraHelper.closeCamera();
            }
            cameraHelper = new CameraHelper(ActivityUtils.getTopActivity());
            cameraHelper.setTextureView(config.getTextureView());
            cameraHelper.setMediaRecorder(mediaRecorder);
            cameraHelper.startPreview(config.isReverseOrientation());
        });
    }

    /**
     * Configures a new recorder for the set mode and prepares it; on any failure the recorder is
     * released, the field becomes null and false is returned. MediaRecorder needs its sources
     * before the output format, the format before encoders and rates, and the output file before
     * prepare(), and each branch keeps that order.
     */
    private boolean prepareRecorder() {
        try {
            mediaRecorder = new MediaRecorder();
            if(config.getMode() == RecordConfig.MODE_AUDIO_ONLY) {
                // 1. Set the audio source to the MediaRecorder.AudioSource.MIC
                // to use the device microphone as the source for audio recording.
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                // 2. Set the output format
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                // Choose the sampling rate
                mediaRecorder.setAudioSamplingRate(44100);
                // 3. Set the audio encoder
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                // Choose audioEncodingBitRate
                mediaRecorder.setAudioEncodingBitRate(705600);
                // 4. Include the path to the output file.
                mediaRecorder.setOutputFile(config.getOutputPath());
            } else if(config.getMode() == RecordConfig.MODE_VIDEO_AUDIO) {
                // Closes the camera of any earlier helper before the helper is replaced.
                stopPreview();
                cameraHelper = new CameraHelper(ActivityUtils.getTopActivity());
                // 1. Set the video source to a surface fed by the camera.
                mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
                // 2. Set the audio source
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                // 3. Set the output file format
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                // 4. Choose the frame rate
                mediaRecorder.setVideoFrameRate(30);
                // Choose the video encoding bit rate
                mediaRecorder.setVideoEncodingBitRate(100_000_000);
                // Choose audioEncodingBitRate
                mediaRecorder.setAudioEncodingBitRate(705600);
                // Choose the sampling rate
                mediaRecorder.setAudioSamplingRate(44100);
                // Set the video and audio encoders
                mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                // Set output file orientation
                int rotation = ActivityUtils.getTopActivity().getWindowManager().getDefaultDisplay().getRotation();
                // Orientation hint from display rotation and the reverse flag: ROTATION_90 gives 0
                // when reversed and 90 otherwise; any other rotation gives 270 when reversed and
                // 90 otherwise.
                if (rotation == Surface.ROTATION_90) {
                    if(config.isReverseOrientation()) {
                        mediaRecorder.setOrientationHint(0);
                    } else {
                        mediaRecorder.setOrientationHint(90);
                    }
                } else {
                    if(config.isReverseOrientation()) {
                        mediaRecorder.setOrientationHint(270);
                    } else {
                        mediaRecorder.setOrientationHint(90);
                    }
                }
                // Include the path
                mediaRecorder.setOutputFile(config.getOutputPath());
                // Camera setup is handed to the UI thread and the camera then opens
                // asynchronously, so prepare() below does not wait for it.
                prepareCameraPreview();
            } else if(config.getMode() == RecordConfig.MODE_VIDEO_ONLY) {
                stopPreview();
                cameraHelper = new CameraHelper(ActivityUtils.getTopActivity());
                // 1. Set the video source to a surface fed by the camera.
                mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
                // 2. Set the output file format
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                // 3. Choose the frame rate
                // Choose the number of frames per second
                mediaRecorder.setVideoFrameRate(30);
                // Choose the video encoding bit rate
                mediaRecorder.setVideoEncodingBitRate(100_000_000);
                // Set the video encoder
                mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                // Set output file orientation
                int rotation = ActivityUtils.getTopActivity().getWindowManager().getDefaultDisplay().getRotation();
                if (rotation == Surface.ROTATION_90) {
                    if(config.isReverseOrientation()) {
                        mediaRecorder.setOrientationHint(0);
                    } else {
                        mediaRecorder.setOrientationHint(90);
                    }
                } else {
                    if(config.isReverseOrientation()) {
                        mediaRecorder.setOrientationHint(270);
                    } else {
                        mediaRecorder.setOrientationHint(90);
                    }
                }
                // path
                mediaRecorder.setOutputFile(config.getOutputPath());
                // Same hand-off to the UI thread as in the video-and-audio branch.
                prepareCameraPreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
            releaseRecorder();
            return false;
        }
        try {
            mediaRecorder.prepare();
        } catch (IllegalStateException e) {
            LogUtils.e("IllegalStateException preparing MediaRecorder: " + e.getMessage());
            releaseRecorder();
            return false;
        } catch (IOException e) {
            LogUtils.e("IOException preparing MediaRecorder: " + e.getMessage());
            releaseRecorder();
            return false;
        }
        return true;
    }

    /**
     * Does nothing while recording. A start() failure releases the recorder and leaves the flag
     * false.
     */
    private void startRecording() {
        if (recording) {
            return;
        }
        // 1. Prepare the audioRecorder for capture
        if (prepareRecorder()) {
            // 2. Start the audioRecorder
            try {
                mediaRecorder.start();
                //audioRecorder started and Recording starts
                recording = true;
            } catch (RuntimeException e) {
            	releaseRecorder();
            }
        }
    }

    /**
     * Release the audioRecorder when it is no longer needed, or it will cause system resource leakage.
     */
    public void releaseRecorder() {
        // reset() before release() returns the recorder to its initial state. Nulling the field
        // makes later calls no-ops and forces a new recorder on the next start; the recording flag
        // is not changed here.
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /**
     * Reopens the preview in the video modes; it has no effect unless a recorder currently exists,
     * because prepareCameraPreview needs one.
     */
    public void refreshPreview() {
        int mode = config.getMode();
        if(mode == RecordConfig.MODE_VIDEO_AUDIO || mode == RecordConfig.MODE_VIDEO_ONLY) {
            prepareCameraPreview();
        }
    }

    /**
     * Stops and releases the recorder if recording, otherwise starts recording on a background thread.
     */
    public void stopRecording() {
        if (recording) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                // A failed stop leaves no usable file, so the output is deleted before the
                // recorder is released.
                isOutputPathValid();
            }
            releaseRecorder();
            recording = false;
        } else {
            // Starting runs on a single-thread executor, so recording is still false when this
            // method returns and becomes true only later.
            ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Void>() {
            	@Override
                public Void doInBackground() throws Throwable {
                    startRecording();
                    return null;
                }
				@Override
				public void onSuccess(Void result) {
				}
            });
        }
    }

    public void resumeRecording() {
        if (mediaRecorder == null) return;
        // Same API level and recording checks as pauseRecording.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && recording) {
            mediaRecorder.resume();
        }
    }
    
    /**
     * Clears the flag and stops on the single background executor; the recorder is not released
     * and the output file is kept.
     */
    public void stopAsync() {
		ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Void>() {
			@Override
			public Void doInBackground() throws Throwable {
				if (recording) {
					recording = false;
					try {
						mediaRecorder.stop();
					} catch (RuntimeException e) {
						LogUtils.e("RuntimeException: stop() is called immediately after start()");
					}
				}
				return null;
			}

			@Override
			public void onSuccess(Void result) {
				
			}
			
		});
	}

    /**
     * Like stopAsync, but the output file is deleted after stopping whether stop() succeeded or
     * threw; the recorder is not released.
     */
    public void stopAsyncAndReset() {
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Void>() {

            @Override
            public Void doInBackground() throws Throwable {
                if (recording) {
                    recording = false;
                    try {
                        mediaRecorder.stop();
                    } catch (RuntimeException e) {
                        LogUtils.e("RuntimeException: stop() is called immediately after start()");
                        isOutputPathValid();
                    }
                    // Runs after both outcomes; after a failed stop the file is already gone, so
                    // this call returns false.
                    isOutputPathValid();
                }
                return null;
            }

            @Override
            public void onSuccess(Void result) {

            }

        });
    }

    /**
     * Closes the current helper's camera but keeps the helper and the recorder.
     */
    public void stopPreview() {
        if(cameraHelper != null) {
            cameraHelper.closeCamera();
        }
    }

    /**
     * Fluent builder whose setters return this; mode stays 0, MODE_AUDIO_ONLY, when setMode is
     * never called.
     */
    public static class RecordConfig {

        public static final int MODE_AUDIO_ONLY = 0;
        public static final int MODE_VIDEO_ONLY = 1;
        public static final int MODE_VIDEO_AUDIO = 2;

        public int mode;

        public boolean reverseOrientation;

        public String outputPath;

        public AutoFitTextureView textureView;

        /**
         * The new recorder keeps this config object, so later setter calls still affect that
         * recorder.
         */
        public VideoRecorder build() {
            return new VideoRecorder(this);
        }

        public RecordConfig setReverseOrientation(boolean reverseOrientation) {
            this.reverseOrientation = reverseOrientation;
            return this;
        }

        public RecordConfig setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public RecordConfig setOutputPath(String outputPath) {
            this.outputPath = outputPath;
            return this;
        }

        public RecordConfig setTextureView(AutoFitTextureView textureView) {
            this.textureView = textureView;
            return this;
        }

        public AutoFitTextureView getTextureView() {
            return textureView;
        }

        public int getMode() {
            return mode;
        }

        public String getOutputPath() {
            return outputPath;
        }

        public boolean isReverseOrientation() {
            return reverseOrientation;
        }
    }

}
