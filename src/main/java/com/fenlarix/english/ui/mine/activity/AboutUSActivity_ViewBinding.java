/*
 * Both constructors end in the two-argument one, which finds the three rows under the given root
 * and sends each click to onViewClicked with the row that was tapped; unbind undoes this exactly
 * once.
 */
package com.fenlarix.english.ui.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.english.R;

/**
 * Binds the about page's three rows to its click handler, as ButterKnife's processor does for the
 * Java screens; unbind detaches them.
 */
public class AboutUSActivity_ViewBinding implements Unbinder {
    public AboutUSActivity target;
    public View[] clickViews;

    @UiThread
    public AboutUSActivity_ViewBinding(AboutUSActivity activity) {
        // findRequiredView throws when an id is not found under the decor view, so the activity's
        // layout must be set before this binding is made.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public AboutUSActivity_ViewBinding(final AboutUSActivity activity, View source) {
        this.target = activity;
        clickViews = new View[]{
                Utils.findRequiredView(source, R.id.rl_about_english, "method 'onViewClicked'"),
                Utils.findRequiredView(source, R.id.rl_terms_use, "method 'onViewClicked'"),
                Utils.findRequiredView(source, R.id.privacy, "method 'onViewClicked'")};
        for (View view : clickViews) {
            // ButterKnife's DebouncingOnClickListener drops clicks until the main thread runs its
            // re-enable post, so a fast double tap calls onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    activity.onViewClicked(clickedView);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws here, before clickViews, now null, would be read.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
    }
}
