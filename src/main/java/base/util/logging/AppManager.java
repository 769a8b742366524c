/*
 * All four methods run the same overridePendingTransition call with the fade-in and fade-out
 * animations; only their names differ, for callers.
 */
package base.util.logging;

import android.app.Activity;

import com.fenlarix.english.common.R;

/**
 * Closes a screen the way the app opens them: called right after finish(), it fades the screen
 * out (the opening side is Router's fade).
 */
public class AppManager {

    public static void onActivityFinished(Activity activity) {
        // This takes effect only when called just after finish or startActivity; any later call is
        // ignored.
        activity.overridePendingTransition(R.anim.en_co_activity_alpha_in, R.anim.en_co_activity_alpha_out);
    }

    public static void removeActivity(Activity activity) {
        onActivityFinished(activity);
    }

    public static void finishActivity(Activity activity) {
        onActivityFinished(activity);
    }

    public static void afterFinish(Activity activity) {
        onActivityFinished(activity);
    }
}
