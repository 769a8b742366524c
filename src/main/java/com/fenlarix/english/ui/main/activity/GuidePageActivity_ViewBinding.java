/*
 * Binds GuidePageActivity's start and sign-up ShadowLayouts and its TextView, looking them up in
 * the window's decor view when only the activity is given. Clicks on both buttons go to
 * onViewClicked through ButterKnife's DebouncingOnClickListener, which drops rapid repeat clicks.
 * startView and signUpView hold the clicked views so unbind can detach the listeners after
 * clearing the activity's fields.
 */
package com.fenlarix.english.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lihang.ShadowLayout;
import com.fenlarix.english.R;

public class GuidePageActivity_ViewBinding implements Unbinder {

    public GuidePageActivity target;
    public View startView;
    public View signUpView;

    @UiThread
    public GuidePageActivity_ViewBinding(GuidePageActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public GuidePageActivity_ViewBinding(GuidePageActivity target, View sourceView) {
        this.target = target;

        View view;
        // The description string names both the field and the click method, so a missing
        // R.id.start fails with a message pointing at both.
        view = Utils.findRequiredView(sourceView, R.id.start, "field 'mStart' and method 'onViewClicked'");
        target.mStart = Utils.castView(view, R.id.start, "field 'mStart'", ShadowLayout.class);
        startView = view;
        // finder is the clicked view, which lets onViewClicked switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View finder) {
                target.onViewClicked(finder);
            }
        });
        view = Utils.findRequiredView(sourceView, R.id.sign_up, "field 'mSignUp' and method 'onViewClicked'");
        target.mSignUp = Utils.castView(view, R.id.sign_up, "field 'mSignUp'", ShadowLayout.class);
        signUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View finder) {
                target.onViewClicked(finder);
            }
        });
        target.mTv = Utils.findRequiredViewAsType(sourceView, R.id.tv, "field 'mTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuidePageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStart = null;
        target.mSignUp = null;
        target.mTv = null;

        // Removing the listeners stops later clicks from calling into the activity whose fields
        // were just cleared.
        startView.setOnClickListener(null);
        startView = null;
        signUpView.setOnClickListener(null);
        signUpView = null;
    }
}
