/*
 * Connects RegistActivity to its layout. Each field is looked up by id under a root view, checked
 * to exist and to have the expected type, and then assigned. The five clickable views also get a
 * listener that forwards to onViewClicked, and they are kept in fields so unbind can detach those
 * listeners. unbind works once: it nulls every view field on the activity and clears the
 * listeners.
 */
package com.fenlarix.english.login.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.english.common.widget.view.CommonViewPager;
import com.fenlarix.english.login.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RegistActivity_ViewBinding implements Unbinder {
  public RegistActivity target;

  /**
   * Kept only so unbind can remove its click listener; the four fields below serve the same
   * purpose.
   */
  public View view2843;

  public View view2852;

  public View view2842;

  public View view2648;

  public View view2614;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // Uses the window's decor view as the search root, so every bound view must be somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field when the id is absent or the view has another
    // type, so a layout mismatch fails here instead of later as a null field.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", CommonViewPager.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", EditText.class);
    // Click targets are found untyped and then cast separately, because the same view serves as
    // both the field and the listener's source.
    view = Utils.findRequiredView(source, R.id.username_delete, "field 'mUsernameDelete' and method 'onViewClicked'");
    target.mUsernameDelete = Utils.castView(view, R.id.username_delete, "field 'mUsernameDelete'", ImageView.class);
    view2843 = view;
    // DebouncingOnClickListener ignores a click that arrives before the reset posted by the
    // previous click has run, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.username_area_code, "field 'mUsernameAreaCode' and method 'onViewClicked'");
    target.mUsernameAreaCode = Utils.castView(view, R.id.username_area_code, "field 'mUsernameAreaCode'", TextView.class);
    view2842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View, so no type check is made.
    target.mUsernameLine = Utils.findRequiredView(source, R.id.username_line, "field 'mUsernameLine'");
    target.mUsernameRl = Utils.findRequiredViewAsType(source, R.id.username_rl, "field 'mUsernameRl'", RelativeLayout.class);
    target.mVerify = Utils.findRequiredViewAsType(source, R.id.verify, "field 'mVerify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verify_btn, "field 'mVerifyBtn' and method 'onViewClicked'");
    target.mVerifyBtn = Utils.castView(view, R.id.verify_btn, "field 'mVerifyBtn'", TextView.class);
    view2852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVerifyRl = Utils.findRequiredViewAsType(source, R.id.verify_rl, "field 'mVerifyRl'", RelativeLayout.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    target.mPasswordRl = Utils.findRequiredViewAsType(source, R.id.password_rl, "field 'mPasswordRl'", RelativeLayout.class);
    target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.regist, "field 'mRegist' and method 'onViewClicked'");
    target.mRegist = Utils.castView(view, R.id.regist, "field 'mRegist'", TextView.class);
    view2648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBottomTv = Utils.findRequiredViewAsType(source, R.id.bottom_tv, "field 'mBottomTv'", TextView.class);
    target.mCheckbox_tv = Utils.findRequiredViewAsType(source, R.id.checkbox_tv, "field 'mCheckbox_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.password_delete, "field 'mPassword_delete' and method 'onViewClicked'");
    target.mPassword_delete = Utils.castView(view, R.id.password_delete, "field 'mPassword_delete'", ImageView.class);
    view2614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistActivity target = this.target;
    // A repeated unbind throws here instead of failing on the already nulled listener fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches any later call.
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mUsername = null;
    target.mUsernameDelete = null;
    target.mUsernameAreaCode = null;
    target.mUsernameLine = null;
    target.mUsernameRl = null;
    target.mVerify = null;
    target.mVerifyBtn = null;
    target.mVerifyRl = null;
    target.mPassword = null;
    target.mPasswordRl = null;
    target.mCheckbox = null;
    target.mRegist = null;
    target.mBottomTv = null;
    target.mCheckbox_tv = null;
    target.mPassword_delete = null;

    // Removing the listeners stops these views from calling back into the activity once it is
    // unbound.
    view2843.setOnClickListener(null);
    view2843 = null;
    view2842.setOnClickListener(null);
    view2842 = null;
    view2852.setOnClickListener(null);
    view2852 = null;
    view2648.setOnClickListener(null);
    view2648 = null;
    view2614.setOnClickListener(null);
    view2614 = null;
  }
}
