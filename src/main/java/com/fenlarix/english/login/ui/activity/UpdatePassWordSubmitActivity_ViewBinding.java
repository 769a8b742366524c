/*
 * Binds the views of the new-password screen into UpdatePassWordSubmitActivity's fields, wires its
 * two clear icons to the activity's onViewClicked, and undoes all of this in unbind. The
 * constructor must run on the UI thread after the activity's layout is set, because every lookup
 * is required and fails if an id is missing from the view tree. The two clear-icon views are also
 * kept here, so unbind can still detach their listeners after the activity's references are
 * nulled.
 */
package com.fenlarix.english.login.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.english.common.ui.cell.ToolbarCell;
import com.fenlarix.english.login.R;

public class UpdatePassWordSubmitActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    public UpdatePassWordSubmitActivity activity;

    public View passwordDeleteView;
    public View passwordLastDeleteView;

    @UiThread
    public UpdatePassWordSubmitActivity_ViewBinding(UpdatePassWordSubmitActivity activity) {
        // Searches the whole window, so the activity's content view must already be set.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public UpdatePassWordSubmitActivity_ViewBinding(final UpdatePassWordSubmitActivity activity, View source) {
        this.activity = activity;
        // Each required lookup throws if the id is absent or the view is not of the given class,
        // and the quoted text names the field in that error.
        activity.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
        activity.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
        activity.mPasswordRl = Utils.findRequiredViewAsType(source, R.id.password_rl, "field 'mPasswordRl'", RelativeLayout.class);
        activity.mPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.password_confirm, "field 'mPasswordConfirm'", EditText.class);
        activity.mPasswordRlConfirm = Utils.findRequiredViewAsType(source, R.id.password_rl_confirm, "field 'mPasswordRlConfirm'", RelativeLayout.class);
        activity.mRegist = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mRegist'", TextView.class);
        View view;
        // The clear icon is first fetched as a plain View, so one reference serves the field cast,
        // the listener and the later unbind.
        view = Utils.findRequiredView(source, R.id.password_delete, "field 'mPassword_delete' and method 'onViewClicked'");
        activity.mPassword_delete = Utils.castView(view, R.id.password_delete, "field 'mPassword_delete'", ImageView.class);
        passwordDeleteView = view;
        // Debouncing drops a repeat click that arrives in quick succession. Both clear icons call
        // the same onViewClicked, which gets the clicked view to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.password_last_delete, "field 'mPassword_last_delete' and method 'onViewClicked'");
        activity.mPassword_last_delete = Utils.castView(view, R.id.password_last_delete, "field 'mPassword_last_delete'", ImageView.class);
        passwordLastDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        activity.mToolbarCell = Utils.findRequiredViewAsType(source, R.id.toolbarCell, "field 'mToolbarCell'", ToolbarCell.class);
        activity.container = Utils.findRequiredViewAsType(source, R.id.ll_submit_container, "field 'container'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local before clearing, so the activity's fields can still be nulled after
        // this.activity is set to null; a second call throws instead.
        UpdatePassWordSubmitActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.mDescription = null;
        activity.mPassword = null;
        activity.mPasswordRl = null;
        activity.mPasswordConfirm = null;
        activity.mPasswordRlConfirm = null;
        activity.mRegist = null;
        activity.mPassword_delete = null;
        activity.mPassword_last_delete = null;
        activity.mToolbarCell = null;
        activity.container = null;

        // Removing the listeners stops these views from holding the anonymous callbacks, which
        // reference the activity.
        passwordDeleteView.setOnClickListener(null);
        passwordDeleteView = null;
        passwordLastDeleteView.setOnClickListener(null);
        passwordLastDeleteView = null;
    }
}
