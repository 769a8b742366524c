/*
 * Binds ReportActivity's fields to the views with matching ids under a root view, and sends
 * debounced clicks on the toolbar back icon to onViewClicked. The constructor fills every field in
 * one pass. unbind clears the same set of fields and removes the click listener. Each binding
 * object serves one activity and can be unbound only once.
 */
package com.fenlarix.english.ui.lesson.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.english.R;

public class ReportActivity_ViewBinding implements Unbinder {
  public ReportActivity target;

  public View toolbarLeftView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // With no root given, the views are searched in the window's decor view, so the layout must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is first looked up as a plain View, so the same reference can carry the click
    // listener and be kept in toolbarLeftView for unbind; it is then cast to ImageView for the
    // field.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft' and method 'onViewClicked'");
    target.ivToolbarLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    toolbarLeftView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not call
    // onViewClicked, and therefore finish, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each findRequiredViewAsType call throws if the id is missing or the view has a different
    // type, and the quoted field name appears in that error message.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.flPortrait = Utils.findRequiredViewAsType(source, R.id.fl_portrait, "field 'flPortrait'", FrameLayout.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
    target.tvLessonName = Utils.findRequiredViewAsType(source, R.id.tv_lesson_name, "field 'tvLessonName'", TextView.class);
    target.tvLessonSubName = Utils.findRequiredViewAsType(source, R.id.tv_lesson_sub_name, "field 'tvLessonSubName'", TextView.class);
    target.ivStar1 = Utils.findRequiredViewAsType(source, R.id.iv_star_1, "field 'ivStar1'", ImageView.class);
    target.ivStar2 = Utils.findRequiredViewAsType(source, R.id.iv_star_2, "field 'ivStar2'", ImageView.class);
    target.ivStar3 = Utils.findRequiredViewAsType(source, R.id.iv_star_3, "field 'ivStar3'", ImageView.class);
    target.llReport = Utils.findRequiredViewAsType(source, R.id.ll_report, "field 'llReport'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    // A second call throws, because the first call nulls target before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity keeps no references to views after unbind.
    target.ivToolbarLeft = null;
    target.tvToolbarTitle = null;
    target.root = null;
    target.rlToolbar = null;
    target.scrollView = null;
    target.llContent = null;
    target.flPortrait = null;
    target.ivPortrait = null;
    target.tvLessonName = null;
    target.tvLessonSubName = null;
    target.ivStar1 = null;
    target.ivStar2 = null;
    target.ivStar3 = null;
    target.llReport = null;

    // The listener captured target, so removing it also drops that reference from the view.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
  }
}
