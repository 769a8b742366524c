/*
 * Binds TeacherCallActivity's four view fields from a root view and routes stop_call clicks to
 * onViewClicked. Binding fails fast when a required id is missing or has the wrong type. unbind
 * clears those fields and the click listener, and it may run only once.
 */
package com.fenlarix.english.ui.lesson.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.fenlarix.english.R;
import com.fenlarix.english.lib.media.camera.AutoFitTextureView;

public class TeacherCallActivity_ViewBinding implements Unbinder {
  public TeacherCallActivity target;

  public View viewStopCall;

  @UiThread
  public TeacherCallActivity_ViewBinding(TeacherCallActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherCallActivity_ViewBinding(final TeacherCallActivity target, View source) {
    this.target = target;

    View view;
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'mVideoView'", VideoView.class);
    target.mPreviewView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'mPreviewView'", AutoFitTextureView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", RelativeLayout.class);
    // The stop_call view is kept in viewStopCall so unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.stop_call, "field 'mStopCall' and method 'onViewClicked'");
    target.mStopCall = Utils.castView(view, R.id.stop_call, "field 'mStopCall'", ImageView.class);
    viewStopCall = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so the dialog opens once per burst of
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherCallActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mPreviewView = null;
    target.mContainer = null;
    target.mStopCall = null;

    viewStopCall.setOnClickListener(null);
    viewStopCall = null;
  }
}
