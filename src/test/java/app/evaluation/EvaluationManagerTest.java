/*
 * Checks how EvaluationManager scores a read-aloud sentence, using a Result listener that keeps
 * the score, text, indexes and recording file it is given. The read helper sets the amplitude
 * through TestMicrophone.hears and starts recording with startWithPermission. It lets 600 ms of
 * real time pass, calls stop and start in the order the caller picks, then polls until a score
 * arrives. The first test picks channel 3 through the "sp_save" preferences and compares a loud
 * read with a silent one. The second fetches the remote config, expects channel 1, and passes the
 * recorded file's path to start.
 */
package app.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.fenlarix.english.lib.evaluation.EvaluationIndexEntity;

import app.TestMicrophone;
import app.TestTouch;
import app.splash.ConfigLoader;
import backend.stub.BackendServer;

import org.junit.Test;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.Duration;
import java.util.List;

/**
 * A sentence read aloud is scored through the SingSound engine (a silent one gets the fallback score),
 * and through the websocket engine with the service that the server's config names.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationManagerTest {

    /**
     * Error callbacks are ignored, so a failed scoring leaves score null and shows up only as a
     * failed assertion. The polling loops rely on score staying null until onScoreResult.
     */
    private static class Result implements EvaluationListener {
        Integer score;
        String text;
        List<EvaluationIndexEntity> indexes;
        File recording;
        /**
         * Backs isRecording and setRecording, so the manager reads back exactly the flag it last
         * set.
         */
        boolean recording_;

        @Override public void onScoreResult(int score, String text, List<EvaluationIndexEntity> indexes) {
            this.score = score;
            this.text = text;
            this.indexes = indexes;
        }

        @Override public void onScoreError(int errorCode, String errorDesc) {}
        @Override public boolean isRecording() { return recording_; }
        @Override public void setRecording(boolean isRecording) { recording_ = isRecording; }
        @Override public void onRecordFinished(File file) { recording = file; }
        @Override public void onRecordError(int errorCode, String errorDesc) {}
        @Override public void onReady() {}
        @Override public void onVolumeChanged(float degree) {}
    }

    /**
     * Asks for the score only after the recording has stopped.
     */
    private static Result read(short amplitude) throws Exception {
        return read(amplitude, false);
    }

    /**
     * When scoreAskedFirst is true, start runs before stop. This checks that a score asked for
     * while still recording is delivered anyway.
     */
    private static Result read(short amplitude, boolean scoreAskedFirst) throws Exception {
        TestMicrophone.hears(amplitude);
        Result result = new Result();
        EvaluationManager manager = new EvaluationManager(result, new Handler(Looper.getMainLooper()));
        manager.startWithPermission("", 3000, "hello world");
        // Runs the work that starting posted to the main looper, then gives the microphone 600 ms
        // of real time to record.
        ShadowLooper.idleMainLooper();
        Thread.sleep(600);
        if (scoreAskedFirst) {
            manager.start("hello world", "hello world");
        }
        manager.stop();
        if (!scoreAskedFirst) {
            manager.start("hello world", "hello world");
        }
        // The main looper's clock moves on, so the engine's 800 ms wait for a result can end.
        for (int i = 0; i < 30 && result.score == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Runs callbacks still queued after the score, so fields set in the same pass are in place
        // before the assertions read them.
        ShadowLooper.idleMainLooper();
        return result;
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        // Called once before any test in the class, so the stub backend exists when the second
        // test fetches the config.
        BackendServer.shared();
    }

    @Test
    public void aReadSentenceIsScoredAndASilentOneGetsTheFallback() throws Exception {
        // Without this grant startWithPermission would have no recording permission, in either
        // test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Robolectric.buildActivity(FragmentActivity.class).setup();
        // Channel 3 is the SingSound engine.
        SPUtils.getInstance("sp_save").put("EVALUATION_CHANNEL", 3);

        // An amplitude of 8000 is expected to give score 3, the sentence echoed back and an empty,
        // not null, index list.
        Result spoken = read((short) 8000);
        assertNotNull("no recording", spoken.recording);
        assertEquals(Integer.valueOf(3), spoken.score);
        assertEquals("hello world", spoken.text);
        assertEquals(0, spoken.indexes.size());

        // The engine takes one start a second.
        Thread.sleep(1100);
        // Amplitude 0 is expected to give score 2, empty text and null indexes, unlike the empty
        // list a spoken read returns.
        Result silent = read((short) 0);
        assertEquals(Integer.valueOf(2), silent.score);
        assertEquals("", silent.text);
        assertNull(silent.indexes);

        // The score asked for before the recording has stopped is given all the same.
        Thread.sleep(1100);
        assertEquals(Integer.valueOf(3), read((short) 8000, true).score);
    }

    @Test
    public void theWebsocketEngineScoresASentenceReadAloud() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Robolectric.buildActivity(FragmentActivity.class).setup();
        TestTouch.forgetEarlierClicks();
        // The start: the config names the service (channel 1, the default engine).
        Integer[] channel = new Integer[1];
        // A lambda cannot assign a local variable, so the callback writes into a one-element
        // array. The loop waits up to 50 rounds of 100 ms for it.
        ConfigLoader.fetchRemoteConfig(value -> channel[0] = value);
        for (int i = 0; i < 50 && channel[0] == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Integer.valueOf(1), channel[0]);

        TestMicrophone.hears((short) 8000);
        Result spoken = new Result();
        EvaluationManager manager = new EvaluationManager(spoken, new Handler(Looper.getMainLooper()));
        manager.startWithPermission("", 3000, "hello world");
        ShadowLooper.idleMainLooper();
        Thread.sleep(600);
        manager.stop();
        // Waits for onRecordFinished, because the next call needs the recorded file's path.
        for (int i = 0; i < 30 && spoken.recording == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // Unlike read, which passes the sentence twice, this passes the recording's path as the
        // second argument.
        manager.start("hello world", spoken.recording.getPath());
        for (int i = 0; i < 50 && spoken.score == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Integer.valueOf(3), spoken.score);
        assertEquals("hello world", spoken.text);
        assertEquals(0, spoken.indexes.size());
    }
}
