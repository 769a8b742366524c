/*
 * Binds the introduction screen's list, frame and text views by resource id into the activity's
 * fields, and clears them again on unbind. The one-argument constructor uses the window's decor
 * view as the root to search, so it only works once the activity's content view is set.
 */
package com.fenlarix.english.ui.home.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlarix.english.R;

public class CourseIntroduceActivity_ViewBinding implements Unbinder {
  public CourseIntroduceActivity target;

  @UiThread
  public CourseIntroduceActivity_ViewBinding(CourseIntroduceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseIntroduceActivity_ViewBinding(CourseIntroduceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted field name appears in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseIntroduceActivity target = this.target;
    // A second unbind call throws here rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding no longer holds the
    // activity.
    this.target = null;

    target.recyclerView = null;
    target.fl = null;
    target.tv = null;
  }
}
