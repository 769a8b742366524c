/*
 * Opens the parents' gate through Router.openWeb and builds it from the captured intent. It then
 * reads the code the gate shows, digit words separated by two spaces, and turns each word into its
 * key through the two parallel tables below. A first attempt with the third digit changed must
 * start nothing and empty the first box. A second attempt with the exact code must start
 * MainActivity. After each attempt the main looper is idled for one second so that the gate's
 * delayed work runs.
 */
package com.fenlarix.english.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fenlarix.english.R;

import app.gift.Router;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The parents' gate opens its page only for the three digits it spells out; a wrong entry starts over. */
@RunWith(RobolectricTestRunner.class)
public class ParentsControllerActivityTest {

    /**
     * Index i holds the word for digit i, so indexOf turns a shown word into its digit; a word not
     * in the table gives -1 and an ArrayIndexOutOfBoundsException on KEYS.
     */
    private static final List<String> DIGITS =
            Arrays.asList("ZERO", "ONE", "TWO", "THREE", "FOUR", "FIVE", "SIX", "SEVEN", "EIGHT", "NINE");
    /**
     * KEYS[i] is the id of the key for digit i, in the same order as DIGITS.
     */
    private static final int[] KEYS = {R.id.f_0, R.id.f_1, R.id.f_2, R.id.f_3, R.id.f_4, R.id.f_5, R.id.f_6, R.id.f_7, R.id.f_8, R.id.f_9};

    @Test
    public void onlyTheSpelledCodeOpensTheParentsArea() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(Activity.class).setup();
        Router.openWeb("/app/main");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ParentsControllerActivity.class.getName(), next.getComponent().getClassName());
        ParentsControllerActivity gate = Robolectric.buildActivity(ParentsControllerActivity.class, next).setup().get();
        // If the text reads "FOUR  ONE  NINE", the split gives three words, for the digits 4, 1
        // and 9.
        String[] code = ((TextView) gate.findViewById(R.id.tv_code)).getText().toString().split("  ");

        // A wrong third digit: nothing opens and the boxes empty after the shake.
        gate.findViewById(KEYS[DIGITS.indexOf(code[0])]).performClick();
        gate.findViewById(KEYS[DIGITS.indexOf(code[1])]).performClick();
        // (d + 1) % 10 always picks a key other than the right one, and it wraps around: a shown
        // NINE presses key 0.
        gate.findViewById(KEYS[(DIGITS.indexOf(code[2]) + 1) % 10]).performClick();
        // idleFor moves the paused main looper's clock forward one second and runs any work posted
        // with a delay up to then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("", ((TextView) gate.findViewById(R.id.tv_input_1)).getText().toString());

        for (String digit : code) {
            gate.findViewById(KEYS[DIGITS.indexOf(digit)]).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // This start is the only one expected, since the wrong attempt left the queue empty.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
