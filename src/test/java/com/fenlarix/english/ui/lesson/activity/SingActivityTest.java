/*
 * Opens a sing module with Router.openModule(26, 2) for a new visitor. Beforehand, lesson 1001's
 * detail goes into the memory cache under "LessonDetailBean", the microphone is granted and every
 * media source is given three seconds. The permission request the page starts is answered with the
 * camera denied, and the song still runs to its end. After that the playback page is started with
 * "100" as EXTRA and the recorder's output path as url, and module 2 of the lesson reaches isOk 2.
 */
package com.fenlarix.english.ui.lesson.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.CacheMemoryStaticUtils;

import app.TestLesson;
import app.TestLogin;
import app.TestWait;
import app.gift.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** A sing module plays its song while the child sings; at the song's end the module is done and the child's singing plays back. */
@RunWith(RobolectricTestRunner.class)
public class SingActivityTest extends TestLesson {

    @Test
    public void theSongPlayedToItsEndCompletesTheModuleAndPlaysTheSingingBack() throws Exception {
        TestLogin.asNewVisitor();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        CacheMemoryStaticUtils.put("LessonDetailBean", TestLesson.detail(1001));
        // The device's decoder: the song and the prompts last three seconds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        Robolectric.buildActivity(AppCompatActivity.class).setup();

        Router.openModule(26, 2);
        Intent intent = TestWait.nextStartedActivity();
        assertEquals(SingActivity.class.getName(), intent.getComponent().getClassName());
        SingActivity module = Robolectric.buildActivity(SingActivity.class, intent).setup().get();

        // The system asks for the camera too; refused, the song goes on with the microphone alone.
        Intent ask = TestWait.nextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        shadowOf(module.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // The result is built the way RequestMultiplePermissions reads it: the requested
        // permissions and their grant results as parallel arrays, here a single camera entry that
        // is denied.
        shadowOf(module).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS, new String[]{Manifest.permission.CAMERA})
                .putExtra(RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS, new int[]{PackageManager.PERMISSION_DENIED}));
        Intent playback = TestWait.nextStartedActivity();
        assertEquals(SingResetActivity.class.getName(), playback.getComponent().getClassName());
        assertEquals("100", playback.getStringExtra("EXTRA"));
        // The path handed to the playback page must be the recorder's own output file, so the
        // playback page plays what was recorded.
        assertEquals(module.recorder.getOutputPath(), playback.getStringExtra("url"));
        // The done mark is waited on rather than asserted at once, since it may be written after
        // the playback page has been started.
        TestWait.until(() -> TestLesson.detail(1001).getModelList().get(2).getIsOk() == 2);
        Robolectric.buildActivity(SingResetActivity.class, playback).setup();
    }
}
