/*
 * Wraps one of two engines, chosen once from a saved preference, and forwards every
 * EvaluationEngine call to it. Before starting, it checks the network when the listener's
 * recording flag is true. startWithPermission first asks for permission through PermissionHelper
 * on the top activity. setResultListener must be called before that for its value to reach the
 * request.
 */
package app.evaluation;

import com.blankj.utilcode.util.ActivityUtils;

import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.NetworkUtils;
import com.fenlarix.english.R;

import app.permission.PermissionHelper;
import app.speech.eval.singsound.SpeechEvaluator;
import app.speech.evaluation.websocket.FlytekEvaluator;
import app.ui.callback.dialog.ItemInfo;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;

public class EvaluationManager implements EvaluationEngine {
    public static final int PAUSE_TIMEOUT_MS = 4 * 1000;
    public static final int RECORD_TIMEOUT_MS = 5 * 1000;
    public static final String AUDIO_EXTENSION = ".wav";

    public EvaluationEngine engine;
    public EvaluationListener listener;
    public ItemInfo resultListener;

    /**
     * Channel 3 in the sp_save store selects SpeechEvaluator and clears the recording flag, so
     * canStart skips the network check. Any other value, including the default 1, selects the
     * other engine and sets the flag.
     */
    public EvaluationManager(EvaluationListener listener, Handler handler) {
        if (SPUtils.getInstance("sp_save").getInt(
                "EVALUATION_CHANNEL", 1) == 3) {
            engine = new SpeechEvaluator(listener, handler);
            listener.setRecording(false);
        } else {
            engine = new FlytekEvaluator(listener, handler);
            listener.setRecording(true);
        }

        this.listener = listener;
    }

    @Override public boolean isRunning() {
        return engine.isRunning();
    }

    /**
     * Returns false and reports error 40001 through onScoreError only when the flag is set and the
     * device is offline. Otherwise the engine's own canStart decides.
     */
    @Override public boolean canStart() {
        // 这里判断网络状态
        boolean isRecording = listener.isRecording();
        if (isRecording && !NetworkUtils.isConnected()) {
            listener.onScoreError(40001, StringUtils.getString(R.string.en_co_TG_328));
            return false;
        }

        return engine.canStart();
    }

    @Override public void start(String request, String name) {
        if (!canStart()) return;
        engine.start(request, name);
    }

    @Override public void stop() {
        engine.stop();
    }

    /**
     * The top activity must be a FragmentActivity or the cast throws. If permission is refused,
     * listener.onReady is called instead of starting.
     */
    @Override public void startWithPermission(String request, int compatibility,
                                              String filePath) {
        LogUtils.i("Evaluation", "startRecording");
        //检查是否有权限
        new PermissionHelper((FragmentActivity) ActivityUtils.getTopActivity())
                .requestWithContent(resultListener, accept -> {
                    LogUtils.i("Evaluation", "startRecording Permission accept=" + accept);
                    if (accept) {
                        engine.startWithPermission(request, compatibility, filePath);
                    } else {
                        listener.onReady();
                    }
                });
    }

    /**
     * Applies the same network rule as canStart but never asks the engine, so it returns true
     * whenever the flag is clear.
     */
    public boolean isNetworkReady() {
        // 这里判断网络状态
        boolean isRecording = listener.isRecording();
        if (isRecording && !NetworkUtils.isConnected()) {
            listener.onScoreError(40001, StringUtils.getString(R.string.en_co_TG_328));
            return false;
        }

        return true;
    }

    public void setResultListener(ItemInfo resultListener) {
        this.resultListener = resultListener;
    }

    @Override public void onCreate() {
        engine.onCreate();
    }

    @Override public void onResume() {
        engine.onResume();
    }

    @Override public void onStop() {
        engine.onStop();
    }

    @Override public void onDestroy() {
        engine.onDestroy();
    }
}
