/*
 * Scores a spoken sentence by recording audio locally and streaming it over a signed WebSocket to
 * a speech-evaluation service, then reporting a star level to an EvaluationListener.
 * startWithPermission opens the socket and prepares the recorder. When recording stops, the
 * listener receives the file, and start later streams it on an IO thread as a start frame, audio
 * frames and a closing frame. onMessage waits for the final result, parses it and finds mismatched
 * word indexes, while a 4-second handler timeout reports a fallback result. The paused flag,
 * driven by onResume and onStop, blocks new work and turns stopped recordings into errors.
 */
package app.speech.evaluation.websocket;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.fenlarix.english.lib.evaluation.EvaluationIndexEntity;
import com.fenlarix.english.lib.evaluation.flytek.entity.ReadSentenceResult;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import app.analytics.AnalyticsLogger;
import app.audio.recorder.RecorderApi;
import app.audio.recorder.RecorderFactory;
import app.constant.ApiConstants;
import app.evaluation.EvaluationEngine;
import app.evaluation.EvaluationListener;
import app.evaluation.EvaluationUtils;
import app.speech.evaluation.websocket.parser.ReadResultParser;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.net.SocketException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.HttpUrl;

import org.json.JSONObject;

public class FlytekEvaluator extends WebSocketListener implements EvaluationEngine {
    public static final String HOST_URL = ApiConstants.HOST_URL;
    public static final String API_KEY = ApiConstants.API_KEY;
    public static final String API_SECRET = ApiConstants.API_SECRET;
    public static final String APP_ID = ApiConstants.APP_ID;

    /**
     * Frame status values sent in data.status. STATUS_LAST also marks the server's final result in
     * onMessage and is reused as the fallback score.
     */
    public static final int STATUS_FIRST = 0;
    public static final int STATUS_CONTINUE = 1;
    public static final int STATUS_LAST = 2;
    public static String defaultTag = "print";
    /**
     * Set by onStop and cleared by onResume. While true, start and startWithPermission return at
     * once, and socket failures are not reported as scores.
     */
    public boolean paused;
    /**
     * True from the start of audio streaming until a final result, a non-network failure or the
     * timeout; start refuses a new evaluation while it is set.
     */
    public boolean waiting;
    public ReadResultParser gson;
    public long connectTime;
    /**
     * Assigned only in onOpen, so it stays null until the connection opened by connect completes,
     * and canStart refuses until then.
     */
    public WebSocket socket;
    public String currentText;
    public long recordStartTime;
    public long maxDurationMs;
    public final int sampleRate;
    public final int minIntervalMs;
    public RecorderApi.Recorder recorder;
    public EvaluationListener callback;
    /**
     * Fallback for when no final result arrives within the delay set in start. It reports score 2
     * to the listener, unless a result or failure has already cleared waiting.
     */
    public Runnable timeoutTask = () -> {
        if(!isWaiting()) return;
        setWaiting(false);
        callback.onScoreResult(STATUS_LAST,"",null);
    };
    public Handler handler;

    public FlytekEvaluator(EvaluationListener listener, Handler handler) {
        this.minIntervalMs = 1000;
        this.sampleRate = 16000;
        this.paused = false;
        this.waiting = false;
        this.gson = new ReadResultParser();
        this.callback = listener;
        // Without a handler argument, one is created on the constructing thread, which then runs
        // the timeout task.
        this.handler = handler == null ? new Handler() : handler;
        RecorderApi.RecorderListener recorderListener = new RecorderApi.RecorderListener() {

            @Override
            public void onPrepared() {
                // Recording starts as soon as the recorder reports it is prepared.
                recorder.resume();
            }

            @Override
            public void onProgress(long duration, int progress) {
                // Reports elapsed time as a fraction of the clamped limit; 2500 ms of a 5000 ms
                // limit gives 0.5.
                callback.onVolumeChanged((duration * 1.0f) / maxDurationMs);
            }

            @Override
            public void onStopped(File file) {
                // A recording that ends while paused is reported as error 40005 instead of being
                // handed on for scoring.
                if(!paused){
                    callback.onRecordFinished(file);
                }else{
                    callback.onRecordError(40005, "record in background");
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                callback.onRecordError(40004, e.getMessage());
            }

            @Override
            public void onStarted(File file) {
            }

            @Override
            public void onPaused() {

            }
        };
        recorder = RecorderFactory.getDefaultRecorder();
        recorder.setListener(recorderListener);
    }

    private void streamAudioFile(final String text, final File audioFile){
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() {
                try {
                    sendStartFrame(socket, text);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                System.currentTimeMillis();
                try (FileInputStream fs = new FileInputStream(audioFile)) {
                    // Sends 9000-byte chunks with a 40 ms pause between them. At 16 kHz with
                    // 16-bit samples, 9000 bytes of one channel hold about 281 ms of sound, so the
                    // file is sent faster than real time.
                    byte[] buffer = new byte[9000];
                    int first = 0;
                    int len;
                    while (true) {
                        len = fs.read(buffer);
                        // 读到文件末尾后发送最后一帧
                        if(len == -1) first = 2;
                        // The first chunk goes out with aus 1 and status 0. first then becomes 1,
                        // and later chunks use aus 2 and status 1. At end of file an empty frame
                        // with aus 4 and status 2 closes the stream, so an empty file sends only
                        // that closing frame.
                        switch (first) {
                            case STATUS_FIRST:
                                sendAudioFrame(socket, first + 1, first, android.util.Base64.encodeToString(Arrays.copyOf(buffer, len), Base64.NO_WRAP));
                                first++;
                                break;
                            case STATUS_CONTINUE:
                                sendAudioFrame(socket, first + 1, first, android.util.Base64.encodeToString(Arrays.copyOf(buffer, len), Base64.NO_WRAP));
                                break;
                            case STATUS_LAST:
                                sendAudioFrame(socket, first + 2, 2, "");
                                return null;
                        }
                        Thread.sleep(40);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {

            }
        });
    }

    /**
     * Small fluent wrapper over a Gson JsonObject. Every put returns the same builder, and
     * toString gives the JSON text sent on the socket.
     */
    public static class JsonBuilder {

        public JsonObject json;

        public JsonBuilder() {
            json = new JsonObject();
        }

        public JsonBuilder putFloat(String key, float val) {
            json.addProperty(key, val);
            return this;
        }

        public JsonBuilder putInt(String key, int val) {
            json.addProperty(key, val);
            return this;
        }

        public JsonBuilder putObject(String key, JsonObject val) {
            json.add(key, val);
            return this;
        }

        public JsonBuilder putJson(String key, JsonBuilder val) {
            json.add(key, val.json);
            return this;
        }

        public JsonBuilder putString(String key, String val) {
            json.addProperty(key, val);
            return this;
        }

        public JsonBuilder putBoolean(String key, boolean val) {
            json.addProperty(key, val);
            return this;
        }

        @Override
        public String toString() {
            return json.toString();
        }
    }

    /**
     * Signs the request: an HMAC-SHA256 over the host, a GMT date and the GET request line is
     * Base64-encoded into an authorization string. That string is Base64-encoded again and added
     * as a query parameter with the date and host. The date is taken at call time, so each
     * connection gets a freshly built URL.
     */
    public static String buildAuthUrl() throws Exception {
        URL url = new URL(HOST_URL);
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        String host = url.getHost();
        String path = url.getPath();
        Charset charset = StandardCharsets.UTF_8;
        Mac mac = Mac.getInstance("hmacsha256");
        SecretKeySpec secretKeySpec = new SecretKeySpec(API_SECRET.getBytes(charset), "hmacsha256");
        mac.init(secretKeySpec);
        String orMac = "host: " + host + "\n" + "date: " + date + "\n" + "GET " +
                path + " HTTP/1.1";
        byte[] hexBinary = mac.doFinal(orMac.getBytes(charset));
        String sha = Base64.encodeToString(hexBinary, Base64.NO_WRAP);
        String authStr = String.format("hmac username=\"%s\", algorithm=\"%s\", headers=\"%s\", signature=\"%s\"", API_KEY, "hmac-sha256", "host date request-line", sha);
        String base64Auth = Base64.encodeToString(authStr.getBytes(charset), Base64.NO_WRAP);
        return HttpUrl.get(HOST_URL).newBuilder()
                .addQueryParameter("authorization", base64Auth)
                .addQueryParameter("date", date)
                .addQueryParameter("host", url.getHost())
                .build().toString();
    }

    private boolean isWaiting(){
        return waiting;
    }

    private void cancelTimeout(){
        handler.removeCallbacks(timeoutTask);
    }
    /**
     * Builds an auw audio frame in which aus is the chunk position flag and status the data
     * status. The frame is not sent when no socket is open.
     */
    private void sendAudioFrame(WebSocket socket, int first, int last, String s) {
        JsonBuilder body = new JsonBuilder();
        JsonBuilder businessBuilder = new JsonBuilder()
                .putString("cmd", "auw")
                .putInt("aus", first)
                .putString("aue", "raw");
        body.putJson("business", businessBuilder)
                .putJson("data", new JsonBuilder().putInt("status", last).putString("data", s).putInt("data_type", 1).putString("encoding", "raw"));
        if (socket != null) {
            socket.send(body.toString());
        }
    }

    private void setWaiting(boolean waiting){
        this.waiting = waiting;
    }

    /**
     * The start frame carries the app id, the read_sentence category, the 16 kHz raw audio format
     * and the reference text, with status 0 and no audio.
     */
    private void sendStartFrame(WebSocket socket, String text) {
        JsonBuilder body = new JsonBuilder();
        body.putJson("common", new JsonBuilder().putString("app_id", APP_ID))
                .putJson("business", new JsonBuilder()
                        .putString("category", "read_sentence")
                        .putString("ent", "en_vip")
                        .putString("cmd", "ssb")
                        .putString("ssm", "1")
                        .putString("auf", "audio/L16;rate=16000")
                        .putString("aue", "raw")
                        .putString("text", text))
                .putJson("data", new JsonBuilder().putInt("status", STATUS_FIRST).putString("data", ""));
        if (socket != null) {
            socket.send(body.toString());
        }
    }

    private void connect() {
        connectTime = System.currentTimeMillis();
        String url = null;
        try {
            url = buildAuthUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpClient client = new OkHttpClient
                .Builder()
                .readTimeout(240000L, TimeUnit.SECONDS)
                .build();
        String realUrl = url.replace("http://", "ws://").replace("https://", "wss://");
        // Connects asynchronously with this object as listener; socket is only set once onOpen
        // fires.
        client.newWebSocket(new Request.Builder().url(realUrl).build(), this);
    }

    @Override
    public void stop() {
        if(recorder != null && recorder.isRecording()){
            recorder.stop();
        }
    }

    @Override
    public boolean isRunning() {
        // Returns the paused flag, so true means the engine is paused.
        return paused;
    }

    @Override
    public boolean canStart() {
        // With no open socket, the caller gets a fallback score of 2 at once instead of a scoring
        // attempt.
        if(socket == null){
            setWaiting(false);
            callback.onScoreResult(STATUS_LAST,"",null);
            return false;
        }
        return true;
    }

    @Override
    public void start(final String textKey, final String filePath) {
        // Ignored while paused, within 1 second of the previous call, when the file is missing,
        // when the socket is not open, or while another evaluation is waiting.
        if(paused) return;
        if(!DebouncingUtils.isValid("D_VOICE_EVALUATION", 1000L)) return;
        if(!TextUtils.isEmpty(filePath) && new File(filePath).exists()){
            if(!canStart()) return;
            if(isWaiting()) return;
            try {
                currentText = textKey;
                // 超时未收到结果时的兜底回调
                handler.postDelayed(timeoutTask, 4 * 1000);
                // Timing for the costTime analytics value starts here, before any audio is sent.
                recordStartTime = System.currentTimeMillis();
                setWaiting(true);
                streamAudioFile(currentText,new File(filePath));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void startWithPermission(final String fileName, int duration, final String text) {
        if(paused) return;
        if(!DebouncingUtils.isValid("D_START_RECORD", 1000L)) return;
        // Each call opens a new WebSocket, even when a recording is already in progress and no new
        // one is prepared.
        connect();
        // A missing name falls back to cache.wav; otherwise .wav is appended.
        String realName = TextUtils.isEmpty(fileName) ? "cache.wav" : fileName + ".wav";
        // Clamps the limit: 0 or less becomes 5000 ms, up to 1000 becomes 1000, and 15000 or more
        // becomes 15000. For example, 800 gives 1000 and 20000 gives 15000.
        if(duration <= 0) duration = 1000 * 5;
        else if (duration <= 1000) duration = 1000;
        else if (duration >= 15000) duration = 15000;
        maxDurationMs = duration;
        try {
            if(!recorder.isRecording()){
                String filePath = PathUtils.join(PathUtils.join(PathUtils.getCachePathExternalFirst(), "Evaluation")
                        , realName);
                // Any earlier recording under the same name is deleted before the recorder is
                // prepared.
                FileUtils.createFileByDeleteOldFile(filePath);
                if(filePath != null && recorder != null){
                    recorder.prepare(filePath, 1, 16000, 128000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
        t.printStackTrace();
        // Socket and end-of-stream errors are ignored here, leaving waiting set so the timeout
        // still reports a result. Other failures end the wait at once with a score of 0, unless
        // paused.
        if(t instanceof SocketException || t instanceof EOFException) return;
        setWaiting(false);
        cancelTimeout();
        if(!paused) {
            callback.onScoreResult(0, "", null);
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        super.onMessage(webSocket, text);
        if(TextUtils.isEmpty(text)) return;
        // Messages outside an active evaluation are ignored, as are intermediate ones until
        // data.status is 2.
        if(!isWaiting()) return;
        try {
            JSONObject jsonObject = new JSONObject(text);
            JSONObject data = jsonObject.optJSONObject("data");
            int status = data != null ? data.optInt("status") : 0;
            if(status != 2) return;
            setWaiting(false);
            cancelTimeout();
            // The final payload is Base64 text that the parser turns into a sentence result. Its
            // total score becomes a star level, and the recognized text is compared with the
            // reference text to find mismatched indexes.
            String value = new String(Base64.decode(data.getString("data"), Base64.NO_WRAP));
            ReadSentenceResult sentence = (ReadSentenceResult) gson.parse(value);
            String selfText = sentence.getSelfText();
            int starLevel = EvaluationUtils.toStarLevelStrict(sentence.total_score);
            List<EvaluationIndexEntity> indexes = EvaluationUtils.findMismatchedIndexes(currentText,selfText);
            // Analytics failures are caught separately, so they cannot stop the score from being
            // delivered.
            try {
                Map<String, String> map = new HashMap<>();
                map.put("standardText", currentText);
                map.put("selfText", selfText);
                map.put("score", String.valueOf(starLevel));
                map.put("sdkScore", String.valueOf(sentence.total_score));
                map.put("costTime", String.valueOf(System.currentTimeMillis() - recordStartTime));
                AnalyticsLogger.logEventWithParams("E_SpeakingRecognized", map);
            }catch (Exception e){
                e.printStackTrace();
            }
            // The reference text, not the recognized text, is passed as the second argument.
            callback.onScoreResult(starLevel, currentText, indexes);
        } catch (Exception e) {
            e.printStackTrace();
            // Any decode or parse failure is reported as a score of 0; waiting may already have
            // been cleared by then.
            callback.onScoreResult(0, "", null);
        }
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
        socket = webSocket;
    }

    @Override
    public void onDestroy() {
        releaseResources();
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {
        paused = false;
    }

    @Override
    public void onStop() {
        // Stopping the recorder while paused makes onStopped report error 40005 rather than hand
        // over a file.
        paused = true;
        if(recorder != null && recorder.isRecording()){
            recorder.stop();
        }
    }

    private void releaseResources(){

    }
}
