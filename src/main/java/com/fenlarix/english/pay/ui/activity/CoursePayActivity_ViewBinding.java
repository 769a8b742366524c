/*
 * Connects CoursePayActivity's view fields to a root view and sends taps on card_info and pay_now
 * to onViewClicked, then clears all of it in unbind. The one-argument constructor uses the
 * window's decor view as the root, so the content layout must already be set. Every lookup is
 * required: a missing id or a view of the wrong type throws, and the message names the field.
 * unbind may run only once; the cleared target marks that it has run.
 */
package com.fenlarix.english.pay.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.fenlarix.english.pay.R;
import com.stripe.android.view.CardInputWidget;

/**
 * 功能描述: ButterKnife
 */
public class CoursePayActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which uses it as the already-cleared marker.
   */
  public CoursePayActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  public View cardInfoView;

  public View payNowView;

  @UiThread
  public CoursePayActivity_ViewBinding(CoursePayActivity target) {
    // Looks up views from the decor view, so every bound view must be inside the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursePayActivity_ViewBinding(final CoursePayActivity target, View source) {
    this.target = target;

    View view;
    target.mIvLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'mIvLeftIcon'", ImageView.class);
    target.mRlClose = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'mRlClose'", RelativeLayout.class);
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    target.mIvRightIco = Utils.findRequiredViewAsType(source, R.id.iv_rightIco, "field 'mIvRightIco'", ImageView.class);
    target.mTvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
    target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);
    target.mLlTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'mLlTitleBar'", LinearLayout.class);
    target.mPayTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'mPayTime'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mUsd = Utils.findRequiredViewAsType(source, R.id.usd, "field 'mUsd'", TextView.class);
    // Clickable views are found and then cast in two steps, so the same reference can be stored
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.card_info, "field 'mCardInfo' and method 'onViewClicked'");
    target.mCardInfo = Utils.castView(view, R.id.card_info, "field 'mCardInfo'", TextView.class);
    cardInfoView = view;
    // DebouncingOnClickListener ignores rapid repeat taps. The clicked view is passed along so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mCardInput = Utils.findRequiredViewAsType(source, R.id.card_input, "field 'mCardInput'", CardInputWidget.class);
    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'mSwitchButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.pay_now, "field 'mPayNow' and method 'onViewClicked'");
    target.mPayNow = Utils.castView(view, R.id.pay_now, "field 'mPayNow'", TextView.class);
    payNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePayActivity target = this.target;
    // A second unbind throws here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeftIcon = null;
    target.mRlClose = null;
    target.mTvTitleMiddle = null;
    target.mIvRightIco = null;
    target.mTvTitleRight = null;
    target.mRlTitleBar = null;
    target.mLlTitleBar = null;
    target.mPayTime = null;
    target.mPrice = null;
    target.mUsd = null;
    target.mCardInfo = null;
    target.mCardInput = null;
    target.mSwitchButton = null;
    target.mPayNow = null;

    // Removing the listener stops the view from holding on to the cleared activity.
    cardInfoView.setOnClickListener(null);
    cardInfoView = null;
    payNowView.setOnClickListener(null);
    payNowView = null;
  }
}
