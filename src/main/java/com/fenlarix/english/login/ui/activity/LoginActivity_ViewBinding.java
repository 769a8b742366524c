/*
 * Binds LoginActivity's annotated fields to views in a layout and sends the clicks from six views
 * to onViewClicked. The constructor looks up each view by id, fails if a required one is missing
 * and casts it to the field's type. For clickable views it also keeps a reference so that unbind
 * can detach the listener. unbind undoes all of this once by clearing the activity's fields and
 * the listeners; a second call throws.
 */
package com.fenlarix.english.login.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lihang.ShadowLayout;
import com.fenlarix.english.common.widget.view.CommonViewPager;
import com.fenlarix.english.login.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The constructor sets it and unbind clears it; null means the bindings are already released.
   */
  public LoginActivity target;

  /**
   * The six view fields exist only so unbind can remove the click listeners set on them.
   */
  public View usernameAreaCodeView;

  public View usernameDeleteView;

  public View forgetPasswordView;

  public View loginView;

  public View registView;

  public View passwordDeleteView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws when the id is absent, naming the field in the message, so a
    // layout change fails at bind time.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", CommonViewPager.class);
    // Clickable views are looked up as plain View, cast separately, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.username_area_code, "field 'mUsernameAreaCode' and method 'onViewClicked'");
    target.mUsernameAreaCode = Utils.castView(view, R.id.username_area_code, "field 'mUsernameAreaCode'", TextView.class);
    usernameAreaCodeView = view;
    // The debounced listener drops rapid repeat taps before they reach onViewClicked, which then
    // branches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mUsernameLine is declared as View, so no cast is needed.
    target.mUsernameLine = Utils.findRequiredView(source, R.id.username_line, "field 'mUsernameLine'");
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", EditText.class);
    view = Utils.findRequiredView(source, R.id.username_delete, "field 'mUsernameDelete' and method 'onViewClicked'");
    target.mUsernameDelete = Utils.castView(view, R.id.username_delete, "field 'mUsernameDelete'", ImageView.class);
    usernameDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mUsernameRl = Utils.findRequiredViewAsType(source, R.id.username_rl, "field 'mUsernameRl'", RelativeLayout.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    target.mPasswordRl = Utils.findRequiredViewAsType(source, R.id.password_rl, "field 'mPasswordRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.forget_password, "field 'mForgetPassword' and method 'onViewClicked'");
    target.mForgetPassword = Utils.castView(view, R.id.forget_password, "field 'mForgetPassword'", TextView.class);
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onViewClicked'");
    target.mLogin = Utils.castView(view, R.id.login, "field 'mLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist, "field 'mRegist' and method 'onViewClicked'");
    target.mRegist = Utils.castView(view, R.id.regist, "field 'mRegist'", TextView.class);
    registView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLogin_sl = Utils.findRequiredViewAsType(source, R.id.login_sl, "field 'mLogin_sl'", ShadowLayout.class);
    view = Utils.findRequiredView(source, R.id.password_delete, "field 'mPassword_delete' and method 'onViewClicked'");
    target.mPassword_delete = Utils.castView(view, R.id.password_delete, "field 'mPassword_delete'", ImageView.class);
    passwordDeleteView = view;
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
    LoginActivity target = this.target;
    // Fails on a second call, because the first call nulls target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field makes the activity drop its view references once unbound.
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mUsernameAreaCode = null;
    target.mUsernameLine = null;
    target.mUsername = null;
    target.mUsernameDelete = null;
    target.mUsernameRl = null;
    target.mPassword = null;
    target.mPasswordRl = null;
    target.mForgetPassword = null;
    target.mLogin = null;
    target.mRegist = null;
    target.mLogin_sl = null;
    target.mPassword_delete = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the activity.
    usernameAreaCodeView.setOnClickListener(null);
    usernameAreaCodeView = null;
    usernameDeleteView.setOnClickListener(null);
    usernameDeleteView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    registView.setOnClickListener(null);
    registView = null;
    passwordDeleteView.setOnClickListener(null);
    passwordDeleteView = null;
  }
}
