/*
 * Butter Knife binder for CourseHistoryActivity: the constructors look up the header, list and
 * refresh views by id and assign them to the activity's fields, and unbind clears them again.
 */
package com.fenlarix.english.pay.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlarix.english.pay.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CourseHistoryActivity_ViewBinding implements Unbinder {
  public CourseHistoryActivity target;

  @UiThread
  public CourseHistoryActivity_ViewBinding(CourseHistoryActivity target) {
    // With no source given, views are searched for under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseHistoryActivity_ViewBinding(CourseHistoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or has the wrong type, so the layout
    // must contain all three ids.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", MaterialHeader.class);
    target.mRecy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mRecy'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseHistoryActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;
    target.mRecy = null;
    target.mRefresh = null;
  }
}
