/*
 * Fills CoursePurchaseActivity's list and refresh layout from a root view and nulls them in
 * unbind. It sets no click listeners, so unbind only clears fields. Both lookups are required and
 * throw when an id is missing or the view type differs. The one-argument constructor uses the
 * window's decor view, and a second unbind throws.
 */
package com.fenlarix.english.pay.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlarix.english.pay.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 功能描述: ButterKnife
 */
public class CoursePurchaseActivity_ViewBinding implements Unbinder {
  public CoursePurchaseActivity target;

  @UiThread
  public CoursePurchaseActivity_ViewBinding(CoursePurchaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursePurchaseActivity_ViewBinding(CoursePurchaseActivity target, View source) {
    this.target = target;

    target.mRecy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mRecy'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePurchaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecy = null;
    target.mRefreshLayout = null;
  }
}
