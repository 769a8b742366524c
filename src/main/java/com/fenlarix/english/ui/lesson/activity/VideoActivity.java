/*
 * Plays one video in one of two modes. Lesson mode is used when no url extra arrives: initData
 * reads the lesson at position from LessonDataHelper and fills the course fields. Playback then
 * waits until the player reports prepared and the cloud animation has ended. Content mode plays a
 * URL-decoded url directly. On completion, a lesson shows an award dialog and then offers the next
 * lesson or opens the course, while content mode shows a garland dialog. Each exit path shown here
 * calls onBackPressed, which reports tracking, releases the players and finishes after a short
 * delay, using the flags recordStats, finishOnBack and learnStatus that the exit helpers set
 * first.
 */
package com.fenlarix.english.ui.lesson.activity;

import com.blankj.utilcode.util.AdaptScreenUtils;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.common.lib.player.LaVideoPlayer;
import com.fenlarix.english.common.ui.cell.TranslationCloudCell;
import com.fenlarix.english.pay.R;
import com.fenlarix.english.ui.lesson.bean.LessonDetailBean;
import com.fenlarix.english.ui.lesson.dialog.GarlandDialog;
import com.fenlarix.english.ui.lesson.dialog.LessonCloudCloseDialog;
import com.fenlarix.english.ui.lesson.service.VoucherManager;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.CacheMemoryStaticUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.EncodeUtils;

import app.analytics.AnalyticsLogger;
import app.analytics2.EventTracker;
import app.lesson.course.award.CourseAwardPresenter;
import app.lesson.course.award.LessonDataHelper;
import app.common2.CourseProgressTracker;
import app.common2.LearningTracker;
import app.gift.Router;
import ui.touch.effect.ButtonEffects;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import kotlin.Unit;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/video")
public class VideoActivity extends BaseActivity {

    @BindView(com.fenlarix.english.R.id.player)
    public LaVideoPlayer videoPlayer;
    @BindView(R.id.cloud_cell)
    public TranslationCloudCell mCloudCell;
    @Autowired
    public String title = "";
    @Autowired(name = "position")
    public int position;
    @Autowired(name = "url")
    public String url;
    @Autowired(name = "name")
    public String name;
    /**
     * Playlist for the player; setupPlayer adds one entry with an empty title and the current url.
     */
    public List<Pair<String, String>> sources = new ArrayList<>();
    /**
     * Set when the cloud animation ends; with prepared it gates startPlaybackIfReady, so whichever
     * of the two events comes second starts playback.
     */
    public boolean videoReady = false;
    /**
     * Set only by the onPrepared callback, which is registered only in lesson mode.
     */
    public boolean prepared = false;
    public CourseProgressTracker lessonTracker;
    /**
     * Reset on every onResume, so onStop and the content duration events measure only the latest
     * foreground span.
     */
    public long startTime = 0L;
    /**
     * Stays null in content mode; the branches below test courseId == null to tell the modes
     * apart.
     */
    public Long courseId;
    public Long modelId;
    public String userId;
    public String sessionId;
    public String deviceId;
    public LessonDetailBean.LessonInfoListBean lessonInfo;
    /**
     * Last playback position in milliseconds; integer division by 1000 truncates, so 2500 ms
     * reports 2 seconds.
     */
    public int progressMillis = 0;
    // 是否记录学习时长
    public boolean recordStats = true;
    public boolean needsFetch = false;
    /**
     * Holds -1 until initData reads the lesson's isOk; exitWithRecord overwrites it with 2.
     */
    public int learnStatus = -1;
    public CourseAwardPresenter lessonNavigator;
    /**
     * Created only in content mode, so it stays null for lessons.
     */
    public VoucherManager voucherManager;
    /**
     * When true, onBackPressed logs the content exit event; both exit helpers clear it so
     * completion or an early exit does not log that event.
     */
    public boolean finishOnBack = true;

    @Override
    public int getLayoutId() {
        return com.fenlarix.english.R.layout.activity_player;
    }

    /**
     * Chooses the mode: an empty or null url means lesson mode, which needs a valid lesson at
     * position; any other url is a content video.
     */
    @Override
    public void initData() {
        if (TextUtils.isEmpty(url)) { // 课程
            // The animation starts before the lesson is checked, and lesson playback waits on it
            // through videoReady.
            showCloudCell();
            needsFetch = true;
            if (!LessonDataHelper.hasLessonInfoAt(position)) {
                // Leaving without a record suppresses watch-time and leave events for a lesson
                // that could not be loaded.
                exitWithoutRecord();
                return;
            }
            lessonInfo = LessonDataHelper.getLessonInfoAt(position);
            if (lessonInfo == null) {
                exitWithoutRecord();
                return;
            }

            courseId = LessonDataHelper.getCurrentLessonId();
            // isOk becomes learnStatus, which onBackPressed passes to onCourseFinished unless
            // completion replaces it with 2.
            learnStatus = lessonInfo.getIsOk();
            url = lessonInfo.getFileUrl();
            modelId = lessonInfo.getModelId();
            // userId, sessionId and deviceId receive the lesson, level and week names and go in
            // that order to every LearningTracker call.
            userId = LessonDataHelper.getCurrentLessonName();
            sessionId = LessonDataHelper.getCurrentLevelName();
            deviceId = LessonDataHelper.getCurrentWeekName();

            LearningTracker.trackEnterModule(courseId,
                    userId,
                    sessionId,
                    deviceId,
                    modelId,
                    lessonInfo.getModelName());

            // courseId must be set before this call, since setupPlayer uses it to decide whether
            // to hold playback until prepared.
            setupPlayer();
        } else { // 世界观
            EventTracker.Companion.track("Enter content learning");
            needsFetch = false;
            // The content url arrives URL-encoded and is decoded before it reaches the player.
            url = EncodeUtils.urlDecode(url);
            setupPlayer();
            try {
                // Failures creating or registering the lifecycle observer are logged, leaving
                // voucherManager null while the video still plays.
                voucherManager = new VoucherManager();
                getLifecycle().addObserver(voucherManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the url, wires the back button and completion listener, logs entry events, and builds
     * lessonNavigator from the award piece at position, even in content mode.
     */
    private void setupPlayer() {
        sources.add(Pair.create("", url));
        // The app's external cache directory is the File argument given to playFromList.
        File cover = new File(PathUtils.getExternalAppCachePath());
        videoPlayer.playFromList(sources, true, cover, "");
        videoPlayer.setClearLastThump(false);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        ButtonEffects.setDrawableImage(videoPlayer.getBackButton(),
                com.fenlarix.english.R.drawable.en_co_nav_back,
                com.fenlarix.english.R.drawable.en_co_nav_back_press,
                 v -> {
                    // Setting finishOnBack here makes a user tap on the back button log the
                    // content exit event.
                    finishOnBack = true;
                    onBackPressed();
                });

        if (courseId != null) {
            // In lesson mode the player prepares without starting; onPrepared then sets prepared,
            // and playback waits for videoReady too.
            videoPlayer.setStartAfterPrepared(false);
            videoPlayer.startPlayLogic();
            videoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
                @Override
                public void onPrepared(String url, Object... objects) {
                    LogUtils.e("onPrepared");
                    prepared = true;
                    startPlaybackIfReady();
                }
            });
        } else {
            videoPlayer.startPlayLogic();
        }
        videoPlayer.setAutoCompletionListener(new Utils.Consumer<Boolean>() {
            @Override
            public void accept(Boolean t) {

                handleLessonCompletion();
            }
        });
        if (courseId != null && modelId != null) {
            try {
                // With courseId 12 and modelId 5 the event name ends in "_12_5".
                AnalyticsLogger.logEvent2(String.format("AEL_课程模块页_%1$s_%2$s",
                        courseId, modelId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (courseId != null && lessonInfo != null && lessonTracker != null) {
            // Code 1001 here pairs with 1002 sent from onDestroy under the same three null checks.
            lessonTracker.sendDefaultOperateInfo(courseId,
                    lessonInfo.getLessonModelId(),
                    1001);
        }
        if (courseId == null) {
            try {
                AnalyticsLogger.logEvent2("AEL_世界观页");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        lessonNavigator = CourseAwardPresenter.Companion.fromPieceBean(LessonDataHelper.buildAwardPiece(position));
    }

    /**
     * Called from both onPrepared and the animation end; the call that finds both flags set starts
     * playback 100 ms later on the main thread.
     */
    private void startPlaybackIfReady() {
        if (prepared && videoReady) {
            ThreadUtils.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoPlayer.startAfterPrepared();
                }
            }, 100);
        }
    }

    private void showCloudCell() {
        if (mCloudCell != null) {
            mCloudCell.setVisibility(View.VISIBLE);
            mCloudCell.startAnimation();
            // The listener is a Kotlin function type, so the lambda must return Unit.INSTANCE.
            mCloudCell.setOnAnimationEndListener(() -> {
                videoReady = true;
                startPlaybackIfReady();
                return Unit.INSTANCE;
            });
        }
    }

    private void handleLessonCompletion() {
        if (courseId != null) {
            if (lessonTracker != null) {
                // Full progress (1.0) is reported before any dialog appears.
                lessonTracker.onVideoProgress(1.0, position);
            }
            // The next lesson is looked up before the dialog opens; null means this was the last
            // lesson.
            LessonDetailBean.LessonInfoListBean nextinfo =
                LessonDataHelper.getLessonInfoAt(position + 1);
            lessonNavigator.showAwardDialog(result -> {
                if (nextinfo != null) {
                    LessonCloudCloseDialog.Companion.show(VideoActivity.this,
                            nextinfo.getFileType(),
                            position + 1,
                            t -> {
                                // Only a true result leaves the activity; otherwise the player
                                // screen stays open.
                                if (t) {
                                    exitWithRecord();
                                }
                            });
                } else {
                    try {
                        lessonNavigator.playFinishCourse();
                        // Finishing the course and clearing the cached lesson detail share one
                        // try, so a failure there does not stop opening the course.
                        CacheMemoryStaticUtils.remove("LessonDetailBean");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Router.openCourse();
                    // exitWithRecord runs 1000 ms after Router.openCourse is called.
                    ThreadUtils.getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            exitWithRecord();
                        }
                    }, 1000);
                }
            });
        } else {
            // Content completion logs the event and time since the last onResume, notifies
            // voucherManager, and exits when the garland dialog calls back.
            EventTracker.Companion.track("Complete content learning");
            EventTracker.Companion.trackDuration("Stay time for content learning", startTime);
            if (voucherManager != null) {
                voucherManager.onContentCompleted();
            }
            GarlandDialog.Companion.show(this, new Utils.Consumer<Void>() {
                @Override
                public void accept(Void aVoid) {
                    exitWithRecord();
                }
            });
        }
    }

    /**
     * Makes onBackPressed report watch time and leave events, skip the content exit event, and
     * send status 2.
     */
    public void exitWithRecord() {
        recordStats = true;
        finishOnBack = false;
        // Status 2 is what onCourseFinished sends in onBackPressed when the lesson is completed
        // through this path.
        learnStatus = 2;
        onBackPressed();
    }

    /**
     * Called from initData before learnStatus is read, so onCourseFinished still gets -1 if
     * lessonTracker exists, while recordStats false suppresses the LearningTracker events.
     */
    public void exitWithoutRecord() {
        recordStats = false;
        finishOnBack = false;
        onBackPressed();
    }

    @Override
    public void initListener() {
        videoPlayer.setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> {
            // Updated on every tick in both modes; in lesson mode 30000 of 120000 ms reports 0.25,
            // and a zero duration yields NaN or infinity, since double division does not throw.
            progressMillis = currentPosition;

            if (courseId != null && lessonTracker != null) {
                lessonTracker.onVideoProgress((double) currentPosition / duration, position);
            }
        });
    }

    @Override
    public void initView2() {
        // Every use of lessonTracker in this class checks it for null.
        lessonTracker = CourseProgressTracker.newInstance();
    }

    @Override
    public Resources getResources() {
        // Scales resources so the screen width counts as 890 units.
        return AdaptScreenUtils.adaptWidth(super.getResources(), 890);
    }

    @Override
    public void onBackPressed() {
        // Each step has its own try, so a failing report or release never blocks the final finish;
        // super.onBackPressed is not called, so the delayed finish closes the activity.
        try {
            if (lessonTracker != null) {
                lessonTracker.onCourseFinished(position, learnStatus);
            }
            // lessonInfo is set only in lesson mode, so content videos never send these events.
            if (recordStats && lessonInfo != null) {
                LearningTracker.trackModuleVideoWatchTime(progressMillis / 1000,
                        courseId,
                        userId,
                        sessionId,
                        deviceId,
                        lessonInfo.getModelId(),
                        lessonInfo.getModelName());
                LearningTracker.trackLeaveModule(courseId,
                        userId,
                        sessionId,
                        deviceId,
                        lessonInfo.getModelId(),
                        lessonInfo.getModelName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (mCloudCell != null) {
                mCloudCell.stopAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Logged only for a user back press in content mode, not after the exit helpers.
            if (courseId == null && finishOnBack) {
                EventTracker.Companion.track("Exit content Learning");
                EventTracker.Companion.trackDuration("Stay time for content learning", startTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Releases every video GSYVideoManager holds, not just this player.
            GSYVideoManager.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ThreadUtils.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 50 ms later on the main thread, with a scale transition.
                    finish();
                    overridePendingTransition(com.fenlarix.english.R.anim.ba_ut_sutils_scale_in,
                            com.fenlarix.english.R.anim.ba_ut_sutils_scale_out);
                }
            }, 50);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sends the closing 1002 code that matches the 1001 sent from setupPlayer.
        if (courseId != null && lessonInfo != null && lessonTracker != null) {
            lessonTracker.sendDefaultOperateInfo(courseId,
                    lessonInfo.getLessonModelId(),
                    1002);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the timer read by onStop and the content duration events.
        startTime = System.currentTimeMillis();
        if (videoPlayer != null) {
            videoPlayer.onVideoResume();
        }
    }

    @Override
    public void onStop() {
        // Whole seconds since the last onResume: resumed at 10000 ms and stopped at 75500 ms gives
        // 65.
        long s = (System.currentTimeMillis() - startTime) / 1000;
        LogUtils.d("Statistic onStop", "VideoActivity stay =" + s);
        // Lesson mode reports watch position and foreground time on every stop.
        if (lessonInfo != null) {
            LearningTracker.trackModuleVideoWatchTime(progressMillis / 1000,
                    courseId,
                    userId,
                    sessionId,
                    deviceId,
                    lessonInfo.getModelId(),
                    lessonInfo.getModelName());
            LearningTracker.trackModuleTimeSpent(s,
                    courseId,
                    userId,
                    sessionId,
                    deviceId,
                    lessonInfo.getModelId(),
                    lessonInfo.getModelName());
        }
        super.onStop();
    }
}
