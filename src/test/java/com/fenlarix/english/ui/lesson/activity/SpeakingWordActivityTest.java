/*
 * Tests the speaking module. openModule() signs in a new visitor, grants the microphone, sets the
 * level TestMicrophone hears, caches lesson 1001's detail and routes to module index 1, then waits
 * for the presenter and the first word "hello". record() taps the record button twice, about 1.2
 * seconds apart. A level of 8000 moves the pager to the next word and marks the module done, while
 * a level of 0 keeps the first word and adds "hello" to the presenter's error records. The last
 * test never grants the microphone and checks that taps in the meantime leave the presenter unset.
 */
package com.fenlarix.english.ui.lesson.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.CacheMemoryStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.fenlarix.english.R;

import app.TestLesson;
import app.TestLogin;
import app.TestMicrophone;
import app.TestTouch;
import app.TestWait;
import app.gift.Router;
import backend.stub.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** A speaking module shows its first word; the word read aloud is scored and the next word follows, which completes the module. */
@RunWith(RobolectricTestRunner.class)
public class SpeakingWordActivityTest extends TestLesson {

    /** The speaking module of lesson 1001 opened from the lesson, with its first word on screen. */
    private static SpeakingWordActivity openModule(short microphone) throws Exception {
        TestLogin.asNewVisitor();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The tests pass 8000 for a word read aloud and 0 for silence.
        TestMicrophone.hears(microphone);
        CacheMemoryStaticUtils.put("LessonDetailBean", TestLesson.detail(1001));
        Robolectric.buildActivity(AppCompatActivity.class).setup();

        Router.openModule(24, 1);
        Intent intent = TestWait.nextStartedActivity();
        assertEquals(SpeakingWordActivity.class.getName(), intent.getComponent().getClassName());
        SpeakingWordActivity module = Robolectric.buildActivity(SpeakingWordActivity.class, intent).setup().get();
        // The presenter is set some time after setup, so the test waits for it before checking the
        // first word.
        TestWait.until(() -> module.presenter != null);
        assertTrue(TestWait.showsText(module.toolbar, "hello"));
        return module;
    }

    /** The record button starts the recording and, a second later, ends it. */
    private static void record(SpeakingWordActivity module) throws Exception {
        // Earlier clicks are forgotten before each tap, so both taps on btn_share, little more
        // than a second apart, are counted.
        TestTouch.forgetEarlierClicks();
        module.findViewById(R.id.btn_share).performClick();
        // The sleep lets real time pass for work off the main thread, and idleFor moves the main
        // looper's clock by the same 1200 ms, so both see a recording of over a second.
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        TestTouch.forgetEarlierClicks();
        module.findViewById(R.id.btn_share).performClick();
    }

    @Test
    public void aWordReadAloudIsScoredAndTheNextWordCompletesTheModule() throws Exception {
        SpeakingWordActivity module = openModule((short) 8000);
        record(module);

        TestWait.until(() -> module.viewPager.getCurrentItem() == 1);
        assertTrue(TestWait.showsText(module.toolbar, "good morning"));
        // Module index 1 of lesson 1001 reaching isOk 2 is the done mark; it is waited on because
        // it may be written after the pager turns.
        TestWait.until(() -> TestLesson.detail(1001).getModelList().get(1).getIsOk() == 2);
    }

    @Test
    public void theDevicesOwnEngineScoresTheWordToo() throws Exception {
        // The config names channel 3, the SingSound engine, which scores on the device; the page
        // fetches it again, as an earlier test's cached websocket settings are forgotten.
        BackendServer.shared().useEvaluationChannel(3);
        SPUtils.getInstance("sp_save").remove("flyket");
        try {
            SpeakingWordActivity module = openModule((short) 8000);
            // The channel from the fetched config is saved under EVALUATION_CHANNEL by the time
            // the module shows its first word.
            assertEquals(3, SPUtils.getInstance("sp_save").getInt("EVALUATION_CHANNEL"));
            record(module);

            TestWait.until(() -> module.viewPager.getCurrentItem() == 1);
        } finally {
            // The shared backend stub outlives this test, so channel 1 is set back even if an
            // assertion fails.
            BackendServer.shared().useEvaluationChannel(1);
        }
    }

    @Test
    public void aSilentTryKeepsTheWordAndRecordsItsMistake() throws Exception {
        SpeakingWordActivity module = openModule((short) 0);
        record(module);

        // The error list is waited on because the result of the silent try arrives later; the
        // pager staying at 0 shows that the word was kept.
        TestWait.until(() -> !module.presenter.getErrorRecords().isEmpty());
        assertEquals("hello", module.presenter.getErrorRecords().get(0).getStandardText());
        assertEquals(0, module.viewPager.getCurrentItem());
    }

    @Test
    public void tapsWhileTheMicrophoneIsAskedForDoNothing() throws Exception {
        // Unlike openModule, this test does not grant RECORD_AUDIO, so the page is still asking
        // for it when the taps land.
        TestLogin.asNewVisitor();
        CacheMemoryStaticUtils.put("LessonDetailBean", TestLesson.detail(1001));
        Robolectric.buildActivity(AppCompatActivity.class).setup();
        Router.openModule(24, 1);
        SpeakingWordActivity module = Robolectric.buildActivity(SpeakingWordActivity.class, TestWait.nextStartedActivity()).setup().get();

        for (int id : new int[]{R.id.cl_root, R.id.btn_action}) {
            TestTouch.forgetEarlierClicks();
            module.findViewById(id).performClick();
        }
        // A null presenter shows that neither tap started the module's work while the permission
        // was still pending.
        assertNull(module.presenter);
    }
}
