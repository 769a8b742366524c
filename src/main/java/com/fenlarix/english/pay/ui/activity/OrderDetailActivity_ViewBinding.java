/*
 * Binds OrderDetailActivity's view fields to views found by resource id and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view, so it must run
 * after the layout is set; the two-argument one searches any given root. Each lookup throws an
 * exception naming the field if the view is missing or of the wrong type.
 */
package com.fenlarix.english.pay.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlarix.english.pay.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  public OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view is not the expected class, so
    // the layout must contain every id used below.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount_value, "field 'tvAmount'", TextView.class);
    target.tvAmountOld = Utils.findRequiredViewAsType(source, R.id.tv_amount_old_value, "field 'tvAmountOld'", TextView.class);
    target.tvCoursePurchased = Utils.findRequiredViewAsType(source, R.id.tv_purchased_value, "field 'tvCoursePurchased'", TextView.class);
    target.tvPurchasedType = Utils.findRequiredViewAsType(source, R.id.tv_purchased_type_value, "field 'tvPurchasedType'", TextView.class);
    target.tvPaymentChannel = Utils.findRequiredViewAsType(source, R.id.tv_payment_value, "field 'tvPaymentChannel'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_value, "field 'tvTime'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number_value, "field 'tvNumber'", TextView.class);
    target.tvGoToClass = Utils.findRequiredViewAsType(source, R.id.tv_go_to_class, "field 'tvGoToClass'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references; code that reads them after unbind
    // gets null.
    target.container = null;
    target.iv_image = null;
    target.tv_status = null;
    target.tvAmount = null;
    target.tvAmountOld = null;
    target.tvCoursePurchased = null;
    target.tvPurchasedType = null;
    target.tvPaymentChannel = null;
    target.tvTime = null;
    target.tvNumber = null;
    target.tvGoToClass = null;
  }
}
