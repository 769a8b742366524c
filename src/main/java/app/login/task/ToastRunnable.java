/*
 * Runnable that shows a fixed string resource as a toast when it runs, for posting or delaying
 * that message.
 */
package app.login.task;

import com.fenlarix.english.login.R;
import com.fenlarix.english.login.ui.activity.UpdatePassWordSubmitActivity;

import app.gift.ToastHelper;
import lib.tools.core.util.ResourceUtils;

public class ToastRunnable implements Runnable {
    public final UpdatePassWordSubmitActivity activity;

    public ToastRunnable(UpdatePassWordSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastHelper.showOtherToastText(ResourceUtils.getString(R.string.en_co_TG_286));
    }
}
