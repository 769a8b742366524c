/*
 * Wires seven views of the sing screen into SingActivity's fields and clears them again. Each
 * lookup uses ButterKnife's required-view helper, which throws if the id is absent from the
 * searched tree or the view is not of the requested class, so the layout must hold all seven. The
 * one-argument constructor searches the activity window's decor view. unbind may run only once: it
 * drops its own target reference before nulling the fields, so a second call throws.
 */
package com.fenlarix.english.ui.lesson.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lihang.ShadowLayout;
import com.fenlarix.english.R;
import com.fenlarix.english.common.lib.player.LaMultiControllerVideoPlayer;
import com.fenlarix.english.common.ui.cell.TranslationCloudCell;
import com.fenlarix.english.lib.media.camera.AutoFitTextureView;
import com.fenlarix.english.ui.lesson.cell.SingIndicatorCell;
import com.fenlarix.english.ui.lesson.cell.SingToolCell;

public class SingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how unbind detects a repeated call.
   */
  public SingActivity target;

  @UiThread
  public SingActivity_ViewBinding(SingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingActivity_ViewBinding(SingActivity target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoPlayer'", LaMultiControllerVideoPlayer.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.cell_indicator, "field 'indicator'", SingIndicatorCell.class);
    target.toolCell = Utils.findRequiredViewAsType(source, R.id.cell_tool, "field 'toolCell'", SingToolCell.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'ivBack'", ImageView.class);
    // Unlike the other six lookups, this id comes from the pay module's R class, so the view in
    // the layout must carry that module's id.
    target.mCloudCell = Utils.findRequiredViewAsType(source, com.fenlarix.english.pay.R.id.cloud_cell, "field 'mCloudCell'", TranslationCloudCell.class);
    target.mAutoFitTextureView = Utils.findRequiredViewAsType(source, R.id.texture, "field 'mAutoFitTextureView'", AutoFitTextureView.class);
    target.mCameraContainer = Utils.findRequiredViewAsType(source, R.id.camera_container, "field 'mCameraContainer'", ShadowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.indicator = null;
    target.toolCell = null;
    target.ivBack = null;
    target.mCloudCell = null;
    target.mAutoFitTextureView = null;
    target.mCameraContainer = null;
  }
}
