/*
 * Connects a SpeakingAdapter.CardViewHolder to its item view. The constructor looks up the
 * required iv_cover ImageView and stores it in the holder, and unbind clears that reference again.
 */
package com.fenlarix.english.ui.lesson.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlarix.english.R;

public class SpeakingAdapter$CardViewHolder_ViewBinding implements Unbinder {
  public SpeakingAdapter.CardViewHolder target;

  @UiThread
  public SpeakingAdapter$CardViewHolder_ViewBinding(SpeakingAdapter.CardViewHolder target,
      View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeakingAdapter.CardViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
  }
}
