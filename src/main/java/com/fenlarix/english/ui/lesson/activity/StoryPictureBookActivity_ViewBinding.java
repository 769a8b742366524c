/*
 * Finds each view of StoryPictureBookActivity's layout by id under a root view, assigns it to the
 * activity's fields, and sends pager clicks to onViewClicked through a debouncing listener. The
 * findRequired lookups throw if an id is missing or the view has the wrong type. unbind clears
 * every bound field and the pager's listener, and a second call throws.
 */
package com.fenlarix.english.ui.lesson.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.english.R;
import com.fenlarix.english.common.ui.cell.TranslationCloudCell;

public class StoryPictureBookActivity_ViewBinding implements Unbinder {

    public StoryPictureBookActivity target;

    public View pagerView;

    @UiThread
    public StoryPictureBookActivity_ViewBinding(StoryPictureBookActivity target) {
        // Binds against the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoryPictureBookActivity_ViewBinding(final StoryPictureBookActivity activity, View source) {
        this.target = activity;

        View view;
        view = Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager' and method 'onViewClicked'");
        activity.viewPager = Utils.castView(view, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
        // Kept so that unbind can detach the click listener from the same view.
        pagerView = view;
        // Repeated clicks that arrive before the previous click is handled are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        activity.mAuto = Utils.findRequiredViewAsType(source, R.id.auto, "field 'mAuto'", ImageView.class);
        activity.mSpeed = Utils.findRequiredViewAsType(source, R.id.speed, "field 'mSpeed'", TextView.class);
        activity.llNavigation = Utils.findRequiredViewAsType(source, R.id.ll_nav, "field 'llNavigation'", LinearLayout.class);
        activity.iv_nav_back = Utils.findRequiredViewAsType(source, com.fenlarix.english.pay.R.id.iv_nav_back, "field 'iv_nav_back'", ImageView.class);
        activity.mCloudCell = Utils.findRequiredViewAsType(source, com.fenlarix.english.pay.R.id.cloud_cell, "field 'mCloudCell'", TranslationCloudCell.class);
        activity.btnContainer = Utils.findRequiredView(source, R.id.rl_btn_container, "field 'btnContainer'");
    }

    @Override
    @CallSuper
    public void unbind() {
        StoryPictureBookActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a repeated unbind throw.
        this.target = null;

        target.viewPager = null;
        target.mAuto = null;
        target.mSpeed = null;
        target.llNavigation = null;
        target.iv_nav_back = null;
        target.mCloudCell = null;
        target.btnContainer = null;

        // Removing the listener drops its reference to the activity.
        pagerView.setOnClickListener(null);
        pagerView = null;
    }
}
