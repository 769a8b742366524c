/*
 * Binds the code-entry screen's views into UpdatePassWordVerifyActivity's fields, routes clicks on
 * the retry view to onViewClicked, and clears all of this in unbind. Every lookup is required, so
 * the layout must contain each id and the constructor must run on the UI thread after the content
 * view is set. The retry view is also held here, so its listener can be removed after the
 * activity's fields are nulled.
 */
package com.fenlarix.english.login.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.english.common.ui.cell.ToolbarCell;
import com.fenlarix.english.login.R;
import com.wynsbin.vciv.VerificationCodeInputView;

public class UpdatePassWordVerifyActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, and null marks the bindings as already cleared.
     */
    public UpdatePassWordVerifyActivity activity;

    public View retryCodeView;

    @UiThread
    public UpdatePassWordVerifyActivity_ViewBinding(UpdatePassWordVerifyActivity source) {
        this(source, source.getWindow().getDecorView());
    }

    @UiThread
    public UpdatePassWordVerifyActivity_ViewBinding(final UpdatePassWordVerifyActivity activity, View source) {
        this.activity = activity;
        activity.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
        activity.mInputview = Utils.findRequiredViewAsType(source, R.id.inputview, "field 'mInputview'", VerificationCodeInputView.class);
        View view;
        // mRetryCode is both a field and the click target, so one lookup serves the cast, the
        // debounced listener and the unbind step.
        view = Utils.findRequiredView(source, R.id.retry_code, "field 'mRetryCode' and method 'onViewClicked'");
        activity.mRetryCode = Utils.castView(view, R.id.retry_code, "field 'mRetryCode'", TextView.class);
        retryCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });

        activity.mRetry_tv = Utils.findRequiredViewAsType(source, R.id.retry_tv, "field 'mRetry_tv'", TextView.class);
        activity.mToolbarCell = Utils.findRequiredViewAsType(source, R.id.toolbarCell, "field 'mToolbarCell'", ToolbarCell.class);
        activity.container = Utils.findRequiredViewAsType(source, R.id.ll_verify_container, "field 'container'", ViewGroup.class);
        // These two are bound as plain View, with no type check.
        activity.inputShadow = Utils.findRequiredView(source, R.id.input_shadow, "field 'inputShadow'");
        activity.inputContainer = Utils.findRequiredView(source, R.id.fl_input_container, "field 'inputContainer'");
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdatePassWordVerifyActivity activity = this.activity;
        // A second unbind throws rather than touching the fields again.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.mDescription = null;
        activity.mInputview = null;
        activity.mRetryCode = null;
        activity.mRetry_tv = null;
        activity.mToolbarCell = null;
        activity.container = null;
        activity.inputShadow = null;
        activity.inputContainer = null;

        // Detaching the listener drops the anonymous callback, which holds the activity.
        retryCodeView.setOnClickListener(null);
        retryCodeView = null;
    }
}
