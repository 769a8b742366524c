/*
 * Runs a sing-along lesson module. It plays the lesson video while recording audio, and camera
 * video when that permission is granted. initData loads the lesson at the routed position and
 * starts the cloud animation. When the animation ends, initVideo sets up the player and requests
 * permissions, and the permission result starts playback and creates the recorder. Finishing,
 * whether the player stops or the finish button is tapped, reports score and progress and shows a
 * completion dialog. The dialog's callback either keeps the screen paused or closes it. Lifecycle
 * methods pause and resume the player and recorder together.
 */
package com.fenlarix.english.ui.lesson.activity;

import com.blankj.utilcode.util.AdaptScreenUtils;

import android.Manifest;
import android.content.res.Resources;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.NetworkUtils;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.lihang.ShadowLayout;
import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.R;
import com.fenlarix.english.common.lib.player.LaMultiControllerVideoPlayer;
import com.fenlarix.english.common.ui.cell.TranslationCloudCell;
import com.fenlarix.english.lib.media.camera.AutoFitTextureView;
import com.fenlarix.english.ui.lesson.bean.CourseAwardEffectPieceBean;
import com.fenlarix.english.ui.lesson.bean.LessonDetailBean;
import com.fenlarix.english.ui.lesson.cell.SingIndicatorCell;
import com.fenlarix.english.ui.lesson.cell.SingToolCell;
import com.fenlarix.english.ui.lesson.dialog.SingCompleteDialog;

import app.analytics.AnalyticsLogger;
import app.eventbus.AppEvents;
import app.eventbus.EventBusUtils;
import app.gift.ToastHelper;
import app.ui.callbacks.LifecycleCallbacks;
import app.permission.PermissionHelper;
import ui.touch.effect.ButtonEffects;
import app.video.VideoPlayerManager;
import app.lesson.course.award.DelayedTask;
import app.lesson.course.award.LessonDataHelper;
import app.lesson.course.train.SpeakingReporter;
import app.core.main.media.camera.outline.RoundOutlineProvider;
import app.camera.recorder.VideoRecorder;
import app.common2.CourseProgressTracker;
import app.common2.LearningTracker;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ColorUtils;

import kotlin.Unit;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 唱歌
 */
@Route(path = "/app/sing")
public class SingActivity extends BaseActivity {

    public static final int DEFAULT_POSITION = 0;
    /**
     * Index into LessonDataHelper's lesson list. The ARouter injector overwrites it from the
     * intent extra.
     */
    @Autowired(name = "position") public int position = DEFAULT_POSITION;
    @BindView(R.id.back) public ImageView ivBack;
    @BindView(R.id.videoView) public LaMultiControllerVideoPlayer videoPlayer;
    @BindView(R.id.camera_container) public ShadowLayout mCameraContainer;
    @BindView(R.id.texture) public AutoFitTextureView mAutoFitTextureView;
    @BindView(R.id.cell_tool) public SingToolCell toolCell;
    @BindView(R.id.cell_indicator) public SingIndicatorCell indicator;
    @BindView(com.fenlarix.english.pay.R.id.cloud_cell) public TranslationCloudCell mCloudCell;

    /**
     * Stays null until requestPermissions sees audio granted, so every use checks for null. A
     * restart builds a new recorder.
     */
    public VideoRecorder recorder;
    public CourseProgressTracker singManager;
    public List<Pair<String, String>> fileUrlPairs = new ArrayList<>();
    public Long userId;
    public Long modelId;
    public Long lessonModelId;
    public String traceId;
    public String courseId;
    public String traceSource;
    public LessonDetailBean.LessonInfoListBean lessonInfo;

    /**
     * Set from the lesson's award piece in initListener and passed to the completion dialog.
     */
    public boolean showAward;
    public long startTimeMillis = 0L;
    /**
     * Set only by exitWithoutReport, so onBackPressed skips the leave-module event for a lesson
     * that never loaded.
     */
    public boolean skipStatistics = false;

    /**
     * Drives the automatic slide-out of the back button three seconds after it slides in.
     */
    public DelayedTask hideTimer = DelayedTask.create();
    public YoYo.YoYoString slideInAnimator;
    public YoYo.YoYoString slideOutAnimator;

    /**
     * When true, onResume does not resume the player or recorder.
     */
    public Boolean isPaused = false;

    /**
     * Handed to SingCompleteDialog. A false result leaves the module at once, and true stores the
     * paused state so later resumes keep playback stopped.
     */
    public final Utils.Consumer<Boolean> permissionCallback = new Utils.Consumer<Boolean>() {
        @Override
        public void accept(Boolean data) {
            isPaused = data;
            if (!isPaused) {
                exitSing();
            }
        }
    };


    /**
     * 完成Sing
     */
    private void finishSing(boolean fromPlayer) {
        // Without a network it only shows a toast, so no reward, progress, log or dialog is
        // produced.
        if (!NetworkUtils.isConnected()) {
            ToastHelper.showOtherToastRes(R.string.en_co_TG_287);
            return;
        }
        // The player path comes from its stop callback, so only the button path pauses the video
        // here.
        if (!fromPlayer) {
            videoPlayer.onVideoPause();
        }

        try {
            if (userId != null && lessonModelId != null) {
                int score;
                // Any score text that is not an integer, such as an empty string, is treated as
                // 35.
                try {
                    score = Integer.parseInt(indicator.getScoreNumber());
                } catch (Exception e) {
                    score = 35;
                }
                // A score of 0 or below sends no reward request and no event.
                if (score > 0) {
                    SpeakingReporter.requestReward(userId, lessonModelId, score);
                    EventBusUtils.observeChannel(AppEvents.stringEvents).post("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (singManager != null) {
            // Reports progress 1.0 for this position, marking the module complete whatever the
            // player's actual position is.
            singManager.onVideoProgress((double) 1, position);
        }

        try {
            if (userId != null && modelId != null) {
                try {
                    if (fromPlayer) {
                        AnalyticsLogger.logEvent2(String.format("AEL_SING模块页_%1$s_%2$s_播放完成", userId, modelId));
                    } else {
                        AnalyticsLogger.logEvent2(String.format("AEL_SING模块页_%1$s_%2$s_点击完成", userId, modelId));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With a recorder, the dialog gets its output path and mode before stopAsync saves the
        // file. Without one, it gets a null path and mode -1.
        if (recorder != null) {
            SingCompleteDialog.Companion.show(indicator.getScoreNumber(), recorder.getOutputPath(), recorder.getConfig().getMode(), position, showAward, fromPlayer, permissionCallback);
            // 保存视频文件
            recorder.stopAsync();
        } else {
            SingCompleteDialog.Companion.show(indicator.getScoreNumber(), null, -1, position, showAward, fromPlayer, permissionCallback);
        }
    }

    /**
     * 初始化数据
     */
    @Override public void initData() {
        // A missing lesson exits through exitWithoutReport, so no enter or leave tracking is sent.
        if (!LessonDataHelper.hasLessonInfoAt(position)) {
            exitWithoutReport();
            return;
        }

        lessonInfo = LessonDataHelper.getLessonInfoAt(position);
        if (lessonInfo == null) {
            exitWithoutReport();
            return;
        }
        userId = LessonDataHelper.getCurrentLessonId();
        modelId = lessonInfo.getModelId();
        lessonModelId = lessonInfo.getLessonModelId();

        // 获取课程信息
        traceId = LessonDataHelper.getCurrentLessonName();
        courseId = LessonDataHelper.getCurrentLevelName();
        traceSource = LessonDataHelper.getCurrentWeekName();

        // 进入模块
        LearningTracker.trackEnterModule(userId, traceId, courseId, traceSource, lessonInfo.getModelId(), lessonInfo.getModelName());
        // Video setup is deferred until the cloud animation ends.
        showCloudCell();
    }

    /**
     * 初始化监听事件
     */
    @Override public void initListener() {
        // Forwards each score update as operation 1004, with the pair's first value and its second
        // value as text.
        indicator.setCallbackScore(scorePair -> {
            try {
                if (singManager != null && userId != null && modelId != null) {
                    singManager.sendOperateInfo(userId, modelId, 1004,
                            scorePair.first, String.valueOf(scorePair.second));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // 播放器监听
        videoPlayer.setVideoProgressListener((progress, secProgress, currentPosition, duration) -> {
            try {
                indicator.setIndicator(progress);
                // The division is done in double, so a zero duration gives infinity or NaN instead
                // of throwing. If singManager is still null, the call throws and the catch
                // swallows it.
                singManager.onVideoProgress(((double) currentPosition / duration), position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        videoPlayer.setContainerListener(v -> toggleBackButton());
        // Start and pause of the player both pause the recorder, resume resumes it, and stop
        // finishes the module as if played to the end.
        videoPlayer.setLaPlayerCustomListener(new LifecycleCallbacks() {

            @Override public void onStart() {
                if (recorder != null) {
                    recorder.pauseRecording();
                }
            }

            @Override public void onStop() {
                finishSing(true);
            }

            @Override public void onPause() {
                if (recorder != null) {
                    recorder.pauseRecording();
                }
            }

            @Override public void onResume() {
                if (recorder != null) {
                    recorder.resumeRecording();
                }
            }
        });

        // 工具栏点击事件
        toolCell.setFinishCallback(v -> finishSing(false));
        // A restart discards the current take and rewinds the video to 100. requestPermissions
        // then starts playback again and builds a fresh recorder with a new output file.
        toolCell.setRestartCallback(v -> {
            if (recorder != null) {
                recorder.stopAsyncAndReset();
            }
            // 回到初始位置
            videoPlayer.seekTo(100);
            videoPlayer.onVideoPause();
            // 重置星星
            indicator.reset();
            // 重新请求权限
            requestPermissions();
            // 埋点
            if (userId != null && modelId != null) {
                try {
                    AnalyticsLogger.logEvent2(String.format("AEL_SING模块页_%1$s_%2$s_重唱", userId, modelId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ButtonEffects.setDrawableImage(ivBack, R.drawable.en_co_nav_back, R.drawable.en_co_nav_back_press, v -> onBackPressed());

        // When no award piece exists, showAward stays false.
        CourseAwardEffectPieceBean piecePack = LessonDataHelper.buildAwardPiece(position);
        if (piecePack != null) {
            showAward = piecePack.awardAnimation;
        }
    }

    public void exitWithoutReport() {
        skipStatistics = true;
        onBackPressed();
    }


    @Override public void initView2() {
        // Creates the progress tracker that the progress, score and lifecycle callbacks report
        // through.
        singManager = CourseProgressTracker.newInstance();
    }

    @Override public int getLayoutId() {
        return R.layout.activity_sing;
    }


    /**
     * Ignored while either slide animation is running. A fully opaque button is treated as shown
     * and slides out. Otherwise it slides in and a slide-out is scheduled for 3000 ms later, with
     * any earlier schedule cancelled first.
     */
    private void toggleBackButton() {
        try {
            if (ivBack == null) {
                return;
            }
            if (slideInAnimator != null && slideInAnimator.isRunning()
                    || slideOutAnimator != null && slideOutAnimator.isRunning()) {
                return;
            }
            if (ivBack.getAlpha() == 1) {
                if (hideTimer != null) {
                    hideTimer.cancel();
                }
                slideOutAnimator = YoYo.with(Techniques.SlideOutUp).duration(300).playOn(ivBack);
            } else {
                slideInAnimator = YoYo.with(Techniques.SlideInDown).duration(300).playOn(ivBack);
                if (hideTimer != null) {
                    hideTimer.cancel();
                    hideTimer.schedule2(3000, aVoid -> {
                        if (ivBack != null) {
                            slideOutAnimator = YoYo.with(Techniques.SlideOutUp).duration(300).playOn(ivBack);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置资源的url列表，并初始化播放器
     */
    private void initVideo() {
        // Operation 1001 marks entry to the video. onDestroy sends 1002 for the same lesson model.
        if (singManager != null) {
            singManager.sendDefaultOperateInfo(userId, lessonInfo.getLessonModelId(), 1001);
        }
        String url = lessonInfo.getFileUrl();
        fileUrlPairs.add(Pair.create("", url));
        videoPlayer.setShowType(1);
        videoPlayer.setBackgroundColor(ColorUtils.getColor(R.color.black));
        videoPlayer.setVideoAllCallBack(new VideoAllCallBack());
        if (userId != null && modelId != null) {
            try {
                AnalyticsLogger.logEvent2(String.format("AEL_课程模块页_%1$s_%2$s", userId, modelId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Rounds the camera preview's corners, with the radius of 20 pt converted to pixels.
        mAutoFitTextureView.setOutlineProvider(new RoundOutlineProvider(AdaptScreenUtils.pt2Px(20.0F)));
        mAutoFitTextureView.setClipToOutline(true);
        videoPlayer.setProgressBar(false);
        videoPlayer.setPlayPosition(0);
        // Uses the external app cache directory as the player's cache location.
        videoPlayer.setUp(url, true, new File(PathUtils.getExternalAppCachePath()), null, "");
        requestPermissions();
    }

    private void logRecordAudioPermissionResult(boolean isGranted) {
        if (!isGranted && userId != null && modelId != null) {
            try {
                AnalyticsLogger.logEvent2(String.format("AEL_SING模块页_%1$s_%2$s_录音权限拒绝", userId, modelId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void logCameraPermissionResult(boolean isGranted) {
        if (!isGranted && userId != null && modelId != null) {
            try {
                AnalyticsLogger.logEvent2(String.format("AEL_SING模块页_%1$s_%2$s_相机权限拒绝", userId, modelId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each denial is logged on its own. The all-granted event is logged only when audio and camera
     * are both granted.
     */
    private void logPermissionResult(boolean audioGranted, boolean cameraGranted) {
        logRecordAudioPermissionResult(audioGranted);
        logCameraPermissionResult(cameraGranted);
        if (audioGranted && cameraGranted && userId != null && modelId != null) {
            try {
                AnalyticsLogger.logEvent2(String.format("AEL_SING模块页_%1$s_%2$s_所有权限允许", userId, modelId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void requestPermissions() {
        PermissionHelper permissionHelper = new PermissionHelper(this);
        // Playback starts whatever was granted. A missing audio grant returns before any recorder
        // is created. A camera grant shows the preview and selects mode 2, otherwise mode 0.
        permissionHelper.requestRecordAudio(showGuide -> {
            boolean isRecordAudioGranted = permissionHelper.isGranted(Manifest.permission.RECORD_AUDIO);
            boolean isCameraGranted = permissionHelper.isGranted(Manifest.permission.CAMERA);
            videoPlayer.startPlayLogic();
            logPermissionResult(isRecordAudioGranted, isCameraGranted);
            if (showGuide) {
                // When showGuide is true, the video is resumed after 500 ms.
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    videoPlayer.onVideoResume();
                }, 500);
            }
            if (!isRecordAudioGranted) {
                return;
            }
            if (isCameraGranted) {
                mCameraContainer.setVisibility(View.VISIBLE);
            }
            startRecording(isCameraGranted ? 2 : 0);
        });
    }

    /**
     * When the cell is absent, initVideo is not reached from here.
     */
    private void showCloudCell() {
        if (mCloudCell != null) {
            mCloudCell.setVisibility(View.VISIBLE);
            mCloudCell.playAnimation();
            mCloudCell.setOnAnimationEndListener(() -> {
                initVideo();
                return Unit.INSTANCE;
            });
        }
    }

    private void startRecording(int cameraMode) {
        // 拼接视频保存全路径
        String videoPath = PathUtils.getExternalAppFilesPath() + File.separator + UUID.randomUUID() + ".mp4";
        // 初始化录像机的预览控件和视频保存全路径
        recorder = new VideoRecorder.RecordConfig()
                .setTextureView(mAutoFitTextureView)
                .setMode(cameraMode)
                .setOutputPath(videoPath)
                .build();
        // 启动录像机
        recorder.stopRecording();
    }


    @Override public void onBackPressed() {
        // The leave event is sent only for a lesson that loaded and was not exited through
        // exitWithoutReport. The players are released after super.onBackPressed.
        if (!skipStatistics && lessonInfo != null) {
            LearningTracker.trackLeaveModule(userId, traceId, courseId, traceSource, lessonInfo.getModelId(), lessonInfo.getModelName());
        }
        if (mCloudCell != null) {
            mCloudCell.stopAnimation();
        }
        super.onBackPressed();
        VideoPlayerManager.releaseAll();
    }

    @Override public void onDestroy() {
        // Any exception is swallowed so that super.onDestroy still runs. Cancelling the timer
        // stops a pending slide-out from touching the back button.
        try {
            if (lessonInfo != null && userId != null) {
                if (singManager != null) {
                    singManager.sendDefaultOperateInfo(userId, lessonInfo.getLessonModelId(), 1002);
                }
            }
            if (hideTimer != null) {
                hideTimer.cancel();
            }
            if (recorder != null) {
                recorder.stopAsync();
                recorder.releaseRecorder();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override public void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
        }
        if (recorder != null) {
            recorder.pauseRecording();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarting the clock on every resume means onStop measures only the latest visible
        // period.
        startTimeMillis = System.currentTimeMillis();
        if (!isPaused) {
            if (videoPlayer != null) {
                videoPlayer.onVideoResume();
            }
            if (recorder != null) {
                recorder.resumeRecording();
                recorder.refreshPreview();
            }
        }
        // Runs on every resume, so the back button slides in, or out if it is already shown.
        toggleBackButton();
        if (userId != null) {
            try {
                AnalyticsLogger.logScreen("AEL_Sing_" + userId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override public void onStop() {
        // Integer division drops the milliseconds; for example, 125400 ms is recorded as 125
        // seconds.
        long time = (System.currentTimeMillis() - startTimeMillis) / 1000;
        LogUtils.d("Statistic onStop", "SingActivity stay =" + time);
        if (lessonInfo != null) {
            LearningTracker.trackModuleTimeSpent(time, userId, traceId, courseId, traceSource, lessonInfo.getModelId(), lessonInfo.getModelName());
        }
        super.onStop();
    }

    /**
     * 退出Sing
     */
    public void exitSing() {
        // Calls finish directly instead of onBackPressed, so the leave-module event is not sent on
        // this path.
        if (mCloudCell != null) {
            mCloudCell.stopAnimation();
        }
        VideoPlayerManager.releaseAll();
        finish();
    }


    @Override public Resources getResources() {
        // Scales resources so the layout is sized against a design width of 890.
        return AdaptScreenUtils.adaptWidth(super.getResources(), 890);
    }


    /**
     * Every callback is empty. It is registered in initVideo only to satisfy the player's
     * listener.
     */
    private class VideoAllCallBack implements com.shuyu.gsyvideoplayer.listener.VideoAllCallBack {

        @Override
        public void onStartPrepared(String url, Object... objects) {

        }


        @Override public void onAutoComplete(String url, Object... objects) {

        }

        @Override public void onComplete(String url, Object... objects) {

        }

        @Override public void onPlayError(String url, Object... objects) {

        }

        @Override public void onClickStop(String url, Object... objects) {

        }

        @Override public void onClickResume(String url, Object... objects) {

        }

        @Override public void onPrepared(String url, Object... objects) {

        }

    }
}
