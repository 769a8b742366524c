/*
 * Runs one Cocos lesson module inside a web page hosted by a WebFragment and connects that page to
 * native code. On ON_CREATE the delegate finds the lesson at lessonIndex through LessonDataHelper
 * and exits the activity if the lesson or its local index file is missing. Otherwise it builds the
 * WebConfig, the AndroidInterface bridge object and the EvaluationManager. Events from the page
 * arrive through the LessonAudioListener and drive the loading overlay, star rewards, the
 * orientation sensor and the end-of-lesson flow, while messages to the page go through
 * CocosViewModel. bindViews must run before ON_CREATE, because setup writes to the back button and
 * award views.
 */
package com.fenlarix.english.ui.cocos;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;

import com.just.agentweb.AgentWebConfig;
import com.fenlarix.component.web.LaJsNativePlugin;
import com.fenlarix.component.web.LaUrlConfig;
import com.fenlarix.component.web.WebConfig;
import com.fenlarix.component.web.WebFragment;
import com.fenlarix.english.common.lib.view.CoolIndicatorLayout;
import com.fenlarix.english.common.ui.cell.TranslationCloudCell;
import com.fenlarix.english.pay.R;
import com.fenlarix.english.ui.lesson.bean.LessonDetailBean;
import com.fenlarix.english.ui.lesson.cell.AwardToolsCell;
import com.fenlarix.english.ui.lesson.cell.StarDynamicEffectOptimizedCell;
import com.fenlarix.english.ui.lesson.dialog.LessonCloudCloseDialog;
import com.fenlarix.english.ui.lesson.service.AndroidInterface;

import app.analytics.AnalyticsLogger;
import component.web.WebManager;
import app.gift.Router;
import app.ui.callback.dialog.ItemInfo;
import app.sensor.OrientationController;
import ui.touch.effect.ButtonEffects;
import app.refresh.WebViewClientBase;
import app.lesson.course.award.CourseAwardPresenter;
import app.lesson.course.award.LessonDataHelper;
import app.lesson.callback.LessonAudioListener;
import app.lesson.course.train.SpeakingReporter;
import app.evaluation.CocosEvaluationListener;
import app.evaluation.EvaluationManager;
import app.common2.CourseProgressTracker;
import app.common2.LearningTracker;
import shared.device.sensor.motion.callback.SensorListener;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.CacheMemoryStaticUtils;

import kotlin.Unit;

/**
 * Cocos 课程模块
 */
public class CocosLessonDelegate implements CocosDelegate {
  public CocosActivity activity;
  public EvaluationManager evaluationManager;
  public CocosViewModel viewModel;
  public CourseProgressTracker statsTracker;
  public long lessonId;
  public LessonDetailBean.LessonInfoListBean lessonInfo;
  public int lessonIndex;
  /**
   * Stays -1 until onCreate copies the lesson's isOk value, and is passed to onCourseFinished when
   * the user leaves through goBack.
   */
  public int lessonOkState = -1;
  public String moduleName;
  public String lessonName;
  public String weekName;
  public String levelName;

  public LinearLayout contentLayout;
  public ImageView backButton;
  public TranslationCloudCell translationCell;
  public StarDynamicEffectOptimizedCell starEffectCell;
  public AwardToolsCell awardCell;

  public ItemInfo evaluationListener;
  public AndroidInterface androidInterface;

  /**
   * Key of the registered WebConfig; the evaluation listener and every callJs use it to address
   * this page.
   */
  public String uniqueId;
  /**
   * Created when the page reports onFinish and dropped when it reports onStart; onPause stops it
   * and onResume restarts it while it exists, and its readings go to motionListener.
   */
  public OrientationController cloudDialog;

  public CourseAwardPresenter progressTracker;
  public WebFragment webFragment = null;

  /**
   * pageLoaded is set by the 5000 ms fallback timer or 500 ms after the page first plays audio;
   * loadingFinished makes finishLoading run its body once, so the overlay hide and the loaded
   * notice are not repeated.
   */
  public boolean loadingFinished;
  public boolean pageLoaded;

  public CocosLessonDelegate(CocosActivity activity, int lessonIndex, ItemInfo evaluationListener) {
    this.activity = activity;
    this.lessonIndex = lessonIndex;
    this.evaluationListener = evaluationListener;
  }

  public void bindViews(LinearLayout contentLayout, ImageView backButton, TranslationCloudCell translationCloudCell,
                        StarDynamicEffectOptimizedCell starDynamicEffectOptimizedCell, AwardToolsCell awardToolsCell) {
    this.contentLayout = contentLayout;
    this.backButton = backButton;
    this.translationCell = translationCloudCell;
    this.starEffectCell = starDynamicEffectOptimizedCell;
    this.awardCell = awardToolsCell;
  }

  /**
   * Builds and registers the page for the lesson index file, adds its fragment to R.id.root, then
   * fills the bridge object with lesson metadata. onCreate must already have set viewModel,
   * lessonId and lessonInfo, and the next lesson's ids are set only when a following lesson
   * exists.
   */
  @SuppressLint("ClickableViewAccessibility")
  private void setupWebView(String lesson) {
    androidInterface = new AndroidInterface();
    LaJsNativePlugin plugin = new LaJsNativePlugin("tiGo", androidInterface);
    WebConfig.Builder builder = new WebConfig.Builder();
    builder.setUrl(LaUrlConfig.create(2, lesson));
    builder.setJsNativePlugin(plugin);
    builder.setCustomIndicator(new CoolIndicatorLayout(activity));
    builder.setWebViewClient(webViewClient);

    WebConfig webConfig = builder.builder();
    final WebManager webManager = WebManager.getInstance();
    webManager.register(webConfig);
    uniqueId = webConfig.getUnique();

    FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
    webFragment = WebFragment.newInstance(webConfig);
    fragmentTransaction.add(R.id.root, webFragment);
    fragmentTransaction.commit();

    androidInterface.setLessonId(lessonId);
    androidInterface.setLessonModuleId(lessonInfo.getLessonModelId());
    androidInterface.setModuleId(lessonInfo.getModelId());
    androidInterface.setPackageId(LessonDataHelper.getCurrentPackageId());
    androidInterface.setPosition(lessonIndex);
    androidInterface.setLevelName(levelName);
    androidInterface.setWeekName(weekName);
    androidInterface.setLessonName(lessonName);
    androidInterface.setModuleName(moduleName);
    LessonDetailBean.LessonInfoListBean next = LessonDataHelper.getLessonInfoAt(lessonIndex + 1);
    if (next != null) {
      androidInterface.setNextLessonModelId(next.getLessonModelId());
      androidInterface.setNextModelId(next.getModelId());
    }
    // config bridge
    viewModel.setBridge(webManager);
    viewModel.setUniqueId(webConfig.getUnique());

    // The listener sends evaluation results back through the same WebManager and unique key, and
    // because it and the manager refer to each other, setManager has to follow the manager's
    // construction.
    CocosEvaluationListener evaluationListener = new CocosEvaluationListener(webManager, uniqueId, this);

    evaluationManager = new EvaluationManager(evaluationListener, null);
    // Evaluation results also reach the ItemInfo passed to the constructor.
    evaluationManager.setResultListener(this.evaluationListener);
    evaluationListener.setManager(evaluationManager);
    androidInterface.setCallback(nativeCallback);
    androidInterface.setEvaluationManager(evaluationManager);
    androidInterface.setViewModel(viewModel);

    if (lessonInfo != null) {
      try {
        AnalyticsLogger.logEvent2(String.format("AEL_课程模块页_%1$s_%2$s", lessonId, lessonInfo.getModelId()));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    if (lessonInfo != null && statsTracker != null) {
      // Paired with the same call using 1002 in onDestroy.
      statsTracker.sendDefaultOperateInfo(lessonId, lessonInfo.getLessonModelId(), 1001);
    }
    if (lessonInfo != null) {
      // 模块 5 和 18 隐藏返回键
      if (lessonInfo.getModelId() == 5 || lessonInfo.getModelId() == 18) {
        backButton.setVisibility(View.GONE);
      } else {
        backButton.setVisibility(View.VISIBLE);
        ButtonEffects.setDrawableImage(backButton, com.fenlarix.english.R.drawable.en_co_nav_back,
                com.fenlarix.english.R.drawable.en_co_nav_back_press, v -> goBack());
      }
    }

    if (translationCell != null) {
      translationCell.setVisibility(View.VISIBLE);
      translationCell.showLoading();
    }
    // pageLoaded is normally still false here, so this call does nothing; the timer below ends the
    // loading overlay even if the page never plays audio.
    tryFinishLoading();
    ThreadUtils.runOnUiThreadDelayed(() -> {
      pageLoaded = true;
      tryFinishLoading();
    }, 5000);

    // onRecordAudio uses this presenter for the award dialog, so the end-of-lesson flow depends on
    // this setup having run.
    progressTracker = CourseAwardPresenter.Companion.fromPieceBean(LessonDataHelper.buildAwardPiece(lessonIndex));
  }

  /**
   * onPlayAudio ends loading, onRecordAudio handles the page's continue or exit button, onStart
   * and onFinish stop and start the orientation sensor, and onProgress updates the stars.
   */
  private LessonAudioListener nativeCallback = new LessonAudioListener() {
    @Override
    public void onPlayAudio(String audioUrl) {
      // The 500 ms delay lets the overlay hide shortly after the first audio instead of waiting
      // for the 5000 ms fallback.
      ThreadUtils.runOnUiThreadDelayed(() -> {
        pageLoaded = true;
        tryFinishLoading();
      }, 500);
    }

    @Override
    public void onRecordAudio(String button) {
      // REPLAY_OR_NEXT marks completion: progress is reported as 1.0, the page is paused and the
      // award dialog shows first; any other button value leaves through goBack.
      if (TextUtils.equals(button, AndroidInterface.REPLAY_OR_NEXT)) {
        if (statsTracker != null){
          statsTracker.onVideoProgress(1.0, lessonIndex);
        }
        if (webFragment != null) webFragment.onPause();
        LessonDetailBean.LessonInfoListBean next = LessonDataHelper.getLessonInfoAt(lessonIndex + 1);
        // After the award dialog, a following lesson brings up a confirm dialog that finishes only
        // when the user chooses to go on; with no following lesson, the finish animation plays,
        // the cached lesson detail is removed and the course screen opens before finishing.
        progressTracker.showAwardDialog(result -> {
          if (next != null) {
            LessonCloudCloseDialog.Companion.show(activity, next.getFileType(), lessonIndex + 1, isGoNext -> {
              if (isGoNext) {
                finishLesson();
              }
            });
          } else {
            try {
              progressTracker.playFinishCourse();
              CacheMemoryStaticUtils.remove("LessonDetailBean");
            } catch (Exception e) {
              e.printStackTrace();
            }
            Router.openCourse();
            finishLesson();
          }
        });
      } else {
        goBack();
      }
    }

    @Override
    public void onStart() {
      if (cloudDialog != null) cloudDialog.stop();
      // Cleared so that a later onFinish creates a new controller.
      cloudDialog = null;
    }

    @Override
    public void onProgress(int percent) {
      // awardCell has no null check here, so bindViews must have supplied it.
      awardCell.updateStar(percent);

      if (starEffectCell != null) {
        // When the star effect ends, the page is told to play its star animation and the award
        // cell hides.
        starEffectCell.playStarEffect(percent, result -> {
          viewModel.playStarsAnimation();
          awardCell.hide();
        });
      }
    }

    @Override
    public void onFinish() {
      // Only one controller exists at a time; onFinish calls made while one exists are ignored.
      if (cloudDialog == null){
        cloudDialog = new OrientationController(activity, motionListener);
        cloudDialog.start();
      }
    }
  };

  /**
   * Readings that arrive before onCreate sets viewModel are dropped.
   */
  public final SensorListener motionListener = values -> {
    if (viewModel != null) {
      viewModel.startMotion(values);
    }
  };

  /**
   * Reports the lesson as left, with its isOk state, before handing navigation back to the
   * activity.
   */
  private void goBack() {
    if (statsTracker != null) {
      statsTracker.onCourseFinished(lessonIndex, lessonOkState);
    }
    activity.onBackPressed();
  }

  /**
   * The loaded notice to the page and the mute dialog wait for the overlay's hide callback, so
   * they happen only when translationCell was bound.
   */
  private void finishLoading() {
    try {
      if (loadingFinished){
        return;
      }
      loadingFinished = true;
      if (translationCell != null) {
        translationCell.hideLoading(() -> {
          if (viewModel != null) viewModel.notifyLoaded();
          if (activity != null) activity.showMuteDialog();
          return Unit.INSTANCE;
        });
      }
    }catch (Exception e){
      e.printStackTrace();
    }
  }

  /**
   * Called from both timers; whichever runs first after pageLoaded is set does the work.
   */
  private void tryFinishLoading() {
    if (pageLoaded) {
      finishLoading();
    }
  }

  /**
   * Passed to WebConfig in setupWebView; both overrides only defer to the base class.
   */
  public WebViewClientBase webViewClient = new WebViewClientBase() {
    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      super.onReceivedError(view, request, error);
    }
  };

  @Override
  public void onExit() {
    activity.exitActivity();
  }

  /**
   * Requests the speaking reward using the bridge's open-talk and gold values; skipped when
   * onCreate exited early and lessonInfo or the bridge object is absent.
   */
  @Override
  public void release() {
    try {
      if (lessonInfo != null && androidInterface != null) {
        SpeakingReporter.requestRewardWithCount(
                lessonId, lessonInfo.getLessonModelId(), androidInterface.getOpenTalkValue(), androidInterface.getGoldValue());
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @Override
  public boolean handleBackPressed() {
    return false;
  }

  /**
   * viewModel and statsTracker are created before any check, so goBack, onDestroy and
   * motionListener can use them even after an early exit. The four AEL_CC_ERROR events record
   * which check failed before exiting: no lesson at the index, a null lesson, an empty index path,
   * or a missing file.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  public void onCreate() {
    viewModel = (new ViewModelProvider(activity)).get(CocosViewModel.class);
    statsTracker = CourseProgressTracker.newInstance();

    if (!LessonDataHelper.hasLessonInfoAt(lessonIndex)) {
      try {
        AnalyticsLogger.logEvent2("AEL_CC_ERROR_1");
      } catch (Exception e) {
        e.printStackTrace();
      }
      onExit();
      return;
    }
    lessonId = LessonDataHelper.getCurrentLessonId();
    lessonInfo = LessonDataHelper.getLessonInfoAt(lessonIndex);
    if (lessonInfo == null) {
      try {
        AnalyticsLogger.logEvent2("AEL_CC_ERROR_2");
      } catch (Exception e) {
        e.printStackTrace();
      }
      onExit();
      return;
    }
    lessonOkState = lessonInfo.getIsOk();
    moduleName = lessonInfo.getModelName();
    lessonName = LessonDataHelper.getCurrentLessonName();
    weekName = LessonDataHelper.getCurrentWeekName();
    levelName = LessonDataHelper.getCurrentLevelName();
    LearningTracker.trackEnterModule(lessonId, lessonName, levelName, weekName, lessonInfo.getModelId(), lessonInfo.getModelName());

    // The page is built only when this path is non-empty and exists on disk.
    String indexPath = LearningTracker.getLessonIndexPath(lessonId, lessonInfo);
    if (TextUtils.isEmpty(indexPath)) {
      try {
        AnalyticsLogger.logEvent2("AEL_CC_ERROR_3");
      } catch (Exception e) {
        e.printStackTrace();
      }
      onExit();
    } else if (!FileUtils.isFileExists(indexPath)) {
      try {
        AnalyticsLogger.logEvent2("AEL_CC_ERROR_4");
      } catch (Exception e) {
        e.printStackTrace();
      }
      onExit();
    } else {
      setupWebView(indexPath);
    }
  }

  /**
   * evaluationManager and lessonInfo are null when onCreate exited early, so both are guarded.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void onDestroy() {
    if (evaluationManager != null){
      evaluationManager.onDestroy();
    }
    if (lessonInfo != null && statsTracker != null) {
      statsTracker.sendDefaultOperateInfo(lessonId, lessonInfo.getLessonModelId(), 1002);
    }
    AgentWebConfig.clearDiskCache(activity); // 清除缓存
  }

  /**
   * Stops the sensor without clearing the field, so onResume can restart the same controller.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  public void onPause() {
    if (cloudDialog != null) cloudDialog.stop();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  public void onResume() {
    if (evaluationManager != null){
      evaluationManager.onResume();
    }
    if (lessonInfo != null) {
      try {
        AnalyticsLogger.logScreen(String.format("CC单元模块_%1$s_%2$s", lessonId, lessonInfo.getModelId()));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    if (cloudDialog != null) {
      cloudDialog.start();
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  public void onStop() {
    if (evaluationManager != null) evaluationManager.onStop();
  }

  /**
   * Used both when moving on toward the next lesson and when returning to the course after the
   * last one.
   */
  public void finishLesson() {
    activity.releaseAndFinish();
  }
}
