/*
 * ButterKnife binding for SpeakingWordActivity. The constructor looks up each required view by id,
 * assigns it to the activity's fields, and attaches debouncing click listeners to five views, each
 * of which forwards the clicked view to onViewClicked. unbind nulls those fields, detaches the
 * listeners, and can run only once.
 */
package com.fenlarix.english.ui.lesson.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.english.R;
import com.fenlarix.english.common.ui.cell.TranslationCloudCell;
import com.fenlarix.english.ui.lesson.cell.AwardToolsCell;
import com.fenlarix.english.ui.lesson.cell.SpeakingWordIndicatorCell;
import com.fenlarix.english.ui.lesson.cell.SpeakingWordNetworkCell;
import com.fenlarix.english.ui.lesson.cell.SpeakingWordToolbarCell;
import com.fenlarix.english.ui.lesson.cell.StarDynamicEffectOptimizedCell;

public class SpeakingWordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value here marks the bindings as already released.
   */
  public SpeakingWordActivity target;

  public View clRootView;

  public View btnShareView;

  public View btnPlayView;

  public View btnActionView;

  public View viewPagerView;

  @UiThread
  public SpeakingWordActivity_ViewBinding(SpeakingWordActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpeakingWordActivity_ViewBinding(final SpeakingWordActivity target, View source) {
    this.target = target;

    View view;
    // The pager is both a bound field and a click source. findRequiredView throws with this
    // description in its message if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager' and method 'onViewClicked'");
    target.viewPager = Utils.castView(view, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    viewPagerView = view;
    // The debouncing listener forwards the clicked view, so the id switch in onViewClicked picks
    // the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.indicator = Utils.findRequiredViewAsType(source, R.id.cell_indicator, "field 'indicator'", SpeakingWordIndicatorCell.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.cell_toolbar, "field 'toolbar'", SpeakingWordToolbarCell.class);
    target.flNavigation = Utils.findRequiredViewAsType(source, R.id.fl_nav, "field 'flNavigation'", FrameLayout.class);
    target.iv_nav_back = Utils.findRequiredViewAsType(source, com.fenlarix.english.pay.R.id.iv_nav_back, "field 'iv_nav_back'", ImageView.class);
    target.dynamicEffectCell = Utils.findRequiredViewAsType(source, R.id.dynamic_effect, "field 'dynamicEffectCell'", StarDynamicEffectOptimizedCell.class);
    target.awardTools = Utils.findRequiredViewAsType(source, R.id.award_tools2, "field 'awardTools'", AwardToolsCell.class);
    target.network = Utils.findRequiredViewAsType(source, R.id.cell_network, "field 'network'", SpeakingWordNetworkCell.class);
    view = Utils.findRequiredView(source, R.id.cl_root, "field 'cl_root' and method 'onViewClicked'");
    target.cl_root = Utils.castView(view, R.id.cl_root, "field 'cl_root'", RelativeLayout.class);
    clRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCloudCell = Utils.findRequiredViewAsType(source, com.fenlarix.english.pay.R.id.cloud_cell, "field 'mCloudCell'", TranslationCloudCell.class);
    // The three buttons are click targets only. Their views are kept in fields solely so unbind
    // can detach the listeners.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play, "method 'onViewClicked'");
    btnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_action, "method 'onViewClicked'");
    btnActionView = view;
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
    SpeakingWordActivity target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the activity's null-checked callbacks such as the toolbar
    // methods return early.
    target.viewPager = null;
    target.indicator = null;
    target.toolbar = null;
    target.flNavigation = null;
    target.iv_nav_back = null;
    target.dynamicEffectCell = null;
    target.awardTools = null;
    target.network = null;
    target.cl_root = null;
    target.mCloudCell = null;

    // Removing the listeners stops the views from forwarding clicks to the released activity.
    viewPagerView.setOnClickListener(null);
    viewPagerView = null;
    clRootView.setOnClickListener(null);
    clRootView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
    btnActionView.setOnClickListener(null);
    btnActionView = null;
  }
}
