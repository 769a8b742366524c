package com.fenlarix.english.ui.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlarix.english.R;
import com.fenlarix.english.ui.lesson.activity.CourseListActivity;

import app.TestLogin;
import app.TestTouch;
import app.TestWait;
import app.gift.Router;
import app.usercache.UserManager;
import backend.stub.BackendServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The library hub shows the level's categories from the server, and Lesson Mode opens the course map. */
@RunWith(RobolectricTestRunner.class)
public class LibraryActivity2Test {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.shared();
    }

    @After
    public void forgetUser() {
        UserManager.instance = null;
    }

    @Test
    public void theHubShowsTheCategoriesAndLessonModeOpensTheCourseMap() throws Exception {
        TestLogin.asNewVisitor();
        Application app = RuntimeEnvironment.getApplication();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.buildPostcard("/app/libraryMenu").navigation(from);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the hub was not opened", next);

        LibraryActivity2 hub = Robolectric.buildActivity(LibraryActivity2.class, next).setup().get();
        RecyclerView cards = hub.findViewById(R.id.recyclerView);
        TestWait.until(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0);
        assertEquals(2, cards.getAdapter().getItemCount());
        cards.measure(0, 0);
        cards.layout(0, 0, 2000, 600);
        assertEquals("Stories", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_catalogue_name)).getText().toString());

        // Lesson Mode answers a press and release.
        View lessonMode = hub.findViewById(R.id.to_course);
        TestTouch.pressAndRelease(lessonMode);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent course = shadowOf(app).getNextStartedActivity();
        assertNotNull("Lesson Mode opened nothing", course);
        assertEquals(CourseListActivity.class.getName(), course.getComponent().getClassName());
    }
}
