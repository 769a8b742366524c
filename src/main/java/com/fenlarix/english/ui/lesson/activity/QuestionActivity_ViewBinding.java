/*
 * Looks up QuestionActivity's views by id under a root view, stores them in its bound fields and
 * routes debounced clicks on the next button to onViewClicked; unbind reverses all of this.
 */
package com.fenlarix.english.ui.lesson.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.english.R;
import com.fenlarix.english.common.widget.view.CommonViewPager;

public class QuestionActivity_ViewBinding implements Unbinder {
  public QuestionActivity target;

  public View nextView;

  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
    this.target = target;

    View view;
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
    target.mLimit = Utils.findRequiredViewAsType(source, R.id.limit, "field 'mLimit'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", SeekBar.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", CommonViewPager.class);
    target.mBody = Utils.findRequiredViewAsType(source, R.id.body, "field 'mBody'", LinearLayout.class);
    // The next view is kept in nextView, so unbind can still remove its click listener after the
    // activity's field is cleared.
    view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and the listener drops the references between the views and the activity.
    target.mTv = null;
    target.mLimit = null;
    target.mSeekBar = null;
    target.mVp = null;
    target.mBody = null;
    target.mNext = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
