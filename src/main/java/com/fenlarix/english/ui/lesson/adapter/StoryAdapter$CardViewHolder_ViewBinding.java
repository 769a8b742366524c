/*
 * Connects a StoryAdapter.CardViewHolder to its item view. The constructor looks up four required
 * views (cover, play button, content text and speed label) and writes them into the holder's
 * fields, and unbind nulls them again.
 */
package com.fenlarix.english.ui.lesson.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlarix.english.R;

public class StoryAdapter$CardViewHolder_ViewBinding implements Unbinder {
  public StoryAdapter.CardViewHolder target;

  @UiThread
  public StoryAdapter$CardViewHolder_ViewBinding(StoryAdapter.CardViewHolder target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    // The content id comes from the com.fenlarix.english.pay R class rather than the app's own R,
    // matching the holder's @BindView.
    target.tvContent = Utils.findRequiredViewAsType(source, com.fenlarix.english.pay.R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoryAdapter.CardViewHolder target = this.target;
    // Unbinding a second time throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.ivPlay = null;
    target.tvContent = null;
    target.tvSpeed = null;
  }
}
