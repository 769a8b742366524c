/*
 * Binds VideoActivity's videoPlayer and mCloudCell to the views with ids player and cloud_cell,
 * searched under the window's decor view unless a source view is given. unbind clears both fields
 * and the target, and a second call throws IllegalStateException.
 */
package com.fenlarix.english.ui.lesson.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlarix.english.R;
import com.fenlarix.english.common.lib.player.LaVideoPlayer;
import com.fenlarix.english.common.ui.cell.TranslationCloudCell;

public class VideoActivity_ViewBinding implements Unbinder {
  public VideoActivity target;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.player, "field 'videoPlayer'", LaVideoPlayer.class);
    // The cloud_cell id comes from the pay module's R, while player uses the app's R.
    target.mCloudCell = Utils.findRequiredViewAsType(source, com.fenlarix.english.pay.R.id.cloud_cell, "field 'mCloudCell'", TranslationCloudCell.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.mCloudCell = null;
  }
}
