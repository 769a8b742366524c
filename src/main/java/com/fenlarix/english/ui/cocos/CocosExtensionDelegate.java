/*
 * Runs a local web game page for a CocosActivity and connects it to native code. onCreate checks
 * that the url file exists, then builds a web config with a JS bridge (an AndroidInterface exposed
 * as "tiGo"), adds a WebFragment to R.id.root, and gives the view model and the evaluation manager
 * the same bridge and unique id. The page reports back through audioListener: progress updates the
 * stars, start and finish stop or start an orientation sensor that feeds viewModel.startMotion,
 * and a completion value ends the content. A loading cloud is dismissed once, either when the page
 * plays audio or after five seconds. bindViews has to be called before onCreate, because setup and
 * progress use the bound views without null checks.
 */
package com.fenlarix.english.ui.cocos;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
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
import com.fenlarix.english.ui.lesson.cell.AwardToolsCell;
import com.fenlarix.english.ui.lesson.cell.StarDynamicEffectOptimizedCell;
import com.fenlarix.english.ui.lesson.dialog.GarlandDialog;
import com.fenlarix.english.ui.lesson.service.AndroidInterface;
import com.fenlarix.english.ui.lesson.service.VoucherManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import component.web.WebManager;
import ui.touch.effect.ButtonEffects;
import app.evaluation.EvaluationManager;
import app.lesson.callback.LessonAudioListener;
import app.lesson.course.train.SpeakingReporter;
import app.analytics.AnalyticsLogger;
import app.analytics2.EventTracker;
import app.sensor.OrientationController;
import app.ui.callback.dialog.ItemInfo;
import app.evaluation.CocosEvaluationListener;
import shared.device.sensor.motion.callback.SensorListener;

import kotlin.Unit;

public class CocosExtensionDelegate implements CocosDelegate {
    private CocosActivity activity;
    private LinearLayout container;
    private CocosViewModel viewModel;

    private ImageView backButton;

    private EvaluationManager evaluationManager;
    private AndroidInterface androidInterface;
    private TranslationCloudCell cloudCell;
    private StarDynamicEffectOptimizedCell starEffectCell;
    private AwardToolsCell awardToolsCell;

    private String uniqueId;
    private OrientationController orientationController;

    /**
     * Set to true by the page's onPlayAudio callback and by the five-second delayed task, just
     * before each of them calls onTimeout.
     */
    private boolean timeoutReached;
    private String url;
    private long gameId;
    private long propId;
    private ItemInfo itemInfo;
    /**
     * Makes sure showCloudDialog does its work once, even though two separate paths call
     * onTimeout.
     */
    private boolean exitTriggered;

    /**
     * Wall-clock milliseconds of the latest ON_RESUME. It is passed to logDuration as the start of
     * the stay time and stays 0 until the first resume.
     */
    private long resumeTime = 0;

    private String fromSource;

    /**
     * Defaults to 1 and is replaced by bindViews. A value of 1 turns on the analytics events, the
     * voucher completion and the garland dialog before finishing.
     */
    private int contentType = 1;

    public CocosExtensionDelegate(CocosActivity activity, String url, long gameId, long propId, ItemInfo itemInfo) {
        this.activity = activity;
        this.url = url;
        this.gameId = gameId;
        this.propId = propId;
        this.itemInfo = itemInfo;
    }

    /**
     * Receives the page's callbacks through AndroidInterface. setupWebView attaches it.
     */
    private LessonAudioListener audioListener = new LessonAudioListener() {
        @Override
        public void onPlayAudio(String useTime) {
            // Playback from the page counts as loaded, so the cloud can close before the
            // five-second fallback fires.
            timeoutReached = true;
            onTimeout();
        }

        @Override
        public void onRecordAudio(String value) {
            // Only REPLAY_OR_NEXT logs completion and notifies the voucher manager. Any other
            // value skips both, but either branch still ends in finishContent.
            if (TextUtils.equals(value, AndroidInterface.REPLAY_OR_NEXT)) {
                try {
                    if (contentType == 1) {
                        EventTracker.Companion.logEvent("Complete content learning");
                        EventTracker.Companion.logDuration("Stay time for content learning", resumeTime);
                        if (voucherManager != null) {
                            voucherManager.onContentCompleted();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finishContent();
            } else {
                finishContent();
            }
        }

        @Override
        public void onStart() {
            // onStart drops the sensor and onFinish creates one only when it is null. Each
            // start/finish pair from the page therefore pauses and then restores motion input.
            if (orientationController != null) {
                orientationController.stop();
            }
            orientationController = null;
        }

        @Override
        public void onProgress(int current) {
            // Requires awardToolsCell from bindViews.
            awardToolsCell.updateStar(current);

            if (starEffectCell != null) {
                // When the star effect completes, the view model plays its stars animation and the
                // award tools are hidden.
                starEffectCell.playStarEffect(current, v -> {
                    viewModel.playStarsAnimation();
                    awardToolsCell.hide();
                });
            }
        }

        @Override
        public void onFinish() {
            if (orientationController == null) {
                orientationController = new OrientationController(activity, sensorListener);
                orientationController.start();
            }
        }
    };

    /**
     * Readings are ignored until onCreate has obtained the view model.
     */
    private final SensorListener sensorListener = values -> {
        if (viewModel != null) {
            viewModel.startMotion(values);
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    private void setupWebView(String url) {
        androidInterface = new AndroidInterface();
        // The page's JavaScript reaches androidInterface under the name "tiGo".
        LaJsNativePlugin plugin = new LaJsNativePlugin("tiGo", androidInterface);

        androidInterface.setGameId(gameId);
        androidInterface.setPropId(propId);

        WebConfig.Builder builder = new WebConfig.Builder();
        builder.setUrl(LaUrlConfig.create(2, url));
        builder.setJsNativePlugin(plugin);
        builder.setCustomIndicator(new CoolIndicatorLayout(activity));
        // The page is loaded from a local file, as the existence check in onCreate shows, and this
        // setting lets file URLs reach other origins.
        builder.setAllowUniversalAccessFromFileURLs(true);
        WebConfig config = builder.builder();

        WebManager bridge = WebManager.getInstance();
        // The config is registered with the WebManager singleton. Its unique id identifies this
        // page to the view model and to the evaluation listener.
        bridge.register(config);

        uniqueId = config.getUnique();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        WebFragment webFragment = WebFragment.newInstance(config);
        transaction.add(R.id.root, webFragment);
        transaction.commit();


        viewModel.setBridge(bridge);
        viewModel.setUniqueId(config.getUnique());

        androidInterface.setCallback(audioListener);

        // The listener and the manager refer to each other: the listener is built with the bridge
        // and the id, and it gets the manager later through setManager.
        CocosEvaluationListener listener = new CocosEvaluationListener(bridge, uniqueId, this);
        evaluationManager = new EvaluationManager(listener, null);
        evaluationManager.setResultListener(itemInfo);
        listener.setManager(evaluationManager);
        androidInterface.setEvaluationManager(evaluationManager);
        androidInterface.setViewModel(viewModel);
        // Uses backButton, so bindViews must already have run.
        backButton.setVisibility(View.VISIBLE);
        ButtonEffects.setDrawableImage(backButton, com.fenlarix.english.R.drawable.en_co_nav_back, com.fenlarix.english.R.drawable.en_co_nav_back_press, v -> onBackClicked());
        if (cloudCell != null) {
            cloudCell.setVisibility(View.VISIBLE);
            cloudCell.startLoading();
        }
        // Proceed after 5 seconds even if the page has not reported back
        ThreadUtils.runOnUiThreadDelayed(()->{
            // Whichever comes first, this task or onPlayAudio, dismisses the cloud, and
            // exitTriggered absorbs the later call.
            timeoutReached = true;
            onTimeout();
        }, 5000);
    }

    private void onBackClicked() {
        activity.onBackPressed();
    }


    private void showCloudDialog() {
        try {
            // The flag is set before the null check on cloudCell. Without a cloud cell, neither
            // notifyLoaded nor the mute dialog ever runs.
            if (exitTriggered) return;
            exitTriggered = true;
            if (cloudCell != null) {
                // The dismiss callback is a Kotlin lambda, so it must return Unit.INSTANCE.
                cloudCell.dismiss(() -> {
                    if (viewModel != null) {
                        viewModel.notifyLoaded();
                    }
                    if (activity != null) {
                        activity.showMuteDialog();
                    }

                    return Unit.INSTANCE;
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created in onCreate after the web setup. It stays null if onCreate exits early or if
     * creation throws, which is why onRecordAudio checks it.
     */
    private VoucherManager voucherManager;

    private void onTimeout() {
        // Both callers set the flag right before calling, so in practice this always continues to
        // showCloudDialog.
        if (timeoutReached) {
            showCloudDialog();
        }
    }

    @Override
    public void onExit() {
        activity.exitActivity();
    }

    @Override
    public void release() {
        try {
            // A reward is requested only for a positive gameId, using the open-talk and gold
            // values collected by androidInterface. Any exception is printed and release returns
            // normally.
            if (gameId > 0) {
                SpeakingReporter.requestRewardByLesson(gameId,
                        androidInterface.getOpenTalkValue(), androidInterface.getGoldValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean handleBackPressed() {
        // Returning false leaves the back press unhandled here.
        return false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        if (contentType == 1) {
            // This is logged before the file check, so entry is recorded even when the page is
            // missing.
            EventTracker.Companion.logEvent("Enter content learning");
        }
        viewModel = new ViewModelProvider(activity).get(CocosViewModel.class);
        // The url is treated as a local file path. When it is missing, an error event is logged
        // and the activity exits, and androidInterface, evaluationManager and voucherManager stay
        // null.
        if (!FileUtils.isFileExists(this.url)) {
            try {
                AnalyticsLogger.logEvent("AEL_CC_ERROR_5");
            } catch (Exception e) {
                e.printStackTrace();
            }
            onExit();
            return;
        }
        setupWebView(url);

        try {
            if (activity != null) {
                voucherManager = new VoucherManager();
                // The voucher manager observes the activity's lifecycle on its own.
                activity.getLifecycle().addObserver(voucherManager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (evaluationManager != null) {
            evaluationManager.onDestroy();
        }
        AgentWebConfig.clearDiskCache(activity);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (orientationController != null) {
            orientationController.stop();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Reset on every resume, so the logged stay time counts from the latest resume.
        resumeTime = System.currentTimeMillis();
        if (evaluationManager != null) {
            evaluationManager.onResume();
        }
        // A controller exists here only between the page's onFinish and its next onStart, so this
        // restarts motion input only in that window.
        if (orientationController != null) {
            orientationController.start();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        if (evaluationManager != null) {
            evaluationManager.onStop();
        }
    }

    public void finishContent() {
        if(contentType == 1) {
            // With contentType 1 the activity is released only after the garland dialog calls
            // back. Otherwise it is released at once.
            GarlandDialog.Companion.show(activity, new Utils.Consumer<Void>() {
                @Override
                public void accept(Void aVoid) {
                    activity.releaseAndFinish();
                }
            });
        } else {
            activity.releaseAndFinish();
        }
    }

    /**
     * Must be called before onCreate. It stores the views and settings that setupWebView, the page
     * callbacks and finishContent read.
     */
    public void bindViews(LinearLayout webContainer, ImageView backButton, TranslationCloudCell cloudCell, StarDynamicEffectOptimizedCell starAnimationCell, AwardToolsCell awardToolsCell, String fromSource, int contentType) {
        this.container = webContainer;
        this.backButton = backButton;
        this.cloudCell = cloudCell;
        this.starEffectCell = starAnimationCell;
        this.awardToolsCell = awardToolsCell;
        this.fromSource = fromSource;
        this.contentType = contentType;
    }
}
