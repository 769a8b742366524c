/*
 * Walks the five-page lesson questionnaire through its views. open() routes to the questionnaire
 * through QuestionUtils and builds it from the captured intent, row() reaches into one page's
 * inner list, and next() flushes the main looper before it taps "next". The first test answers
 * each page in turn (a rating, two blanks and two choices), checks that "next" stays put on an
 * unanswered page, and submits through the dialog. The second test leaves after one page and
 * reopens the questionnaire, expecting the page and the rating back. Both tests clear the
 * "sp_save" preferences first so saved answers cannot carry over from another test.
 */
package com.fenlarix.english.ui.lesson.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.fenlarix.english.R;
import com.fenlarix.english.ui.lesson.adapter.QuestionAdapter;
import com.fenlarix.english.ui.lesson.bean.QuestionLocalBean;

import app.TestLogin;
import app.TestWait;
import d.app.core.question.common.util.QuestionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The lesson questionnaire: each page is answered before the next, the answers are sent at the end, and leaving keeps the page and the answers. */
@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest extends TestLogin {

    /**
     * Returns the controller instead of the activity, so a caller can drive the rest of the
     * lifecycle, as the second test does when it destroys the first page.
     */
    private static ActivityController<QuestionActivity> open() throws InterruptedException {
        QuestionUtils.navigate(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        Intent intent = TestWait.nextStartedActivity();
        return Robolectric.buildActivity(QuestionActivity.class, intent).setup();
    }

    /**
     * Takes the inner list of the page holder at index question, then waits until the given row
     * has a view holder, since rows are bound only after layout runs.
     */
    private static View row(QuestionActivity page, int question, int row) throws InterruptedException {
        RecyclerView list = page.adapter.holders.get(question).getRootView().findViewById(R.id.recy);
        TestWait.until(() -> list.findViewHolderForAdapterPosition(row) != null);
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    /** A tap on "next", after the taps before it have been let through. */
    private static void next(QuestionActivity page) {
        shadowOf(Looper.getMainLooper()).idle();
        page.mNext.performClick();
    }

    @Test
    public void theFeedbackIsAnsweredPageByPageAndSent() throws Exception {
        asNewVisitor();
        // blankj keeps its preferences objects across tests.
        SPUtils.getInstance("sp_save").clear(true);
        QuestionActivity page = open().get();
        // Five pages: the rating page, two free-text blanks and two choice pages, all answered
        // below.
        assertEquals(5, page.adapter.getCount());

        // Page 1 rates parts of the lesson; "next" does nothing before an answer.
        next(page);
        assertEquals(0, page.mVp.getCurrentItem());
        // Tapping tv4 in row 1 gives that row's item a score of 4; the answer is kept under page
        // key "0" with its content and score as strings.
        row(page, 0, 1).findViewById(R.id.tv4).performClick();
        QuestionLocalBean.AnswerBean.AnswerItem rated = page.answers.get("0").answers.get(0);
        assertEquals("Story Video", rated.content);
        assertEquals("4", rated.score);
        next(page);
        assertEquals(1, page.mVp.getCurrentItem());

        // Pages 1 and 2 are blanks, and setting the EditText's text is enough of an answer for
        // "next" to advance each time.
        for (int question = 1; question <= 2; question++) {
            ((QuestionAdapter.BlankItemHolder) page.adapter.holders.get(question)).getEditText().setText("More songs");
            next(page);
        }
        row(page, 3, 0).performClick();
        next(page);
        row(page, 4, 1).performClick();
        // Once the last page has an answer, the next button reads as the submit string.
        assertEquals(page.getString(R.string.submit), page.mNext.getText().toString());

        next(page);
        assertTrue(TestWait.showsText(page.getWindow().getDecorView(), page.getString(R.string.question_submit_lesson)));
        // Confirming in the dialog makes the page finish, and the "question_lesson" value saved
        // under the same key marks the questionnaire as sent.
        page.getWindow().getDecorView().findViewById(R.id.btn).performClick();
        TestWait.until(page::isFinishing);
        assertEquals("question_lesson", SPUtils.getInstance("sp_save").getString("question_lesson"));
    }

    @Test
    public void leavingKeepsThePageAndTheAnswers() throws Exception {
        asNewVisitor();
        SPUtils.getInstance("sp_save").clear(true);
        ActivityController<QuestionActivity> first = open();
        QuestionActivity page = first.get();
        // tv2 in row 0 gives a score of "2", which must still be there after the page is left.
        row(page, 0, 0).findViewById(R.id.tv2).performClick();
        next(page);
        page.onBackPressed();
        assertTrue(page.isFinishing());
        // The first page is taken through pause, stop and destroy, so the reopened page is a new
        // instance and whatever it shows must come from what was kept.
        first.pause().stop().destroy();

        QuestionActivity again = open().get();
        // The reopened page is on pager index 1 with currentIndex 2, holds the earlier score, and
        // its next button is not selected.
        assertEquals(1, again.mVp.getCurrentItem());
        assertEquals(2, again.currentIndex);
        assertEquals("2", again.answers.get("0").answers.get(0).score);
        assertFalse(again.mNext.isSelected());
    }
}
