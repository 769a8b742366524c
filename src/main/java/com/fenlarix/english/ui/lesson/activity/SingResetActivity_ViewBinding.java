/*
 * Binds five views of the replay screen into SingResetActivity's fields and nulls them on unbind.
 * Each required-view lookup throws if its id is absent or the view has another class. The
 * single-argument constructor searches the activity's decor view. unbind clears its target first,
 * so a second call throws.
 */
package com.fenlarix.english.ui.lesson.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlarix.english.R;
import com.fenlarix.english.common.lib.player.LaMultiControllerVideoPlayer;
import com.fenlarix.english.ui.lesson.cell.SingResetToolCell;

public class SingResetActivity_ViewBinding implements Unbinder {
  public SingResetActivity target;

  @UiThread
  public SingResetActivity_ViewBinding(SingResetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingResetActivity_ViewBinding(SingResetActivity target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoPlayer'", LaMultiControllerVideoPlayer.class);
    target.toolCell = Utils.findRequiredViewAsType(source, R.id.tool_cell, "field 'toolCell'", SingResetToolCell.class);
    target.f_container = Utils.findRequiredViewAsType(source, R.id.f_container, "field 'f_container'", FrameLayout.class);
    // The tv_pos view lands in the field tvGold, which the activity fills with its routed extra
    // text.
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_pos, "field 'tvGold'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingResetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the activity's own null checks, such as the ivBack check in the delayed
    // hide, treat the views as gone.
    target.videoPlayer = null;
    target.toolCell = null;
    target.f_container = null;
    target.tvGold = null;
    target.ivBack = null;
  }
}
