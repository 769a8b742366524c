/*
 * Replays the recorded sing video for the lesson item at the routed position and keeps a tool cell
 * in step with the player. initData checks that lesson info exists, reads the lesson and model
 * ids, sizes the container, starts playback, and builds the award presenter that the next callback
 * later uses. initListener wires the reset, next and back actions. The back button slides in and
 * out on container taps and hides itself after three seconds through delayedTask. Leaving the
 * screen releases every player at once and finishes 50 ms later.
 */
package com.fenlarix.english.ui.lesson.activity;

import android.content.res.Resources;
import android.util.Pair;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.NetworkUtils;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.R;
import com.fenlarix.english.common.lib.player.LaMultiControllerVideoPlayer;
import com.fenlarix.english.ui.lesson.bean.LessonDetailBean;
import com.fenlarix.english.ui.lesson.cell.SingResetToolCell;
import com.fenlarix.english.ui.lesson.dialog.LessonCloudCloseDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.CacheMemoryStaticUtils;
import com.blankj.utilcode.util.Utils;
import app.analytics.AnalyticsLogger;
import app.common2.AppRouter;
import app.gift.Router;
import app.gift.ToastHelper;
import app.gift.ViewLayoutUtils;
import app.lesson.course.award.CourseAwardPresenter;
import app.lesson.course.award.DelayedTask;
import app.lesson.course.award.LessonDataHelper;
import app.ui.callbacks.LifecycleCallbacks;
import app.video.VideoPlayerManager;
import ui.touch.effect.ButtonEffects;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/sing/reset")
public class SingResetActivity extends BaseActivity {


    @BindView(R.id.videoView)
    public LaMultiControllerVideoPlayer videoPlayer;
    @BindView(R.id.tool_cell)
    public SingResetToolCell toolCell;
    /**
     * Index into LessonDataHelper's lesson list; the next action looks up position + 1.
     */
    @Autowired(name = "position")
    public int position;
    /**
     * Only types 1 and -1 keep sound once playback is prepared. The value is also handed to the
     * tool cell with url.
     */
    @Autowired(name = "type")
    public int type;
    @BindView(R.id.f_container)
    public FrameLayout f_container;
    @Autowired(name = "EXTRA")
    public String extra;
    @Autowired(name = "url")
    public String url;
    /**
     * Passed into the award piece, so it shapes the dialog shown on next.
     */
    @Autowired(name = "isAwardAnimation")
    public boolean isAwardAnimation;

    @BindView(R.id.tv_pos)
    public TextView tvGold;

    @BindView(R.id.back)
    public ImageView ivBack;
    public List<Pair<String, String>> urlPairs = new ArrayList<>();

    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;

    /**
     * Analytics events fire only when both this and lessonId are non-null.
     */
    public Long modelId;

    public Long lessonId;

    /**
     * Set at the end of initData and read by the next callback, so that callback needs initData to
     * have run.
     */
    public CourseAwardPresenter lessonLoader;

    /**
     * Holds the pending auto-hide of the back button. Each toggle cancels it, and onDestroy
     * cancels it too.
     */
    public DelayedTask delayedTask = DelayedTask.create();

    public YoYo.YoYoString slideOutAnimation;
    public YoYo.YoYoString slideInAnimation;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sing_reset;
    }

    @Override
    public void initView2() {
    }

    /**
     * Toggles the back button. Any tap that arrives while a slide animation is still running is
     * ignored. At exactly alpha 1.0 the button slides up and away. At any other alpha it slides
     * down and schedules a slide-out after 3000 ms. For example, tap once to show it, and without
     * another tap it hides 3 s later.
     */
    private void updateBackButton() {
        try {
            if (ivBack == null) return;
            if (slideInAnimation != null && slideInAnimation.isRunning()) return;
            if (slideOutAnimation != null && slideOutAnimation.isRunning()) return;
            if (ivBack.getAlpha() == 1.0F) {
                if (delayedTask != null) delayedTask.cancel();
                slideOutAnimation = YoYo.with(Techniques.SlideOutUp).duration(300).playOn(ivBack);
            } else {
                slideInAnimation = YoYo.with(Techniques.SlideInDown).duration(300).playOn(ivBack);

                if (delayedTask != null) {
                    // Cancelling first leaves at most one pending hide, so repeated shows restart
                    // the 3 s wait instead of stacking.
                    delayedTask.cancel();
                    delayedTask.schedule2(3000, v -> {
                        // The view may already be unbound when the delayed task fires.
                        if (ivBack != null)
                            slideOutAnimation = YoYo.with(Techniques.SlideOutUp).duration(300).playOn(ivBack);
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        // A missing index and null info both leave the screen through onBackPressed, so players
        // are released on this path too.
        if (!LessonDataHelper.hasLessonInfoAt(position)) {
            onBackPressed();
            return;
        }
        LessonDetailBean.LessonInfoListBean lessonInfo = LessonDataHelper.getLessonInfoAt(position);

        if (lessonInfo == null) {
            onBackPressed();
            return;
        }

        lessonId = LessonDataHelper.getCurrentLessonId();

        String videoUrl = lessonInfo.getFileUrl();

        modelId = lessonInfo.getModelId();

        float aspect_ratio = 2.63f;
        float camera_view_aspect = 1.09f;
        int top_margin = 14;
        int bottom_margin = 14;
        // The frame is the full app height minus 28 pt of top and bottom margins converted to
        // pixels.
        int frame_height = ScreenUtils.getAppScreenHeight() - AdaptScreenUtils.pt2Px(top_margin + bottom_margin);

        // The camera area is scaled from the screen height. With a 1080 px height: 1080 / 2.63 ≈
        // 410.6, times 1.09 ≈ 447.6, truncated to 447 px. The frame then takes the remaining width
        // minus 77 pt.
        int camera_width = (int) (ScreenUtils.getAppScreenHeight() / aspect_ratio * camera_view_aspect);
        int frame_width = ScreenUtils.getAppScreenWidth() - camera_width - AdaptScreenUtils.pt2Px(77);

        ViewLayoutUtils.setViewSize(f_container, frame_width, frame_height);

        urlPairs.add(Pair.create("", videoUrl));
        videoPlayer.setShowType(-4);
        videoPlayer.setProgressBar(true);
        videoPlayer.setBackgroundColor(ColorUtils.getColor(R.color.black));
        videoPlayer.setPlayPosition(1);

        // Setup and start are skipped when the current player is already playing, so the running
        // video is not restarted. The video is cached under the external app cache path.
        if (!videoPlayer.getCurrentPlayer().isInPlayingState()) {
            videoPlayer.setUp(
                    videoUrl, true,
                    new File(PathUtils.getExternalAppCachePath()), null, "");
            videoPlayer.startPlayLogic();
        }

        if (lessonId != null && modelId != null)
            try {
                // Logging errors are caught so analytics cannot abort setup.
                AnalyticsLogger.logEvent2(String.format("AEL_SING回放模块页_%1$s_%2$s", lessonId, modelId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        toolCell.setUrls(url, type);

        tvGold.setText(extra);

        videoPlayer.setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.VideoAllCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                // types other than 1 and -1 play muted
                if (type != 1 && type != -1) {
                    videoPlayer.setNeedMute(true);
                }
            }
        });

        toolCell.setAutoCompleteCallback(new Utils.Consumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                try {
                    // The state is read before pausing so it reflects how playback ended. The UI
                    // resets for every state except 6.
                    int state = videoPlayer.getCurrentPlayer().getCurrentState();
                    videoPlayer.onVideoPause();
                    // 6: playback auto-completed
                    if (state != 6) {
                        videoPlayer.resetUi();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Mirrors player lifecycle into the tool cell. Start and pause both pause the cell. Stop
        // resets the player UI and marks the cell complete. Resume resyncs the cell to the
        // player's current position.
        videoPlayer.setLaPlayerCustomListener(new LifecycleCallbacks() {
            @Override
            public void onStart() {
                toolCell.synPause();
            }

            @Override
            public void onStop() {
                videoPlayer.resetUi();
                toolCell.synCompletion();
            }

            @Override
            public void onPause() {
                toolCell.synPause();
            }

            @Override
            public void onResume() {
                int progress = videoPlayer.getCurrentPositionWhenPlaying();
                toolCell.synPlay(progress);
            }
        });

        lessonLoader = CourseAwardPresenter.Companion.fromPieceBean(
                LessonDataHelper.buildAwardPieceWithAnimation(position, isAwardAnimation)
        );
    }

    @Override
    public void initListener() {
        videoPlayer.setVideoProgressListener((position, duration, curPlayTime, curDuration) -> {
        });


        // Taps on the player container show or hide the back button.
        videoPlayer.setContainerListener(view -> updateBackButton());

        // Requires a connection; offline it only shows a toast and stays. It opens the sing screen
        // again for the same position from the top activity, then leaves this screen.
        toolCell.setResetCallback(v -> {
            if (!NetworkUtils.isConnected()) {
                ToastHelper.showOtherToastRes(R.string.en_co_TG_287);
                return;
            }

            if (lessonId != null && modelId != null)
                try {
                    AnalyticsLogger.logEvent2(String.format("AEL_SING回放模块页_%1$s_%2$s_重唱", lessonId, modelId));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            AppRouter.openSing(ActivityUtils.getTopActivity(), position);
            onBackPressed();
        });

        // Requires a connection, then pauses the video before the award dialog. After the dialog,
        // if a next lesson item exists, a close dialog is shown and this screen finishes only when
        // it reports true. Otherwise the course finish plays, the cached lesson detail is dropped,
        // and the course screen opens.
        toolCell.setNextCallback(v -> {
            if (!NetworkUtils.isConnected()) {
                ToastHelper.showOtherToastRes(R.string.en_co_TG_287);
                return;
            }

            if (lessonId != null && modelId != null)
                try {
                    AnalyticsLogger.logEvent2(String.format("AEL_SING回放模块页_%1$s_%2$s_下一课", lessonId, modelId));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            if (videoPlayer != null) {
                videoPlayer.onVideoPause();
            }

            lessonLoader.showAwardDialog(it -> {
                LessonDetailBean.LessonInfoListBean info = LessonDataHelper.getLessonInfoAt(position + 1);
                if (info != null) {
                    LessonCloudCloseDialog.Companion.show(this, info.getFileType(), position + 1,
                            v1 -> {
                                if (v1) {
                                    finish();
                                }
                            });
                } else {
                    lessonLoader.playFinishCourse();
                    CacheMemoryStaticUtils.remove("LessonDetailBean");
                    Router.openCourse();
                }
            });

        });

        // Gives the back button normal and pressed images; a click leaves through onBackPressed.
        ButtonEffects.setDrawableImage(ivBack, R.drawable.en_co_nav_back, R.drawable.en_co_nav_back_press, v -> onBackPressed());
    }

    @Override
    public Resources getResources() {
        // Scales resources to an 890 pt design width, which the pt2Px margins above rely on.
        return AdaptScreenUtils.adaptWidth(super.getResources(), 890);
    }

    @Override
    public void onBackPressed() {
        // Does not call the superclass. Players are released at once, and finish runs on the main
        // handler 50 ms later with the scale transition.
        VideoPlayerManager.releaseAll();
        ThreadUtils.getMainHandler().postDelayed(() -> {
            finish();
            overridePendingTransition(R.anim.ba_ut_sutils_scale_in, R.anim.ba_ut_sutils_scale_out);
        }, 50);
        LogUtils.d("BackToCourseList", "SingResetActivity");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (delayedTask != null) delayedTask.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses both player keys, 2 and 1, whichever is active; onResume resumes the same two.
        VideoPlayerManager.pause(LaMultiControllerVideoPlayer.buildKey(2));
        VideoPlayerManager.pause(LaMultiControllerVideoPlayer.buildKey(1));
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoPlayerManager.resume(LaMultiControllerVideoPlayer.buildKey(1));
        VideoPlayerManager.resume(LaMultiControllerVideoPlayer.buildKey(2));
        // Each resume also toggles the back button. If it is fully visible it hides; otherwise it
        // shows and hides 3 s later.
        updateBackButton();
        if (lessonId != null)
            try {
                // The screen event is keyed only by lessonId and is skipped while that is null.
                AnalyticsLogger.logScreen("AEL_Sing_" + lessonId);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
