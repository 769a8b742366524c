/*
 * Video player view built on the GSY standard player with its own layout, for callers that drive
 * playback themselves. It ignores double taps and clears the full-screen seek, volume and
 * brightness gesture flags. It also passes taps on the surface container to an optional listener
 * and can hand completion to a callback instead of the base end handling. Playback starts from a
 * list of key/URL pairs. The Wi-Fi prompt becomes a toast when offline, or a confirm dialog whose
 * confirm starts playback.
 */
package com.fenlarix.english.common.lib.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import androidx.annotation.ColorInt;

import app.gift.ToastHelper;
import com.fenlarix.english.common.R;
import com.fenlarix.english.common.lib.dialog.LaConfirmDialog;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

import java.io.File;
import java.util.List;

/**
 * Description: page视频播放（空的视频控制，需要单独控制时使用）
 */
public class LaEmptyControllerVideoPlayer extends StandardGSYVideoPlayer {
   public OnClickListener containerListener;
   /**
    * When true, completion runs the base handling; when false, the base handling is skipped and
    * autoCompletionListener receives true instead.
    */
   public boolean clearLastThump = true;
   /**
    * Holds the list last passed to playFromList, kept as given.
    */
   public List<Pair<String, String>> playPairs;
   public Utils.Consumer<Boolean> autoCompletionListener;

   public LaEmptyControllerVideoPlayer(Context context, Boolean fullFlag) {
      super(context, fullFlag);
   }

   public LaEmptyControllerVideoPlayer(Context context) {
      super(context);
   }

   public LaEmptyControllerVideoPlayer(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   public void init(Context context) {
      super.init(context);
   }

   @Override
   public int getLayoutId() {
      return R.layout.player_empty_controller_custom;
   }

   @Override
   public void touchDoubleUp() {
   }

   @Override
   public void touchSurfaceMoveFullLogic(float distanceX, float absDeltaX) {
      super.touchSurfaceMoveFullLogic(distanceX, absDeltaX);
      // Clearing the three mode flags after the base logic leaves no swipe mode active, so
      // full-screen drags neither seek nor change volume or brightness.
      mChangePosition = false;
      mChangeVolume = false;
      mBrightness = false;
   }

   public void setClearLastThump(boolean clearLastThump) {
      this.clearLastThump = clearLastThump;
   }

   @Override
   public void onAutoCompletion() {
      if (clearLastThump) {
         super.onAutoCompletion();
      } else {
         // With clearLastThump false and no listener, completion does nothing, since the base
         // handling is skipped as well.
         if (autoCompletionListener != null) {
            autoCompletionListener.accept(true);
         }
      }
   }

   public boolean playFromList(List<Pair<String, String>> list, boolean isPage, File parent, String localFileNameOption) {
      playPairs = list;
      // The key to match is the first pair's own key, so the loop stops at the first entry:
      // [("hd","u1"),("sd","u2")] plays u1. An empty list throws IndexOutOfBoundsException here.
      String firstKey = list.get(0).first;
      for (Pair<String, String> item : list) {
         if (TextUtils.equals(item.first, firstKey)) {
            // Returns what setUp reports for that URL, with isPage, the parent directory and the
            // local file name passed straight through.
            return setUp(item.second, isPage, parent, localFileNameOption);
         }
      }
      return false;
   }

   public boolean playFromListWithoutFile(List<Pair<String, String>> list, boolean isPage, String localFileNameOption) {
      // Passes a null parent directory to setUp.
      return playFromList(list, isPage, null, localFileNameOption);
   }

   public void setNeedMute(boolean needMute) {
      com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge gsyVideoManager = getGSYVideoManager();
      // Muting applies only when the bridge is a GSYVideoManager; with any other bridge the call
      // has no effect.
      if (gsyVideoManager instanceof GSYVideoManager) {
         ((GSYVideoManager) gsyVideoManager).setNeedMute(needMute);
      }
   }

   @Override
   public void onClick(View v) {
      // The base click handling runs first, and then a tap on the surface container is also passed
      // to containerListener.
      super.onClick(v);
      if (v.getId() == R.id.surface_container) {
         if (containerListener != null) {
            containerListener.onClick(v);
         }
      }
   }

   public void setContainerListener(OnClickListener containerListener) {
      this.containerListener = containerListener;
   }

   public void setVideoProgressListener(GSYVideoProgressListener videoProgressListener) {
      setGSYVideoProgressListener(videoProgressListener);
   }

   public void setAutoCompletionListener(Utils.Consumer<Boolean> autoCompletionListener) {
      this.autoCompletionListener = autoCompletionListener;
   }

   public void setShowType(int showType) {
      // The show type is set through a static call, then the texture view's show type is updated
      // and its layout requested so the new scaling appears on this view.
      GSYVideoType.setShowType(showType);
      changeTextureViewShowType();
      com.shuyu.gsyvideoplayer.render.view.GSYRenderView mTextureView = this.mTextureView;
      if (mTextureView != null) {
         mTextureView.requestLayout();
      }
   }

   @Override
   public void setBackgroundColor(@ColorInt int color) {
      // Colors the r_root view inside the layout instead of this player view itself.
      View videoLayout = findViewById(R.id.r_root);
      videoLayout.setBackgroundColor(color);
   }

   @Override
   public void showWifiDialog() {
      // With no network a toast is shown and nothing plays; otherwise the user must confirm before
      // startPlayLogic runs, and cancel leaves playback stopped.
      if (!NetworkUtils.isAvailable(mContext)) {
         ToastHelper.showToastRes(R.string.en_co_TG_328);
         return;
      }
      LaConfirmDialog.showMessage(ActivityUtils.getTopActivity(),
              StringUtils.getString(R.string.en_co_TG_375),
              new LaConfirmDialog.LaConfirmDialogCallback() {
                 @Override
                 public void cancel() {
                 }

                 @Override
                 public void onConfirm() {
                    LaEmptyControllerVideoPlayer.this.startPlayLogic();
                 }
              });
   }
}
