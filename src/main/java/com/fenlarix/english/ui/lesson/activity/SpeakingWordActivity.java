/*
 * Runs the word-speaking lesson screen for the lesson at the injected position. initData checks
 * the cached lesson data, builds the story list and asks for permission; only after permission and
 * a cached config check does initContent create the presenter, adapter and pager. The presenter
 * then drives the screen through the SpeakingView callbacks, which update the toolbar, network
 * cell, indicator and star effect. When an item completes, the screen either schedules an
 * automatic page advance or, on the last story, reports scores and shows the award flow. The
 * storiesLoaded flag, set from the permission result, gates the presenter work in onResume, onStop
 * and onDestroy, while tracking calls record entry, time spent and exit.
 */
package com.fenlarix.english.ui.lesson.activity;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Handler;
import android.text.SpannableString;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.R;
import com.fenlarix.english.common.lib.dialog.LoadingLandscapeDialog;
import com.fenlarix.english.common.lib.transformer.DepthPageTransformer;
import com.fenlarix.english.common.ui.cell.TranslationCloudCell;
import com.fenlarix.english.ui.lesson.adapter.SpeakingAdapter;
import com.fenlarix.english.ui.lesson.bean.LessonDetailBean;
import com.fenlarix.english.ui.lesson.bean.SpeakingStoryBean;
import com.fenlarix.english.ui.lesson.cell.AwardToolsCell;
import com.fenlarix.english.ui.lesson.cell.SpeakingWordIndicatorCell;
import com.fenlarix.english.ui.lesson.cell.SpeakingWordNetworkCell;
import com.fenlarix.english.ui.lesson.cell.SpeakingWordToolbarCell;
import com.fenlarix.english.ui.lesson.cell.StarDynamicEffectOptimizedCell;
import com.fenlarix.english.ui.lesson.dialog.LessonCloudCloseDialog;
import com.fenlarix.english.ui.lesson.listener.impl.SpeakingOnPageChangeCallback;
import com.fenlarix.english.ui.lesson.viewmodel.OperateInfoViewModel;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.CacheMemoryStaticUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import app.analytics.AnalyticsLogger;
import app.common2.CourseProgressTracker;
import app.common2.LearningTracker;
import app.splash.ConfigLoader;
import app.permission.PermissionHelper;
import ui.touch.effect.ButtonEffects;
import app.gift.Router;
import app.gift.ViewLayoutUtils;
import base.util.logging.AppManager;
import app.ui.callback.dialog.ItemInfo;
import app.feed.model.SpeakingType;
import app.lesson.callback.SpeakingView;
import app.lesson.callback.SpeakingViewListener;
import app.lesson.course.train.SpeakingReporter;
import app.lesson.course.train.SpeakingPresenter;
import app.lesson.course.award.CourseAwardPresenter;
import app.lesson.course.award.LessonDataHelper;
import app.lesson.course.award.SlideBannerAnimator;

import kotlin.Unit;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
@Route(path = "/app/speaking/word")
public class SpeakingWordActivity extends BaseActivity implements SpeakingViewListener, SpeakingView {

    /**
     * Filled from the "position" intent extra by the ARouter injector. It indexes the cached
     * lesson list in LessonDataHelper, selects the award piece and the next lesson (position + 1),
     * and is passed to the page-change callback and to onCourseFinished.
     */
    @Autowired(name = "position")
    public int position;

    @BindView(R.id.cell_indicator)
    public SpeakingWordIndicatorCell indicator;
    @BindView(R.id.cell_toolbar)
    public SpeakingWordToolbarCell toolbar;
    @BindView(R.id.view_pager)
    public ViewPager2 viewPager;
    @BindView(R.id.fl_nav)
    public FrameLayout flNavigation;
    @BindView(com.fenlarix.english.pay.R.id.iv_nav_back)
    public ImageView iv_nav_back;
    @BindView(R.id.dynamic_effect)
    public StarDynamicEffectOptimizedCell dynamicEffectCell;
    @BindView(R.id.award_tools2)
    public AwardToolsCell awardTools;
    @BindView(R.id.cell_network)
    public SpeakingWordNetworkCell network;
    @BindView(R.id.cl_root)
    public RelativeLayout cl_root;
    @BindView(com.fenlarix.english.pay.R.id.cloud_cell)
    public TranslationCloudCell mCloudCell;

    /**
     * Scoped to this activity by ViewModelProvider in initView2 and handed to SpeakingReporter
     * when score and error records are submitted.
     */
    public OperateInfoViewModel operateInfoViewModel;
    /**
     * Receives operate codes: 1001 when content is set up, 1004 for each score and 1002 on
     * destroy, plus onCourseFinished on back press.
     */
    public CourseProgressTracker operateInfoManager;

    public LessonDetailBean.LessonInfoListBean lessonInfo;
    public CourseAwardPresenter lessonDetailLoader;
    public long lessonId;
    /**
     * Stays -1 until initData copies lessonInfo.getIsOk(); finishLesson sets it to 2, and
     * onBackPressed passes the current value to onCourseFinished.
     */
    public int lessonStatus = -1;
    public String courseName;//当前课程名称
    public String courseType;//课程类别
    public String modelName;//当前周期名称

    public SpeakingAdapter adapter;
    public SlideBannerAnimator navigationController;
    public SpeakingPresenter presenter;
    /**
     * Shared by the presenter and by the navigation animator, both created in initContent.
     */
    public final Handler uiHandler = new Handler();  // 主线程的Handler
    public LoadingLandscapeDialog loadingDialog;

    /**
     * Posted from onComplete 600 ms after an item finishes. It moves one page forward with
     * animation only when the next index is below presenter.getItemCount(); for example, at index
     * 2 with 3 items nothing happens. onStop removes it again.
     */
    public final Runnable autoPageAdvanceTask = () -> {
        ViewPager2 pager = viewPager;
        if (pager != null && pager.getCurrentItem() + 1 < presenter.getItemCount()) {
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        }
    };
    /**
     * Set from the permission result before initContent runs inside the config callback, so
     * presenter can still be null while this is true; the presenter null checks in onResume and
     * onStop cover that window.
     */
    public boolean storiesLoaded = false;
    /**
     * Written in onResume; onStop subtracts it to get the time spent on screen.
     */
    public long resumeTimeMillis = 0L;

    @Override
    public int getLayoutId() {
        return R.layout.activity_speaking_word;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void showResult(boolean success, String feedback) {
        // On success the network cell shows the feedback and swiping is enabled; on failure the
        // presenter resets the current item and swiping is disabled. Any exception is printed and
        // swallowed.
        try {
            if (success) {
                if (network != null) network.showState(true, feedback);
                setLocked(true);
            } else {
                if (presenter != null) {
                    presenter.resetItemState();
                }
                if (network != null) network.showState(false, feedback);
                setLocked(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void waitForStories(List<SpeakingStoryBean> stories) {
        // initContent runs only when the cached config check reports a code of zero or more; a
        // negative code leaves the screen without pager content.
        ConfigLoader.checkCachedConfig(code -> {
            if (code >= 0) {
                initContent(stories);
            }
        });
    }

    @Override
    public void showHighlightText(SpannableString content) {
        // Each toolbar-backed callback returns early when the toolbar field is null, which is the
        // case once the view binding has been unbound.
        if (toolbar == null) return;
        toolbar.setContent(content);
    }

    @Override
    public void showLoading() {
        if (toolbar == null) return;
        toolbar.resetRecorder();
    }

    @Override
    public void hideLoading() {
        if (toolbar == null) return;
        toolbar.resetPlayStandard();
    }

    @Override
    public void setLocked(boolean required) {
        // The flag goes straight to setUserInputEnabled, so true allows swiping and false blocks
        // it.
        if (viewPager != null) viewPager.setUserInputEnabled(required);
    }

    @Override
    public void showMessage(String info) {
        if (toolbar == null) return;
        toolbar.setContent(info);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        //1、从缓存中获取课程列表信息
        if (!LessonDataHelper.hasLessonInfoAt(position)) {
            onEvaluationStart();
            return;
        }
        lessonId = LessonDataHelper.getCurrentLessonId();
        lessonInfo = LessonDataHelper.getLessonInfoAt(position);
        // 2. 判断 lessonInfo 是否为空
        if (lessonInfo == null) {
            onEvaluationStart();
            return;
        }
        lessonStatus = lessonInfo.getIsOk();
        courseName = LessonDataHelper.getCurrentLessonName();
        courseType = LessonDataHelper.getCurrentLevelName();
        modelName = LessonDataHelper.getCurrentWeekName();
        LearningTracker.trackEnterModule(lessonId, courseName, courseType, modelName, lessonInfo.getModelId(), lessonInfo.getModelName());
        //2、构建跟读数据
        List<SpeakingStoryBean> stories = LessonDataHelper.buildLessonStories(lessonId, lessonInfo);
        // 1. 判断跟读数据是否为空
        if (CollectionUtils.isEmpty(stories)) {
            onEvaluationStart();
            return;
        }
        if (mCloudCell != null) {
            mCloudCell.setVisibility(View.VISIBLE);
            mCloudCell.show();
        }
        //3、检查权限
        ItemInfo itemInfo = null;
        if (lessonInfo != null) {
            itemInfo = new ItemInfo("course", courseType,
                    modelName,
                    courseName,
                    lessonId,
                    lessonInfo.getModelName(),
                    lessonInfo.getModelId()
            );
        }
        // The callback sets storiesLoaded from the result before any content exists; a denial ends
        // the screen through onEvaluationStart.
        new PermissionHelper(this).requestWithContent(itemInfo, hasPermission -> {
            storiesLoaded = hasPermission;
            if (hasPermission) {
                waitForStories(stories);
                setupCloudCell();
            } else {
                onEvaluationStart();
            }
        });
    }

    @Override
    public void onEvaluationStart() {
        // Used by initData for every invalid-data and denied-permission path. It ends the screen
        // without the leave tracking and reward request that onBackPressed performs.
        if (mCloudCell != null) mCloudCell.hide();
        finish();
        AppManager.afterFinish(this);
    }

    @Override
    public void onEvaluationEnd() {
        try {
            // Skipped while the activity is finishing. loadingDialog exists only after initContent
            // has run, and any exception is printed and swallowed.
            if (!isFinishing())
                loadingDialog.showLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView2() {
        // ViewModel初始化
        operateInfoViewModel = new ViewModelProvider(this).get(OperateInfoViewModel.class);
        // 初始化页面操作数据
        operateInfoManager = CourseProgressTracker.newInstance();
    }

    @Override
    public void dismissDialog() {
        try {
            loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupCloudCell() {
        // The lambda returns Unit.INSTANCE because the Kotlin function type expects a Unit result
        // when it is called from Java.
        mCloudCell.setOnClickAction(() -> Unit.INSTANCE);
    }

    @Override
    public void showRecordingStart() {
        if (toolbar == null) return;
        toolbar.resetPlaySelf();
    }

    @Override
    public void showScore(int score) {

    }

    @Override
    public void onScoreUpdate(int score) {
        // The presenter shows the score, is notified that the item is finished, and the award
        // tools are hidden, all only after the star effect reports completion. If
        // dynamicEffectCell is null, those three steps do not run.
        awardTools.updateStar(score);
        if (dynamicEffectCell != null) {
            dynamicEffectCell.playStarEffect(score, (lottie) -> {
                presenter.showScore(score);
                presenter.notifyFinished();
                awardTools.hide();
            });
        }
        //操作记录收集
        try {
            // Code 1004 carries the 1-based item number and the score as text; for example, index
            // 0 with score 80 sends 1 and "80".
            if (operateInfoManager != null && lessonInfo != null && presenter != null) {
                operateInfoManager.sendOperateInfo(
                        lessonId,
                        lessonInfo.getModelId(),
                        1004,
                        presenter.getCurrentIndex() + 1,
                        String.valueOf(score)
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every resource lookup in this activity goes through AdaptScreenUtils.adaptWidth with 890 applied to the base
     * resources.
     */
    @Override
    public Resources getResources() {
        return AdaptScreenUtils.adaptWidth(super.getResources(), 890);
    }

    @Override
    public void showRecordingStop() {
        if (toolbar == null) return;
        toolbar.clickPlayStandard();
    }

    @Override
    public void showPlaybackStart() {
        if (toolbar == null) return;
        toolbar.clickPlaySelf();
    }


    @Override
    public void onProgressUpdate(int now, int total) {
        // Updates with now at zero are ignored, so the indicator keeps the 1 it was given by
        // indicator.init in initContent.
        if (now > 0) indicator.setIndicator(now, total);
    }

    @Override
    public void showPlaybackStop() {
        if (toolbar == null) return;
        toolbar.clickRecorder();
    }

    @Override
    public void onBackPressed() {
        // Back press records course completion, tracks leaving the module, requests the reward and
        // hides the cloud cell, in that order, before super finishes the screen.
        if (operateInfoManager != null) {
            operateInfoManager.onCourseFinished(position, lessonStatus);
        }
        if (lessonInfo != null) {
            LearningTracker.trackLeaveModule(lessonId, courseName, courseType, modelName, lessonInfo.getModelId(), lessonInfo.getModelName());
        }
        reportLessonExit();
        if (mCloudCell != null) mCloudCell.hide();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Code 1002 and presenter.destroy happen only when permission was granted; lessonInfo is
        // always set by then, because initData returns earlier otherwise.
        if (storiesLoaded) {
            if (lessonInfo != null) operateInfoManager.sendDefaultOperateInfo(lessonId, lessonInfo.getLessonModelId(), 1002);
            if (presenter != null) presenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTimeMillis = System.currentTimeMillis();
        // Each time the screen returns to the foreground, the presenter resumes and replays the
        // original audio.
        if (storiesLoaded) {
            if (presenter != null) {
                presenter.resume();
                presenter.playOriginal();
            }
        }
    }

    @Override
    public void onStop() {
        long stayDuration = System.currentTimeMillis() - resumeTimeMillis;
        // Integer division drops the remainder; for example, 75,400 ms becomes 75 s.
        long stayDurationSec = stayDuration / 1000;
        LogUtils.d("Statistic onStop", "SpeakingWordActivity stay =" + stayDurationSec);
        if (lessonInfo != null) {
            LearningTracker.trackModuleTimeSpent(stayDurationSec, lessonId, courseName, courseType, modelName, lessonInfo.getModelId(), lessonInfo.getModelName());
        }
        if (storiesLoaded) {
            try {
                // Stops the pending navigation hide and any queued auto-advance so neither fires
                // while the screen is stopped. Exceptions here are printed and swallowed.
                navigationController.cancelHide();
                if (viewPager != null) viewPager.removeCallbacks(autoPageAdvanceTask);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (presenter != null) presenter.stop();
        }
        super.onStop();
    }

    /**
     * Called only from onComplete on the last story; it submits both the score records and the
     * error records for this lesson module.
     */
    private void reportLessonStay() {
        try {
            if (lessonInfo != null) {
                SpeakingReporter.submitScoreRecords(
                        lessonId,
                        lessonInfo.getLessonModelId(),
                        presenter.getScoreRecords(),
                        operateInfoViewModel
                );
                SpeakingReporter.reportErrorRecords(
                        lessonId,
                        lessonInfo.getLessonModelId(),
                        presenter.getErrorRecords(),
                        operateInfoViewModel
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from onBackPressed and finishLesson; it requests the reward using the presenter's
     * attempt and scored counts.
     */
    private void reportLessonExit() {
        try {
            if (lessonInfo != null && presenter != null) {
                SpeakingReporter.requestRewardWithCount(
                        lessonId,
                        lessonInfo.getLessonModelId(),
                        presenter.getAttemptCount(),
                        presenter.getScoredCount()
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({
            R.id.cl_root,
            R.id.view_pager,
            R.id.btn_action,
            R.id.btn_share,
            R.id.btn_play
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Taps on the root or the pager toggle the navigation bar.
            case R.id.cl_root:
            case R.id.view_pager:
                if (navigationController != null) navigationController.toggle();
                break;
            case R.id.btn_action:
                // DebouncingUtils.isValid with 1000 ms gates each button on its own, on top of ButterKnife's
                // debouncing. A click before initContent, while presenter is still null, is
                // ignored.
                if (presenter != null && DebouncingUtils.isValid(view, 1000L)) {
                    File file = presenter.getAudioFiles().get(presenter.getCurrentIndex());
                    if (file == null) {
                        return;
                    }
                    if (adapter != null) adapter.startRecording(presenter.getCurrentIndex());
                }
                break;
            case R.id.btn_share:
                if (DebouncingUtils.isValid(view, 1000L)) {
                    // adapter is set only in initContent, together with presenter, so a click
                    // before that does nothing.
                    if (adapter != null) adapter.onPlayComplete(presenter.getCurrentIndex());
                }
                break;
            case R.id.btn_play:
                if (DebouncingUtils.isValid(view, 1000L)) {
                    if (adapter != null) adapter.stopRecording(presenter.getCurrentIndex());
                }
                break;
        }
    }

    /**
     * Precondition: stories is non-empty. The adapter starts with only the first story in
     * autoLoaded while also holding the full list; later stories are added through
     * presenter.showNextStory, and the indicator starts at 1 of stories.size().
     */
    private void initContent(List<SpeakingStoryBean> stories) {
        presenter = new SpeakingPresenter(this, uiHandler);
        presenter.setLessonId(lessonId);
        loadingDialog = LoadingLandscapeDialog.createDefault();
        List<SpeakingStoryBean> autoLoaded = new ArrayList<>();
        autoLoaded.add(stories.get(0));
        indicator.init(1, stories.size());
        adapter = new SpeakingAdapter(this, presenter, autoLoaded, stories, this, SpeakingType.SPEAKING_WORD);
        adapter.setOnItemClickListener((view, position) -> navigationController.toggle());
        presenter.setAdapter(adapter);
        viewPager.setAdapter(adapter);
        // Keeps one neighbouring page on each side attached to the pager.
        viewPager.setOffscreenPageLimit(1);
        // this.position is the lesson position, not a page index; the lambda just above has a
        // parameter with the same name.
        viewPager.registerOnPageChangeCallback(new SpeakingOnPageChangeCallback(presenter, this.position));
        viewPager.setUserInputEnabled(true);
        viewPager.setPageTransformer(new DepthPageTransformer());
        navigationController = new SlideBannerAnimator(flNavigation, uiHandler);
        // The navigation bar is scheduled to hide as soon as content is created; onStop cancels
        // that hide.
        navigationController.scheduleHide();
        if (presenter != null) presenter.create();
        // 激活页面的数据统计
        try {
            if (lessonInfo != null) {
                // The event name is built from lessonId and the module id.
                String reportEvent = String.format("AEL_课程模块页_%1$s_%2$s", lessonId, lessonInfo.getModelId());
                AnalyticsLogger.logEvent2(reportEvent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //页面进入记录
        if (lessonInfo != null) operateInfoManager.sendDefaultOperateInfo(lessonId, lessonInfo.getLessonModelId(), 1001);
        if (toolbar != null) toolbar.init(presenter);

        //界面尺寸适配
        int width = ScreenUtils.getAppScreenWidth() - AdaptScreenUtils.pt2Px(320.0F) - AdaptScreenUtils.pt2Px(120.0F);
        int height = (int) (width / 1.778f);
        height = Math.max(AdaptScreenUtils.pt2Px(220.0F), height);
        height = Math.min(AdaptScreenUtils.pt2Px(300.0F), height);
        ViewLayoutUtils.setViewSize(viewPager, width, height);
        ViewLayoutUtils.setViewSize(toolbar, AdaptScreenUtils.pt2Px(280.0F), height);
        ButtonEffects.setDrawableImage(iv_nav_back, R.drawable.en_co_nav_back, R.drawable.en_co_nav_back_press, v -> onBackPressed());
        // Built from the cached award piece at this lesson position; onComplete uses it to show
        // the award dialog.
        lessonDetailLoader = CourseAwardPresenter.Companion.fromPieceBean(LessonDataHelper.buildAwardPiece(position));
    }

    @Override
    public void onComplete() {
        // Compares against the total story count, not the loaded item count, to detect the last
        // story of the lesson.
        if (presenter.getCurrentIndex() == presenter.getStoryCount() - 1) {
            presenter.setPlayLocked(true);
            reportLessonStay();
            LessonDetailBean.LessonInfoListBean nextLesson = LessonDataHelper.getLessonInfoAt(position + 1);
            //弹出奖励界面
            lessonDetailLoader.showAwardDialog(ok -> {
                // If a next lesson exists, the close dialog offers position + 1 and the screen
                // finishes only when ok2 is true. Otherwise the course finish is played and the
                // course screen opens.
                if (nextLesson != null) {
                    LessonCloudCloseDialog.Companion.show(this, nextLesson.getFileType(), position + 1, ok2 -> {
                        if (ok2) finishLesson();
                    });
                } else {
                    try {
                        lessonDetailLoader.playFinishCourse();
                        // CacheMemoryStaticUtils.remove is called with "LessonDetailBean" only when there is no next
                        // lesson; an exception from it or from playFinishCourse is swallowed so
                        // navigation still happens.
                        CacheMemoryStaticUtils.remove("LessonDetailBean");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Router.openCourse();
                    finishLesson();
                }
            });
        } else {
            // If the user is on the last loaded item but not the last story, the next story is
            // appended so the advance has a page. For example, with 5 stories and 2 loaded, index
            // 1 appends one, and after 600 ms the pager moves to index 2. Removing the callback
            // first keeps only one advance pending.
            if (presenter.getCurrentIndex() == presenter.getItemCount() - 1) {
                presenter.showNextStory(presenter.getCurrentIndex());
            }
            if (viewPager != null) {
                viewPager.removeCallbacks(autoPageAdvanceTask);
                viewPager.postDelayed(autoPageAdvanceTask, 600);
            }
        }
    }

    public void finishLesson() {
        if (mCloudCell != null) mCloudCell.hide();
        // Set before reportLessonExit and finish; no later code in this class reads it.
        lessonStatus = 2;
        reportLessonExit();
        finish();
        AppManager.afterFinish(this);
    }

    @Override
    public void showVolume(int result, float volume) {
        if (toolbar == null) return;
        // Only the volume reaches the toolbar, as recorder progress.
        toolbar.setRecorderProgress(volume);
    }
}
