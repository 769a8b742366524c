/*
 * Wires the settings activity's views by hand, following the ButterKnife pattern. The constructor
 * finds each required view in the source tree, assigns the five bound fields on the activity, and
 * attaches a debouncing click listener to six rows, each of which forwards to onViewClicked. The
 * clicked views are also kept in fields so that unbind can detach their listeners. unbind may run
 * only once, and afterwards the activity's bound fields are null.
 */
package com.fenlarix.english.ui.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.fenlarix.english.R;

public class MineSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null target is how a second unbind is detected.
     */
    public MineSettingsActivity target;
    public View rlDeleteAccountClickView;
    public View logoutClickView;

    public View eyeProtectionClickView;
    public View clearCacheClickView;
    public View aboutClickView;
    public View commentClickView;

    @UiThread
    public MineSettingsActivity_ViewBinding(MineSettingsActivity activity) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MineSettingsActivity_ViewBinding(final MineSettingsActivity activity, View source) {
        this.target = activity;
        // The description string goes into the exception message that is thrown when the id is
        // missing or the view has the wrong type.
        activity.tvClearValue = Utils.findRequiredViewAsType(source, R.id.tv_clear_value, "field 'tvClearValue'", TextView.class);
        activity.tvVersionValue = Utils.findRequiredViewAsType(source, R.id.tv_version_value, "field 'tvVersionValue'", TextView.class);
        activity.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_button_eye_protection, "field 'mSwitchButton'", SwitchButton.class);
        // The delete-account row is both a field and a click target. It is found once, cast to
        // RelativeLayout, and kept for unbind.
        View deleteAccountView = Utils.findRequiredView(source, R.id.rl_delete_account, "field 'rl_delete_account' and method 'onViewClicked'");
        activity.rl_delete_account = Utils.castView(deleteAccountView, R.id.rl_delete_account, "field 'rl_delete_account'", RelativeLayout.class);
        rlDeleteAccountClickView = deleteAccountView;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a double tap does not open two dialogs.
        deleteAccountView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
        // The logout view stays a plain View. The same instance is stored in logoutClickView so
        // unbind can detach its listener.
        activity.logoutView=Utils.findRequiredView(source,R.id.sl_out,"field 'logoutView' and method 'onViewClicked'");
        logoutClickView= activity.logoutView;
        activity.logoutView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });


        // The remaining four rows are click targets only, with no matching field on the activity.
        eyeProtectionClickView = Utils.findRequiredView(source, R.id.iv_eye_protection, "method 'onViewClicked'");
        eyeProtectionClickView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });

        clearCacheClickView = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onViewClicked'");
        clearCacheClickView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
        aboutClickView = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
        aboutClickView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });

        commentClickView = Utils.findRequiredView(source, R.id.rl_comment, "method 'onViewClicked'");
        commentClickView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        MineSettingsActivity activity = target;
        if (activity == null) {
            // Calling unbind twice throws here instead of failing later on null fields.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first marks the bindings as cleared before the fields are nulled.
            this.target = null;
            activity.tvClearValue = null;
            activity.tvVersionValue = null;
            activity.mSwitchButton = null;
            activity.rl_delete_account = null;
            activity.logoutView = null;

            // Removing each listener drops the lambda's reference to the activity, so the views no
            // longer keep the activity alive.
            rlDeleteAccountClickView.setOnClickListener(null);
            rlDeleteAccountClickView = null;

            logoutClickView.setOnClickListener(null);
            logoutClickView = null;

            eyeProtectionClickView.setOnClickListener(null);
            eyeProtectionClickView = null;
            clearCacheClickView.setOnClickListener(null);
            clearCacheClickView = null;
            aboutClickView.setOnClickListener(null);
            aboutClickView = null;
            commentClickView.setOnClickListener(null);
            commentClickView=null;

        }
    }
}
