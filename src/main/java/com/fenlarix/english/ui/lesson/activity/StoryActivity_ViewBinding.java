/*
 * Binds StoryActivity's pager, indicator, play control and navigation views from a root view, by
 * default the window's decor view. Clicks on the pager, the control and the back button go through
 * debounced listeners to onViewClicked. unbind undoes this once; a second call throws.
 */
package com.fenlarix.english.ui.lesson.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.english.R;

public class StoryActivity_ViewBinding implements Unbinder {
    public StoryActivity target;

    public View viewPagerView;
    public View ivControlView;
    public View ivBackView;

    @UiThread
    public StoryActivity_ViewBinding(StoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoryActivity_ViewBinding(StoryActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, naming the field and method in its
        // message.
        view = Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager' and method 'onViewClicked'");
        target.viewPager = Utils.castView(view, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
        // The clickable views are kept so that unbind can remove their listeners.
        viewPagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The indicator and the navigation layout are fields only, with no click handling.
        target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_control, "field 'ivControl' and method 'onViewClicked'");
        target.ivControl = Utils.castView(view, R.id.iv_control, "field 'ivControl'", ImageView.class);
        ivControlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.clNavigation = Utils.findRequiredViewAsType(source, R.id.cl_nav, "field 'clNavigation'", ConstraintLayout.class);
        // The back button is bound for clicks only and has no field.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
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
        StoryActivity target = this.target;
        // Nulling target first makes a repeated unbind fail at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tvIndicator = null;
        target.ivControl = null;
        target.clNavigation = null;

        // Detaching the listeners lets the views drop their reference to the activity.
        viewPagerView.setOnClickListener(null);
        viewPagerView = null;
        ivControlView.setOnClickListener(null);
        ivControlView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
