/*
 * Shows the language dialog over a bare FragmentActivity, lays out its bottom-sheet list by hand,
 * and taps rows by position. The current language's row must show no confirmation; another row
 * must show one, and confirming stores the language code in the sp_save preferences and in
 * AppContextInfoUtil. The After method sets the language back to null so that later tests don't
 * run with Thai.
 */
package com.fenlarix.english.ui.mine.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.fenlarix.english.R;
import com.fenlarix.english.common.util.AppContextInfoUtil;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A language chosen in the mine page's list is kept once confirmed; the current one asks nothing. */
@RunWith(RobolectricTestRunner.class)
public class LanguageChoiceDialogTest {

    @After
    public void forgetLanguage() {
        AppContextInfoUtil.getInstance().seteLng(null);
    }

    @Test
    public void aConfirmedLanguageIsKeptAndTheCurrentOneAsksNothing() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LanguageChoiceDialog.openLanguageChoice(host);
        // The dialog's views exist only after the main looper has run the showing work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View window = host.getWindow().getDecorView();
        RecyclerView rows = window.findViewById(R.id.rv_bottom_sheet);
        // Laying out by hand creates the rows as children, so getChildAt(1) and getChildAt(2)
        // return the second and third rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);

        // English (the second row) is the app's language: no confirmation.
        rows.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // tv_content belongs to the confirmation, so its absence means none was shown.
        assertNull(window.findViewById(R.id.tv_content));

        // Thai (the third row), confirmed.
        rows.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Clicking tv_content is what confirms the choice.
        window.findViewById(R.id.tv_content).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Both the stored preference and the in-memory language must hold "th".
        assertEquals("th", SPUtils.getInstance("sp_save").getString("language"));
        assertEquals("th", AppContextInfoUtil.getInstance().geteLng());
    }
}
