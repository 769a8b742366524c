/*
 * Turns evaluation callbacks into JSON messages for a JavaScript page. Each message has the form
 * {"action": name, "param": map of strings} and goes to webBridge.callJs with targetId and one
 * fixed function name. EvaluationManager's constructor writes the recording flag, and its network
 * checks read it back. setManager must be called before the loud-volume auto stop can reach an
 * engine. When webBridge is null, messages are dropped without error.
 */
package app.evaluation;

import android.util.Pair;

import com.fenlarix.english.lib.evaluation.EvaluationIndexEntity;
import com.fenlarix.english.ui.cocos.CocosDelegate;

import component.web.WebManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.MapUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CocosEvaluationListener implements EvaluationListener {
    public CocosDelegate cocosDelegate;

    public WebManager webBridge;
    public String targetId;
    /**
     * This is not a live recording state: EvaluationManager sets it once, when it picks an engine,
     * and while it is true canStart and isNetworkReady require a network connection.
     */
    public boolean recording;

    public EvaluationManager manager;

    public CocosEvaluationListener(WebManager webBridge, String targetId, CocosDelegate cocosDelegate) {
        this.webBridge = webBridge;
        this.targetId = targetId;
        this.cocosDelegate = cocosDelegate;
    }

    /**
     * A successful score is always sent with code 200 and an empty error, so the page can tell it
     * apart from onScoreError by the code.
     */
    @Override public void onScoreResult(int score, String text, List<EvaluationIndexEntity> index) {
        sendScoreToJs(score, 200, "", text, index);
    }


    /**
     * Errors reuse the score message with score 0 and empty text. The null list is turned into an
     * empty JSON array by sendScoreToJs.
     */
    @Override public void onScoreError(int code, String desc) {
        sendScoreToJs(0, code, desc, "", null);
    }

    @Override public boolean isRecording() {
        return recording;
    }

    @Override public void setRecording(boolean isRecording) {
        this.recording = isRecording;
    }

    @Override public void onRecordError(int code, String desc) {
        sendRecordStopToJs(null, code, desc);
    }

    @Override public void onReady() {
        if (cocosDelegate != null) {
            cocosDelegate.onExit();
        }
    }

    // 音量达到最大时自动停止录音（只触发一次，直到音量回落）
    public boolean maxVolumeReported = false;
    /**
     * Stops the engine once per loud burst. The first volume at or above 1.0 sets
     * maxVolumeReported and posts manager.stop() to the UI thread, and further loud values are
     * ignored. Any value below 1.0 re-arms it. For 0.8, 1.0, 1.1, 0.6, 1.0 a stop is posted only
     * at the second and fifth values.
     */
    @Override public void onVolumeChanged(float volume) {
        if (volume >= 1.0f) {
            if (!maxVolumeReported) {
                maxVolumeReported = true;
                ThreadUtils.runOnUiThread(() -> {
                    if (manager != null) {
                        manager.stop();
                    }
                });
            }
        } else {
            maxVolumeReported = false;
        }
    }

    @Override public void onRecordFinished(File file) {
        sendRecordStopToJs(file, 200, "");
    }

    public void sendLoadedToJs(String data) {// 通知 js 加载完成
        HashMap<String, String> jsDic = MapUtils.newHashMap(
                Pair.create("name", "loaded"),
                Pair.create("param", data));
        String stateMessage = GsonUtils.toJson(
                MapUtils.newHashMap(Pair.create("action", "TiGoLifecycle"),
                        Pair.create("param", jsDic)));
        if (webBridge != null) {
            webBridge.callJs(targetId, "callCocos", stateMessage);
        }
    }

    /**
     * A null file is sent as an empty path, and String.valueOf turns a null desc into the text
     * null.
     */
    private void sendRecordStopToJs(File file, int code, String desc) {
        HashMap<String, String> jsDic = MapUtils.newHashMap(
                Pair.create("path", file == null ? "" : file.getAbsolutePath()),
                Pair.create("code", String.valueOf(code)),
                Pair.create("error", String.valueOf(desc)));

        String jsMessage = GsonUtils.toJson(MapUtils.newHashMap(Pair.create("action", "TiGoRecordFinish"),
                Pair.create("param", jsDic)));
        if (webBridge != null) {
            LogUtils.i("Evaluation", "callJsStopRecord");
            webBridge.callJs(targetId, "callCocos", jsMessage);
        }
    }

    private void sendScoreToJs(int score, int code, String desc, String text,
                               List<EvaluationIndexEntity> indexEntities) {
        // The index list is first serialized to a JSON string and then stored as a string value,
        // so the page receives it double-encoded and must parse the index field again.
        HashMap<String, String> tigoVoiceEvaluationResultDic = MapUtils.newHashMap(
                Pair.create("score", String.valueOf(score)),
                Pair.create("code", String.valueOf(code)),
                Pair.create("error", String.valueOf(desc)),
                Pair.create("text", text),
                Pair.create("index", indexEntities == null ?
                        GsonUtils.toJson(new ArrayList<EvaluationIndexEntity>(),
                                GsonUtils.getListType(EvaluationIndexEntity.class)) :
                        GsonUtils.toJson(indexEntities, GsonUtils.getListType(EvaluationIndexEntity.class))));

        String action = "TiGoVoiceEvaluationFinish";
        String jsMessage = GsonUtils.toJson(MapUtils.newHashMap(Pair.create("action", action),
                Pair.create("param", tigoVoiceEvaluationResultDic)));

        if (webBridge != null) {
            webBridge.callJs(targetId, "callCocos", jsMessage);
        }
    }

    public void detachBridge() {
        if (webBridge != null) {
            webBridge.reload(targetId);
        }
    }

    public void setManager(EvaluationManager manager) {
        this.manager = manager;
    }
}
