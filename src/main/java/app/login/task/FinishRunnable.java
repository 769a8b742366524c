/*
 * Runnable that closes the given password-submit screen when it runs, for posting or delaying that
 * step.
 */
package app.login.task;

import com.fenlarix.english.login.ui.activity.UpdatePassWordSubmitActivity;

public class FinishRunnable implements Runnable {
    public final UpdatePassWordSubmitActivity activity;
    public FinishRunnable(UpdatePassWordSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
