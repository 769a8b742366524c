/*
 * Connects a StoryPictureBookAdapter.CardViewHolder to its item view. The constructor looks up
 * four required views (cover, play button, content text and the tv_speed view) and stores them in
 * the holder, and unbind nulls them again.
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

public class StoryPictureBookAdapter$CardViewHolder_ViewBinding implements Unbinder {
  public StoryPictureBookAdapter.CardViewHolder target;

  @UiThread
  public StoryPictureBookAdapter$CardViewHolder_ViewBinding(StoryPictureBookAdapter.CardViewHolder target,
      View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    // The content id is taken from the com.fenlarix.english.pay R class, the same one the holder's
    // @BindView names.
    target.tvContent = Utils.findRequiredViewAsType(source, com.fenlarix.english.pay.R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoryPictureBookAdapter.CardViewHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.ivPlay = null;
    target.tvContent = null;
    target.tvSpeed = null;
  }
}
