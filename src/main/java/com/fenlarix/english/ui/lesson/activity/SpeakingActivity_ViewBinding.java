/*
 * Binds SpeakingActivity's pager, indicator and navigation views from a root view, by default the
 * window's decor view. Clicks on the pager and on the back button go through debounced listeners
 * to onViewClicked. unbind undoes this once; a second call throws.
 */
package com.fenlarix.english.ui.lesson.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.english.R;

public class SpeakingActivity_ViewBinding implements Unbinder {
    public SpeakingActivity target;

    public View viewPagerView;
    public View backView;

    @UiThread
    public SpeakingActivity_ViewBinding(SpeakingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpeakingActivity_ViewBinding(SpeakingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, naming the field and method in its
        // message.
        view = Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager' and method 'onViewClicked'");
        target.viewPager = Utils.castView(view, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
        // Kept so that unbind can remove the click listener.
        viewPagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
        target.clNavigation = Utils.findRequiredViewAsType(source, R.id.cl_nav, "field 'clNavigation'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        // The back button has no field; only its listener is bound.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SpeakingActivity target = this.target;
        // Nulling target first makes a repeated unbind fail at once instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tvIndicator = null;
        target.clNavigation = null;

        // Detaching the listeners lets the views drop their reference to the activity.
        viewPagerView.setOnClickListener(null);
        viewPagerView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
