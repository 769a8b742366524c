/*
 * Connects CoursePayFaileActivity's message and button views to a root view and routes button taps
 * to the no-argument onViewClicked. The one-argument constructor uses the window's decor view, so
 * the layout must already be set. Lookups are required and throw when an id is missing or has the
 * wrong type; unbind clears everything and throws if called twice.
 */
package com.fenlarix.english.pay.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.english.pay.R;

/**
 * 功能描述: ButterKnife
 */
public class CoursePayFaileActivity_ViewBinding implements Unbinder {
  public CoursePayFaileActivity target;

  /**
   * Stored so unbind can remove the listener.
   */
  public View btnView;

  @UiThread
  public CoursePayFaileActivity_ViewBinding(CoursePayFaileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursePayFaileActivity_ViewBinding(final CoursePayFaileActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", TextView.class);
    btnView = view;
    // Ignores rapid repeat taps; the tapped view is not passed on, because the target method takes
    // no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });

    target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", TextView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePayFaileActivity target = this.target;
    // A cleared target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtn = null;
    target.mMessage = null;

    btnView.setOnClickListener(null);
    btnView = null;
  }
}
