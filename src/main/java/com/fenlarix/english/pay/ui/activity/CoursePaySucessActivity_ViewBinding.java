/*
 * Connects CoursePaySucessActivity's receipt list and button to a root view and routes button taps
 * to the no-argument onViewClicked. The one-argument constructor uses the window's decor view, so
 * the layout must already be set. Missing or wrongly typed views throw at bind time, and unbind
 * throws if called twice.
 */
package com.fenlarix.english.pay.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.english.pay.R;

/**
 * 功能描述: ButterKnife
 */
public class CoursePaySucessActivity_ViewBinding implements Unbinder {
  public CoursePaySucessActivity target;

  public View btnView;

  @UiThread
  public CoursePaySucessActivity_ViewBinding(CoursePaySucessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursePaySucessActivity_ViewBinding(final CoursePaySucessActivity target, View source) {
    this.target = target;

    View view;
    target.mRecy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mRecy'", RecyclerView.class);

    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", TextView.class);
    btnView = view;
    // Ignores rapid repeat taps, so one tap cannot open two email dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });

  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePaySucessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecy = null;
    target.mBtn = null;

    // Clearing the listener releases the activity reference held by the click handler.
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
