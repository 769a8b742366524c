/*
 * Runs the app's start-up chain under Robolectric and prints each screen's view tree instead of
 * asserting. main starts the shared backend server, runs launch through JUnitCore and exits with 0
 * or 1. launch resolves the launcher activity, then loops: it builds the current intent's
 * activity, drains the main looper, prints the decor view and takes the next start the app
 * recorded. The loop stops at null, at an intent with no component, or at the first class seen
 * twice. start loads and sets up the class; print walks the tree depth first.
 */
package com.fenlarix.english;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.stub.BackendServer;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Starts the app as a device would, under Robolectric: the Application, then the manifest's
 * MAIN/LAUNCHER activity, then each activity that the app starts on its own; prints what each
 * screen shows, with the backend stand-in (stubs/server) running on loopback. Not a test (surefire skips it by name): `mvn -q test-compile exec:exec@launch`.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    public static void main(String[] args) throws Exception {
        System.out.println("Backend stand-in at " + BackendServer.shared().baseUrl());
        Result result = JUnitCore.runClasses(LaunchApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // Exiting with 1 on any failure lets the calling build step see that the run failed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() {
        // Sending ShadowLog to stdout puts the app's log lines in order between the printed trees.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application started: " + app.getClass().getName());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            System.out.println("The manifest has no launcher activity yet.");
            return;
        }
        // setClassName makes the intent explicit, which the loop needs because it reads
        // getComponent on every intent.
        Intent next = main.setClassName(app, found.get(0).activityInfo.name);
        Set<String> seen = new HashSet<>();
        // seen.add returns false for a class that has already been started. A screen that restarts
        // itself, or two screens that start each other, therefore ends the walk instead of looping
        // forever.
        while (next != null && next.getComponent() != null && seen.add(next.getComponent().getClassName())) {
            Activity activity = start(next);
            // Draining the main looper after setup lets posted work run before the tree is printed
            // and before the next start is read.
            ShadowLooper.idleMainLooper();
            print(activity.getWindow().getDecorView(), "");
            next = Shadows.shadowOf(app).getNextStartedActivity();
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            System.out.println("== " + cls.getName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A class that cannot be loaded is rethrown unchecked, so launch fails with the cause
            // attached.
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for ids that have no resource entry. The catch then
                // prints the raw number instead.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException ignored) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getVisibility() != View.VISIBLE) {
            // A view that is neither VISIBLE nor GONE can only be INVISIBLE, so the else branch
            // covers it.
            line.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level adds two spaces, so a grandchild of the decor view is printed with
                // four.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
