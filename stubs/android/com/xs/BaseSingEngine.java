/*
 * Stand-in for the SingSound evaluation SDK's BaseSingEngine (vendor SDK with a native scorer,
 * not served here). Speech evaluation is a host: this engine records 16 kHz mono PCM to a WAV
 * file while started, and on stop scores the recording itself (the share of voiced frames, on the
 * SDK's 0-5 scale, for the whole sentence and each word of refText) and hands the result to
 * ssoundCallBack as the native engine would; a recording with no sound ends with an errId.
 */
package com.xs;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.constraint.ResultBody;
import com.xs.impl.AudioErrorCallback;
import com.xs.impl.ResultListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import sdk.options.AudioType;
import sdk.options.OfflineSource;
import sdk.options.ServerType;

public abstract class BaseSingEngine {
    private static final int SAMPLE_RATE = 16000;
    protected final Context mContext;
    protected String mResultTag;
    protected long mEngineState;
    protected volatile boolean mIsRecording;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ResultListener listener;
    private AudioErrorCallback audioErrorCallback;
    private JSONObject startCfg;
    private String requestId;
    private File wavFile;
    private final ByteArrayOutputStream pcm = new ByteArrayOutputStream();
    private AudioRecord audioRecord;
    private Thread recordThread;

    public BaseSingEngine(Context context) {
        mContext = context;
    }

    public abstract void ssoundCallBack(String requestId, String result);

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public void setAudioErrorCallback(AudioErrorCallback callback) {
        this.audioErrorCallback = callback;
    }

    public void setAudioType(AudioType type) {
    }

    public void setServerType(ServerType type) {
        mResultTag = type.name().toLowerCase(java.util.Locale.US);
    }

    public void setLogLevel(long level) {
    }

    public void switchLog(boolean enable, boolean toFile) {
    }

    public void disableVolume() {
    }

    public void setOffLineSource(OfflineSource source) {
    }

    public void setNativeZip(String zip) {
    }

    /**
     * VAD settings have no effect here, so a recording runs until stop() however long the silence,
     * and neither VAD timeout is reported.
     */
    public void setOpenVad(boolean open, String resource) {
    }

    public void setFrontVadTime(long ms) {
    }

    public void setBackVadTime(long ms) {
    }

    public JSONObject buildInitJson(String appKey, String secretKey) throws JSONException {
        return new JSONObject().put("appKey", appKey).put("secretKey", secretKey);
    }

    public void setNewCfg(JSONObject cfg) {
    }

    public void createEngine() {
        mEngineState = 1;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onReady();
            }
        });
    }

    public JSONObject buildStartJson(String userId, JSONObject request) throws JSONException {
        return new JSONObject().put("app", new JSONObject().put("userId", userId)).put("request", request);
    }

    public void setStartCfg(JSONObject cfg) {
        this.startCfg = cfg;
    }

    /** Deletes the recordings that start() leaves in the app's cache folder. */
    public static void clearWavWithDefaultPath(Context context) {
        File[] wavs = context.getCacheDir().listFiles((dir, name) -> name.endsWith(".wav"));
        if (wavs != null) {
            for (File wav : wavs) {
                wav.delete();
            }
        }
    }

    public String getWavPath() {
        return wavFile == null ? null : wavFile.getAbsolutePath();
    }

    public void start() {
        requestId = Long.toHexString(System.nanoTime());
        pcm.reset();
        wavFile = new File(mContext.getCacheDir(), requestId + ".wav");
        int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 3200));
            audioRecord.startRecording();
        } catch (RuntimeException e) {
            audioRecord = null;
            if (audioErrorCallback != null) {
                audioErrorCallback.onAudioError(-1);
            }
            return;
        }
        mIsRecording = true;
        if (listener != null) {
            listener.onBegin();
        }
        recordThread = new Thread(() -> {
            byte[] buffer = new byte[3200];
            while (mIsRecording) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read <= 0) {
                    break;
                }
                synchronized (pcm) {
                    pcm.write(buffer, 0, read);
                }
                if (listener != null) {
                    listener.onRecordingBuffer(buffer, read);
                }
            }
        }, "SingEngine-record");
        recordThread.start();
    }

    public void stop() {
        byte[] data = stopRecording();
        if (data == null) {
            return;
        }
        writeWav(data);
        if (listener != null) {
            listener.onRecordStop();
        }
        ssoundCallBack(requestId, evaluate(data).toString());
    }

    /** Ends a recording in progress and gives what it recorded; null when none was going. */
    private byte[] stopRecording() {
        if (!mIsRecording) {
            return null;
        }
        mIsRecording = false;
        try {
            if (recordThread != null) {
                recordThread.join(500);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
        synchronized (pcm) {
            return pcm.toByteArray();
        }
    }

    /** Scores the recording: the share of 20 ms frames louder than the noise floor, on 0-5. */
    private JSONObject evaluate(byte[] data) {
        JSONObject out = new JSONObject();
        try {
            ByteBuffer samples = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            int frames = 0;
            int voiced = 0;
            int frameSamples = SAMPLE_RATE / 50;
            while (samples.remaining() >= frameSamples * 2) {
                long energy = 0;
                for (int i = 0; i < frameSamples; i++) {
                    energy += Math.abs(samples.getShort());
                }
                frames++;
                if (energy / frameSamples > 500) {
                    voiced++;
                }
            }
            if (voiced == 0) {
                return out.put("errId", 41030).put("error", "no voice in the recording");
            }
            double overall = Math.round(50.0 * voiced / frames) / 10.0;
            JSONArray details = new JSONArray();
            String refText = startCfg == null ? "" : startCfg.optJSONObject("request").optString("refText");
            for (String word : refText.trim().split("\\s+")) {
                if (!word.isEmpty()) {
                    details.put(new JSONObject().put("char", word).put("score", overall));
                }
            }
            out.put("eof", 1).put("result", new JSONObject().put("overall", overall).put("details", details));
        } catch (JSONException ignored) {
            // Built from plain values; it can't fail.
        }
        return out;
    }

    private void writeWav(byte[] data) {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + data.length).put("WAVE".getBytes()).put("fmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(data.length);
        try (FileOutputStream out = new FileOutputStream(wavFile)) {
            out.write(header.array());
            out.write(data);
        } catch (IOException e) {
            if (audioErrorCallback != null) {
                audioErrorCallback.onAudioError(-2);
            }
        }
    }

    /** Releases the engine; a recording in progress is dropped, not scored. */
    public void deleteSafe() {
        stopRecording();
        mEngineState = 0;
    }

    protected void updateWssUrl(String result) {
    }

    protected void notifyUpdateVolume(int volume) {
        if (listener != null) {
            listener.onUpdateVolume(volume);
        }
    }

    protected void notifyBackVadTimeOut() {
        if (listener != null) {
            listener.onBackVadTimeOut();
        }
    }

    protected void notifyFrontVadTimeOut() {
        if (listener != null) {
            listener.onFrontVadTimeOut();
        }
    }

    protected void notifyResult(JSONObject result) {
        if (listener != null) {
            listener.onResult(result);
        }
    }

    protected void notifyRealTimeEval(JSONObject result) {
    }

    protected void buildEndResult(String requestId, String result) {
        JSONObject json;
        try {
            json = new JSONObject(result);
        } catch (JSONException e) {
            json = new JSONObject();
        }
        buildEndResult(json.optInt("errId", 70001), json.optString("error", "error"), requestId);
    }

    protected void buildEndResult(int code, String message) {
        buildEndResult(code, message, requestId);
    }

    protected void buildEndResult(int code, String message, String requestId) {
        if (listener != null) {
            listener.onEnd(new ResultBody(code, message, requestId));
        }
    }
}
