/*
 * Drives the library hub. openHub() routes to "/app/libraryMenu" from a plain host activity,
 * builds the hub from the captured intent, waits for the category adapter to fill and lays the
 * list out so its cards exist. The first test checks for two categories with "Stories" first, and
 * that a press and release on Lesson Mode starts CourseListActivity. The second test opens the
 * first category, whose intent carries common_id 1, taps "The Red Ball" among the topics, and
 * checks that its web page's URL ends in files/library/501.
 */
package com.fenlarix.english.ui.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
import component.web.WebManager;
import app.TestTouch;
import app.TestWait;
import app.gift.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The library hub shows the level's categories from the server, and Lesson Mode opens the course map. */
@RunWith(RobolectricTestRunner.class)
public class LibraryActivity2Test extends TestLogin {

    /** The hub opened by its route, with its category cards laid out. */
    private static RecyclerView openHub() throws Exception {
        TestLogin.asNewVisitor();
        Application app = RuntimeEnvironment.getApplication();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.buildPostcard("/app/libraryMenu").navigation(from);
        Intent next = shadowOf(app).getNextStartedActivity();
        // A null intent means nothing was started on the route; the message names that failure
        // instead of leaving a NullPointerException further down.
        assertNotNull("the hub was not opened", next);

        LibraryActivity2 hub = Robolectric.buildActivity(LibraryActivity2.class, next).setup().get();
        RecyclerView cards = hub.findViewById(R.id.recyclerView);
        TestWait.until(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0);
        // Measuring and laying out at 2000 by 600 makes the RecyclerView create its child views,
        // which getChildAt needs; a list that has not been laid out has no children.
        cards.measure(0, 0);
        cards.layout(0, 0, 2000, 600);
        return cards;
    }

    @Test
    public void theHubShowsTheCategoriesAndLessonModeOpensTheCourseMap() throws Exception {
        RecyclerView cards = openHub();
        Application app = RuntimeEnvironment.getApplication();
        // The hub is read back from the list's context, which is the activity whose layout holds
        // the list.
        LibraryActivity2 hub = (LibraryActivity2) cards.getContext();
        assertEquals(2, cards.getAdapter().getItemCount());
        assertEquals("Stories", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_catalogue_name)).getText().toString());

        // Lesson Mode answers a press and release.
        View lessonMode = hub.findViewById(R.id.to_course);
        TestTouch.pressAndRelease(lessonMode);
        // Idling a second of main-looper time lets any work posted or delayed by the release run
        // before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent course = shadowOf(app).getNextStartedActivity();
        assertNotNull("Lesson Mode opened nothing", course);
        assertEquals(CourseListActivity.class.getName(), course.getComponent().getClassName());
    }

    @Test
    public void aCategoryShowsItsTopicsAndAnOpenResourceOpensItsPage() throws Exception {
        RecyclerView cards = openHub();
        cards.getChildAt(0).performClick();
        Intent intent = TestWait.nextStartedActivity();
        assertEquals(LibraryContentActivity.class.getName(), intent.getComponent().getClassName());
        // getLongExtra falls back to 0 when the extra is missing, so a value of 1 shows that the
        // category's id was passed.
        assertEquals(1, intent.getLongExtra("common_id", 0));

        LibraryContentActivity content = Robolectric.buildActivity(LibraryContentActivity.class, intent).setup().get();
        RecyclerView topics = content.findViewById(R.id.recyclerView);
        TestWait.until(() -> topics.getAdapter() != null);
        topics.measure(0, 0);
        topics.layout(0, 0, 2000, 1000);
        assertTrue(TestWait.showsText(topics, "Toys"));
        TextView story = TestWait.findText(topics, "The Red Ball");
        ((View) story.getParent()).performClick();
        Intent page = TestWait.nextStartedActivity();
        // The Web_Activity extra is a key into WebManager's configs; the URL is checked only by
        // its suffix, so the host it points at does not matter.
        String url = WebManager.getInstance().getConfig(page.getStringExtra("Web_Activity")).getUrl().getUrl();
        assertTrue(url, url.endsWith("files/library/501"));
    }
}
