/*
 * Wraps a native speech-scoring engine so that one spoken sentence is recorded and its score
 * becomes a star level with mismatched-word indexes. A round has two halves, and they may arrive
 * in either order. In one, startWithPermission starts recording, the engine's onRecordStop marks
 * the round ready, and onResult then stores the score. In the other, start(standardText, lines)
 * marks the caller as waiting and arms an 800 ms timeout. finishIfReady reports only when both
 * halves are done, and resetState then clears the round; the paused flag, driven by onStop and
 * onResume, blocks new starts.
 */
package app.speech.eval.singsound;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.text.TextUtils;

import com.constraint.ResultBody;
import com.fenlarix.english.lib.evaluation.EvaluationIndexEntity;
import com.xs.BaseSingEngine;
import com.xs.SingEngine;
import com.xs.impl.ResultListener;

import app.common.config.EvaluationKeys;
import app.usercache.UserManager;
import app.evaluation.EvaluationEngine;
import app.evaluation.EvaluationListener;
import app.evaluation.EvaluationUtils;

import app.analytics.AnalyticsTracker;

import sdk.options.AudioType;
import sdk.options.OfflineSource;
import sdk.options.ServerType;

import lib.toolkit.util.helper.ActivityLifecycleUtils;
import support.util.ClickThrottle;
import support.util.LogUtils;
import support.util.ThreadUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpeechEvaluator implements EvaluationEngine {

    /**
     * Created once in initEngine; stays null if creation throws, which stop and onDestroy check
     * for.
     */
    private SingEngine engine;
    private EvaluationListener resultCallback; //评测结果回调
    private Handler handler; //Handler消息池
    private final int startCoolDownDurationMs = 1000;
    private long lastRecordStopTime; //最后一次录音结束的时间戳
    /**
     * Set by onStop and cleared by onResume; while true, both start methods return at once and a
     * finished recording is reported as an error.
     */
    private boolean paused = false;

    private long frontVadMs = 2200;  //前端点
    private long backVadMs = 1200;   //结尾静音时间

    /**
     * 录音结束后为true，此时才处理评测结果和超时回调
     */
    private boolean ready = false;
    /**
     * True from engine.start until onRecordStop; a second startWithPermission during that time
     * starts nothing new.
     */
    private boolean recording = false;
    // 为true时不再回调进度动画的值
    private boolean animationDone = true;

    /**
     * 录音总时长(ms)
     */
    private long recordTotalTime;

    /**
     * 开始录音
     * @param referenceText 参考文本
     */
    @Override
    public void startWithPermission(String permission, int totalTime, String referenceText) {
        if (paused) {
            return ;
        }
        // Calls under the same throttle key within 1000 ms are ignored.
        if (!ClickThrottle.isAllowed("D_START_RECORD", 1000L)) {
            return ;
        }
        // Clamps the length to 1000..15000 ms and uses 5000 ms for a non-positive value: 0 gives
        // 5000, 800 gives 1000 and 20000 gives 15000.
        if (totalTime <= 0) {
            totalTime = 5000;
        } else if (totalTime <= 1000) {
            totalTime = 1000;
        } else if (totalTime >= 15000) {
            totalTime = 15000;
        }
        recordTotalTime = totalTime;
        log("startRecording   standardText="+referenceText+"    totalTime="+ recordTotalTime );
        try {
            if (!recording) {
                this.referenceText = referenceText;
                JSONObject request = new JSONObject();
                request.put("coreType", "en.sent.score");
                request.put("refText", referenceText);
                request.put("rank", 5);
                request.put("precision", 0.1f);
                // Falls back to guest when there is no positive user id or the lookup throws; a
                // user id of 42 gives uid_42.
                String userName = "guest";
                try {
                    long userId = UserManager.getInstance().getUserId();
                    if (userId > 0) {
                        userName = "uid_" + userId;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JSONObject newCfg = engine.buildStartJson(userName, request);
                // A result or score left from the previous round is cleared here, before this
                // recording, so a start that comes before onRecordStop is kept.
                resetState();
                engine.setStartCfg(newCfg);
                engine.start();
                recording = true;
                // Tears down any animator left from an earlier round; animationDone is set first
                // so its listener forwards nothing more.
                if (volumeAnimator != null) {
                    animationDone = true;
                    volumeAnimator.removeAllUpdateListeners();
                    volumeAnimator.cancel();
                    volumeAnimator = null;
                }
                // Progress runs from 0 to 1 over the clamped recording length and reaches
                // onVolumeChanged as an elapsed fraction, so a 5000 ms round reports about 0.5
                // after 2500 ms.
                volumeAnimator = ValueAnimator.ofFloat(0f, 1f);
                volumeAnimator.addUpdateListener(animation -> {
                    float value = (float) animation.getAnimatedValue();
                    if (!animationDone) {
                        resultCallback.onVolumeChanged(value);
                    }
                });
                volumeAnimator.setDuration(recordTotalTime);
                animationDone = false;
                volumeAnimator.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 初始化
    ///////////////////////////////////////////////////////////////////////////

    public SpeechEvaluator(EvaluationListener resultCallback, Handler handler) {
        this.resultCallback = resultCallback;
        // new Handler() binds to the calling thread's Looper, so without a passed handler the
        // constructor must run on a Looper thread; timeoutTask runs on this handler.
        this.handler = handler != null ? handler : new Handler();
        initEngine();
    }

    private void initEngine() {
        try {
            engine = SingEngine.newInstance(ActivityLifecycleUtils.getApplication().getApplicationContext());
            engine.setListener(listener);
            engine.setAudioErrorCallback(new SilentAudioErrorCallback());
            engine.setAudioType(AudioType.WAV);
            engine.setServerType(ServerType.NATIVE);
            engine.setLogLevel(1L);
            engine.switchLog(false, false);
            engine.disableVolume();
            engine.setOffLineSource(OfflineSource.SOURCE_EN);
            engine.setNativeZip("resource_en.zip");
            engine.setOpenVad(true, "vad.0.1.bin");
            // The front VAD time becomes 2200 * 1.5 = 3300 ms and the back VAD time 1200 * 2.5 =
            // 3000 ms.
            engine.setFrontVadTime((long) (frontVadMs * 1.5f));
            engine.setBackVadTime((long) (backVadMs * 2.5f));
            // Configuration is built and set before createEngine is called; any exception during
            // setup is only printed.
            JSONObject newCfg = engine.buildInitJson(EvaluationKeys.APP_KEY, EvaluationKeys.SECRET_KEY);
            engine.setNewCfg(newCfg);
            engine.createEngine();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cancelTimeoutTask() {
        handler.removeCallbacks(timeoutTask);
    }

    private void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Ends a round: onResult and timeoutTask ignore it until the next onRecordStop, the pending
     * timeout is cancelled and every stored result is cleared, so nothing carries into the next
     * round.
     */
    private void resetState() {
        setReady(false);
        cancelTimeoutTask();
        standardScore = 0;
        indexEntities = null;
        matchedText = null;
        standardText = "";
        evaluating = false;
        resultReady = false;
    }

    //////////////////////////////////////////////////////////////////////////
    //常用判断、回调函数
    //////////////////////////////////////////////////////////////////////////

    public void finishIfReady() {
        // Both halves are required: evaluating comes from start and resultReady from onResult, so
        // whichever arrives second delivers the score.
        if (!evaluating) return;
        if (!resultReady) return;
        // matchedText stays null when the engine gave no result block, which leaves indexEntities
        // null; otherwise the words scored above 3 are compared with standardText.
        if (matchedText != null) {
            indexEntities = EvaluationUtils.findMismatchedIndexes(standardText, matchedText);
        }
        log("voiceEvaluationCall final result standardScore="+standardScore+"     standardText="+standardText);
        resultCallback.onScoreResult(standardScore, standardText, indexEntities);
        // Clearing here also cancels the timeout, so the caller receives one score per round.
        resetState();
    }

    /**
     * Fires 800 ms after start; if recording has stopped and no score has been delivered, it
     * reports score 2 with empty text, while during recording it does nothing.
     */
    private Runnable timeoutTask = () -> {
        if(!isReady()){
            return;
        }
        resetState();
        log("voiceEvaluationCall  result standardScore=2  in Runnable");
        resultCallback.onScoreResult(2, "", null);
    };

    /**
     * Per-round result state, filled by start and onResult and cleared by resetState.
     */
    private int standardScore;
    private List<EvaluationIndexEntity> indexEntities;
    private String standardText;
    private boolean evaluating;
    private boolean resultReady;
    private String matchedText;

    private ResultListener listener = new ResultListener() {

        @Override
        public void onReady() {
            log("Singsound onReady");
        }

        @Override
        public void onBegin() {
        }

        @Override
        public void onEnd(ResultBody body) {
            // Only non-zero result codes are logged.
            if (body != null && body.getCode() != 0) {
                log("onEnd  Code=" + body.getCode());
            }
        }

        @Override
        public void onResult(JSONObject json) {
            log("voiceEvaluation====result");
            // Results that arrive before onRecordStop, or after the round has been reset, are
            // dropped.
            if (!isReady()) return;
            try {
                JSONObject result = json.optJSONObject("result");
                if (result != null) {
                    // overall is clamped to 0..5 before the star conversion, so 6.2 becomes 5 and
                    // -1 becomes 0.
                    float overall = (float) result.optDouble("overall");
                    if (overall > 5) {
                        overall = 5;
                    }
                    if (overall < 0) {
                        overall = 0;
                    }
                    StringBuilder builder = new StringBuilder();
                    StringBuilder logBuilder = new StringBuilder();
                    JSONArray details = result.optJSONArray("details");
                    // Each detail word scored above 3 joins matchedText followed by a space, so
                    // details a=4, b=2 give "a "; every word with its score goes to the log.
                    for (int i = 0; details != null && i < details.length(); i++) {
                        JSONObject obj = (JSONObject) details.opt(i);
                        if (obj != null) {
                            String ch = obj.optString("char");
                            int score = obj.optInt("score");
                            if (score > 3) {
                                builder.append(ch).append(" ");
                            }
                            logBuilder.append(ch).append("=").append(score).append(", ");
                        }
                    }
                    logBuilder.append("\nsingsound score=" + overall);
                    standardScore = EvaluationUtils.toStarLevelLenient(overall);
                    matchedText = builder.toString();
                    Map<String, String> params = new HashMap<>();
                    params.put("Score of speech recognition", String.valueOf(overall));
                    params.put("speech recognition result", referenceText);
                    AnalyticsTracker.track("Speech recognition", params);

                    log(logBuilder.toString());
                } else {
                    // Without a result block the round still finishes, with score 1 and no
                    // mismatch indexes.
                    standardScore = 1;
                    indexEntities = null;
                }
                resultReady = true;
                // Posted to the main thread's handler rather than called directly; finishIfReady
                // still waits for start if that has not come yet.
                ThreadUtils.getMainHandler().post(() -> finishIfReady());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onRecordLengthOut() {

        }

        @Override
        public void onFrontVadTimeOut() {

        }

        @Override
        public void onBackVadTimeOut() {

        }

        @Override
        public void onUpdateVolume(int vol) {

        }

        @Override
        public void onPlayCompeleted() {

        }

        @Override
        public void onRecordStop() {
            // Clearing recording lets the next startWithPermission begin a new round.
            recording = false;
            // Results are accepted only from here on, for this recording.
            setReady(true);
            ThreadUtils.getMainHandler().post(() -> {
                String wavPath =engine.getWavPath();
                log("onRecordStop wavPath="+wavPath);
                // A recording that ends while paused is reported as error 40005 instead of handing
                // over the WAV file.
                if (!paused) {
                    resultCallback.onRecordFinished(new File(wavPath));
                }else{
                    resultCallback.onRecordError(40005,"record in background");
                }
                lastRecordStopTime = System.currentTimeMillis();
                // Stops progress reporting for this round, as in startWithPermission.
                if (volumeAnimator != null) {
                    animationDone = true;
                    volumeAnimator.removeAllUpdateListeners();
                    volumeAnimator.cancel();
                    volumeAnimator = null;
                }
            });
        }

        @Override
        public void onRecordingBuffer(byte[] bytes, int len) {

        }
    };

    /**
     * Reports elapsed recording time; created per round in startWithPermission and torn down there
     * or in onRecordStop.
     */
    private ValueAnimator volumeAnimator;

    private boolean isReady() {
        return ready;
    }

    private void log(String msg) {
        LogUtils.info("Evaluation", msg);
    }

    /**
     * 开启识别
     */
    @Override
    public void start(String standardText, String lines) {
        log("voiceEvaluation====start " + isReady());
        if (this.paused) {
            return;
        }
        if(!ClickThrottle.isAllowed("D_VOICE_EVALUATION",1000L)){
            return;
        }
        // An empty lines value ends the call before the round is marked as waiting.
        if(TextUtils.isEmpty(lines)){
            return;
        }
        // canStart returns true, so this check never stops the call.
        if (!canStart()) return;
        try {
            this.standardText = standardText;
            // Re-arming drops any earlier timeout so only one is pending, and finishIfReady is
            // tried at once in case onResult already stored the score.
            cancelTimeoutTask();
            handler.postDelayed(timeoutTask, 800);
            evaluating = true;
            finishIfReady();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止录音
     */
    @Override
    public void stop() {
        // Only an active recording is stopped; a call while idle does nothing.
        if (engine != null && recording) {
            log("stopRecording====");
            engine.stop();
        }
    }

    @Override
    public boolean isRunning() {
        return this.paused;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onResume() {
        this.paused = false;
    }

    @Override
    public void onStop() {
        this.paused = true;
    }


    @Override
    public void onDestroy() {
        // WAV files in the default path are deleted on a background thread while the engine is
        // released on the calling thread; failures in either are only printed.
        ThreadUtils.execute(new ThreadUtils.ThreadTask<Object>() {
            @Override
            public Object doInBackground() {
                try {
                    BaseSingEngine.clearWavWithDefaultPath(ActivityLifecycleUtils.getApplication().getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {

            }
        });
        try {
            if (engine != null) {
                engine.deleteSafe();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean canStart() {
        return true;
    }

    /**
     * Copy of the reference text from startWithPermission, sent with the analytics event in
     * onResult.
     */
    private String referenceText;

}
