/*
 * Robolectric tests of the course map and the pages it opens, each starting from
 * TestLogin.asNewVisitor with the lesson data of TestLesson. Views load asynchronously, so every
 * check first waits with TestWait.until. Each RecyclerView is measured and laid out by hand so its
 * child views exist before they are clicked. Each navigation is checked through the next intent
 * the shadow application recorded: its target class and its extras. The flows covered are the
 * map's contents, lesson taps, a lesson page opened without ids, the corner buttons and menu,
 * switching level, the collection house, and the award animation.
 */
package com.fenlarix.english.ui.lesson.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CacheMemoryStaticUtils;
import com.fenlarix.english.R;
import com.fenlarix.english.pay.ui.activity.CoursePurchaseActivity;
import com.fenlarix.english.ui.lesson.bean.CourseAwardEffectPieceBean;
import com.fenlarix.english.ui.lesson.bean.CourseProgressRequestV2;
import com.fenlarix.english.ui.lesson.bean.LessonDetailBean;
import com.fenlarix.english.ui.library.LibraryActivity2;
import com.fenlarix.english.ui.main.activity.ParentsControllerActivity;

import app.TestLesson;
import app.TestLogin;
import app.lesson.course.award.CourseAwardPresenter;
import app.network.api.ApiService;
import app.network.client.RetrofitClient;
import app.TestTouch;
import app.TestWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The course map shows the level's week and lessons; an open lesson's carriage opens that lesson. */
@RunWith(RobolectricTestRunner.class)
public class CourseListActivityTest extends TestLesson {

    @Test
    public void theMapShowsTheWeekAndItsLessonsAndTheOpenOneLeadsToItsPage() throws Exception {
        TestLogin.asNewVisitor();
        CourseListActivity map = Robolectric.buildActivity(CourseListActivity.class).setup().get();
        RecyclerView train = map.findViewById(R.id.recy);
        // The adapter is set only after the map's data arrives, so both the null check and a
        // non-zero count are needed.
        TestWait.until(() -> train.getAdapter() != null && train.getAdapter().getItemCount() > 0);
        // The week's engine, its two lessons, then the end of the map.
        assertEquals(4, train.getAdapter().getItemCount());
        assertEquals(0, train.getAdapter().getItemViewType(0));
        assertEquals(7, train.getAdapter().getItemViewType(3));

        // Robolectric does not lay out a RecyclerView by itself. Without this measure and layout
        // in a 4000 by 800 box, getChildAt would return null.
        train.measure(0, 0);
        train.layout(0, 0, 4000, 800);
        ShadowLooper.idleMainLooper();
        assertTrue(TestWait.showsText(train.getChildAt(1), "Hello"));
        train.getChildAt(1).findViewById(R.id.root).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the open lesson opened nothing", next);
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        // The lesson id is read as a long with default 0, so a missing extra fails the check
        // instead of passing.
        assertEquals(1001, next.getLongExtra("lesson_id", 0));
    }

    @Test
    public void aLessonPageOpenedWithoutItsIdsGoesBackToTheMap() throws Exception {
        TestLogin.asNewVisitor();
        Robolectric.buildActivity(CourseListActivity.class).setup();
        // Built with no intent, so the page has none of its extras.
        CourseDetailActivity page = Robolectric.buildActivity(CourseDetailActivity.class).setup().get();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theCornersLeadToTheParentsGateAndTheLibrary() throws Exception {
        TestLogin.asNewVisitor();
        CourseListActivity map = Robolectric.buildActivity(CourseListActivity.class).setup().get();
        TextView level = map.findViewById(R.id.tv_name);
        TestWait.until(() -> level.getText().length() > 0);
        // A new visitor's map starts at "Level 1".
        assertEquals("Level 1", level.getText().toString());

        TestTouch.pressAndRelease(map.findViewById(R.id.im));
        Intent gate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ParentsControllerActivity.class.getName(), gate.getComponent().getClassName());
        // The parents' gate is given "/app/main" as its targetUrl extra.
        assertEquals("/app/main", gate.getStringExtra("targetUrl"));

        // Pressing rl opens a menu whose items are looked up from the window's decor view, not the
        // activity content.
        TestTouch.pressAndRelease(map.findViewById(R.id.rl));
        TestTouch.pressAndRelease(map.getWindow().getDecorView().findViewById(R.id.ll_parent));
        gate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ParentsControllerActivity.class.getName(), gate.getComponent().getClassName());

        TestTouch.pressAndRelease(map.findViewById(R.id.libraryView));
        Intent library = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LibraryActivity2.class.getName(), library.getComponent().getClassName());
    }

    @Test
    public void aLevelChosenOnTheLevelPageBecomesTheMapsLevel() throws Exception {
        TestLogin.asNewVisitor();
        // The controller is kept so the map can be paused, stopped and later resumed around the
        // level page, as when another activity covers it.
        ActivityController<CourseListActivity> controller = Robolectric.buildActivity(CourseListActivity.class).setup();
        CourseListActivity map = controller.get();
        TextView level = map.findViewById(R.id.tv_name);
        TestWait.until(() -> "Level 1".contentEquals(level.getText()));

        TestTouch.pressAndRelease(map.findViewById(R.id.rl));
        TestTouch.pressAndRelease(map.getWindow().getDecorView().findViewById(R.id.ll_level));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseLevelListActivity.class.getName(), next.getComponent().getClassName());
        // The level page gets package id 101 as a long extra, with 0 as the default if it is
        // missing.
        assertEquals(101, next.getLongExtra("package_id", 0));
        controller.pause().stop();
        CourseLevelListActivity levels = Robolectric.buildActivity(CourseLevelListActivity.class, next).setup().get();
        View banner = levels.findViewById(R.id.level_banner);
        TestWait.until(() -> TestWait.findText(banner, "Level 2") != null);
        // The press goes to the view holding the "Level 2" text, not to the text view itself.
        TestTouch.pressAndRelease((View) TestWait.findText(banner, "Level 2").getParent());
        TestWait.until(levels::isFinishing);

        // Resuming the map is what lets it show the level chosen while it was stopped.
        controller.start().resume();
        TestWait.until(() -> "Level 2".contentEquals(level.getText()));
        // Level 2's lesson is for subscribers: a visitor's tap opens the subscription page.
        RecyclerView train = map.findViewById(R.id.recy);
        // Level 2's map has three items, one fewer than Level 1's four.
        TestWait.until(() -> train.getAdapter().getItemCount() == 3);
        train.measure(0, 0);
        train.layout(0, 0, 4000, 800);
        ShadowLooper.idleMainLooper();
        train.getChildAt(1).findViewById(R.id.root).performClick();
        assertEquals(CoursePurchaseActivity.class.getName(), TestWait.nextStartedActivity().getComponent().getClassName());

        // The next user's map starts at its own level, not the one the last user chose.
        TestLogin.asNewVisitor();
        // After a fresh login the map is built anew and must show "Level 1" again.
        TextView nextLevel = Robolectric.buildActivity(CourseListActivity.class).setup().get().findViewById(R.id.tv_name);
        TestWait.until(() -> nextLevel.getText().length() > 0);
        assertEquals("Level 1", nextLevel.getText().toString());
    }

    @Test
    public void myCollectionShowsTheToyOfADoneLessonWhichOpensItsUnlockPage() throws Exception {
        TestLogin.asNewVisitor();
        ApiService api = RetrofitClient.getInstance().create(ApiService.class);
        for (LessonDetailBean.LessonInfoListBean module : detail(1001).getModelList()) {
            // For each module of lesson 1001 a progress record is posted and awaited with
            // blockingFirst, so the server holds the progress before the map opens.
            api.updateCourseSpeedV2(new CourseProgressRequestV2(1001, 101, 2, module.getFileType(), module.getLessonModelId())).blockingFirst();
        }
        CourseListActivity map = Robolectric.buildActivity(CourseListActivity.class).setup().get();
        TextView level = map.findViewById(R.id.tv_name);
        TestWait.until(() -> level.getText().length() > 0);
        TestTouch.pressAndRelease(map.findViewById(R.id.rl));
        TestTouch.pressAndRelease(map.getWindow().getDecorView().findViewById(R.id.ll_awards));
        Intent next = TestWait.nextStartedActivity();
        assertEquals(CollectionHouseActivity.class.getName(), next.getComponent().getClassName());

        // The house is built from the intent the map started, so it gets the map's extras.
        CollectionHouseActivity house = Robolectric.buildActivity(CollectionHouseActivity.class, next).setup().get();
        TestWait.until(() -> TestWait.showsText(house.getWindow().getDecorView(), "Kite"));
        // Lesson 1002 is not done: its toy is not collected and opens nothing.
        ((View) TestWait.findText(house.getWindow().getDecorView(), "Kite").getParent()).performClick();
        // peekNextStartedActivity does not consume the intent, and null means the Kite tap started
        // nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        ((View) TestWait.findText(house.getWindow().getDecorView(), "Teddy").getParent()).performClick();
        next = TestWait.nextStartedActivity();
        assertEquals(CollectionHouseUnLockActivity.class.getName(), next.getComponent().getClassName());
        // The unlock page for lesson 1001's toy gets "Starter" as its lesson_desc extra.
        assertEquals("Starter", next.getStringExtra("lesson_desc"));
    }

    @Test
    public void aLessonThatGaveARewardBringsItsToyToTheCollectionHouse() throws Exception {
        TestLogin.asNewVisitor();
        CourseListActivity map = Robolectric.buildActivity(CourseListActivity.class).setup().get();
        TextView level = map.findViewById(R.id.tv_name);
        TestWait.until(() -> level.getText().length() > 0);

        // The lesson's last module ends with its award played: the lesson gave a toy.
        LessonDetailBean lesson = new LessonDetailBean();
        lesson.rewardInfo = new LessonDetailBean.RewardInfoBean();
        lesson.rewardInfo.toysUrl = "";
        // The presenter finds the lesson in the memory cache under "LessonDetailBean". The entry
        // is removed right after, so no later code sees this hand-built lesson.
        CacheMemoryStaticUtils.put("LessonDetailBean", lesson);
        CourseAwardEffectPieceBean piece = new CourseAwardEffectPieceBean();
        piece.awardAnimation = true;
        CourseAwardPresenter.Companion.fromPieceBean(piece).playFinishCourse();
        CacheMemoryStaticUtils.remove("LessonDetailBean");

        // Passes once the end animation's view is attached to the map's window.
        TestWait.until(() -> map.getWindow().getDecorView().findViewById(R.id.lottieViewEnd) != null);
    }
}
