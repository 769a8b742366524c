/*
 * Hosts a content screen whose behaviour depends on the type extra. Type 1 builds a
 * CocosLessonDelegate for the lesson at the given position, type 2 builds a CocosExtensionDelegate
 * from a content path and game and prop ids, and any other value closes the screen. The chosen
 * delegate gets the bound views and is registered as a lifecycle observer, and the activity passes
 * back presses and release to it. On tablets narrower than the UI ratio the container is resized.
 * For lessons, onResume and onStop bracket the time reported to LearningTracker, and the exiting
 * flag stops that report once exitActivity has run.
 */
package com.fenlarix.english.ui.cocos;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.common.ui.cell.TranslationCloudCell;
import com.fenlarix.english.lib.dialog.MuteDialog;
import com.fenlarix.english.pay.R;
import com.fenlarix.english.ui.lesson.bean.LessonDetailBean;
import com.fenlarix.english.ui.lesson.cell.AwardToolsCell;
import com.fenlarix.english.ui.lesson.cell.StarDynamicEffectOptimizedCell;

import app.display.DisplayScaler;
import app.common2.LearningTracker;
import app.analytics2.EventTracker;
import app.gift.ViewLayoutUtils;
import app.lesson.course.award.LessonDataHelper;
import app.ui.callback.dialog.ItemInfo;
import base.util.logging.AppManager;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.DeviceUtils;

@Route(path = "/app/cocos")
public class CocosActivity extends BaseActivity {

    /**
     * Each of these fields is filled from the intent extra named in its annotation; type chooses
     * the delegate in initData.
     */
    @Autowired(name = "type")
    public int contentType;
    @Autowired(name = "position")
    public int lessonPosition;
    @Autowired(name = "path")
    public String contentPath;
    @Autowired(name = "GAME_ID")
    public long gameId;
    @Autowired(name = "PROP_ID")
    public long propId;
    @Autowired(name = "name")
    public String contentName;

    @BindView(R.id.root)
    public LinearLayout root;
    @BindView(com.fenlarix.english.login.R.id.container)
    public FrameLayout container;
    @BindView(com.fenlarix.english.pay.R.id.iv_nav_back)
    public ImageView iv_nav_back;
    @BindView(com.fenlarix.english.pay.R.id.cloud_cell)
    public TranslationCloudCell cloudCell;
    @BindView(com.fenlarix.english.R.id.dynamic_effect)
    public StarDynamicEffectOptimizedCell dynamicEffectCell;
    @BindView(R.id.award_tools)
    public AwardToolsCell awardToolsCell;

    /**
     * Wall-clock millis of the last onResume. onStop subtracts it to get lesson time, and
     * onBackPressed passes it to the content duration log.
     */
    public long resumeTime = 0;
    /**
     * This lesson context is set only for type 1, in initData, and is reused for tracking in
     * onBackPressed and onStop.
     */
    public long lessonId;
    public long modelId;
    public String userId;
    public String sessionId;
    public String modelName;
    public String bookId;
    /**
     * Set by exitActivity so that onStop skips the time-spent report; releaseAndFinish leaves it
     * false.
     */
    public boolean exiting = false;

    /**
     * Stays null when initData closes the screen early, which is why every use checks it first.
     */
    public CocosDelegate delegate;

    @Autowired(name = "cocos_from")
    public int fromSource = 1;

    @Override
    public int getLayoutId() {
        return com.fenlarix.english.R.layout.activity_cocos;
    }

    @Override
    public void initView2() {
    }

    @Override
    public void initData() {
        if (contentType == 1) {
            // A null entry means the position has no lesson, so the screen closes before any
            // delegate exists.
            LessonDetailBean.LessonInfoListBean currentLessonInfo = LessonDataHelper.getLessonInfoAt(lessonPosition);
            if (currentLessonInfo == null) {
                exitActivity();
                return;
            }
            lessonId = LessonDataHelper.getCurrentLessonId();
            modelId = currentLessonInfo.getModelId();
            userId = LessonDataHelper.getCurrentLessonName();
            bookId = LessonDataHelper.getCurrentLevelName();
            sessionId = LessonDataHelper.getCurrentWeekName();
            modelName = currentLessonInfo.getModelName();
            ItemInfo itemInfo;
            if (currentLessonInfo != null) {
                itemInfo = new ItemInfo("course", bookId, sessionId, userId, lessonId, modelName, modelId);
            } else {
                itemInfo = null;
            }
            CocosLessonDelegate cocosDelegate = new CocosLessonDelegate(this, lessonPosition, itemInfo);
            delegate = cocosDelegate;
            cocosDelegate.bindViews(root, iv_nav_back, cloudCell, dynamicEffectCell, awardToolsCell);
        } else if (contentType == 2) {
            ItemInfo itemInfo = new ItemInfo("library");
            CocosExtensionDelegate cocosDelegate = new CocosExtensionDelegate(this, contentPath, gameId, propId, itemInfo);
            delegate = cocosDelegate;
            cocosDelegate.bindViews(root, iv_nav_back, cloudCell, dynamicEffectCell, awardToolsCell, contentName, fromSource);
        } else {
            exitActivity();
            return;
        }
        // Runs only after a delegate is built, because the early returns above leave nothing to
        // observe.
        getLifecycle().addObserver(delegate);

        try {
            if (DeviceUtils.isTablet()) {
                //平板设备
                int w = ScreenUtils.getScreenWidth();
                int h = ScreenUtils.getScreenHeight();
                // Divides the long side by the short side, so the ratio is the same in either
                // orientation.
                float deviceRatio = Math.max(w, h) * 1.0f / Math.min(w, h);
                float uiRatio = 1.7787f;
                int targetW = 0;
                int targetH = 0;
                // Screens narrower than the UI ratio get the container resized to the UI ratio
                if (deviceRatio < uiRatio) {
                    // For example, a 2048x1536 tablet gives a ratio of about 1.333, below 1.7787,
                    // so the container becomes 2048 by (int)(2048 / 1.7787) = 1151. Wider screens
                    // keep their size and log zero targets.
                    targetW = Math.max(w, h);
                    targetH = (int) (targetW / uiRatio);
                    ViewLayoutUtils.setLayoutSize(container, targetW, targetH);
                }
                LogUtils.i("BaseInfo", "isTablet=true" + "  deviceRatio=" + deviceRatio + "  uiRatio=" + uiRatio + "  deviceW=" + Math.max(w, h) + "  deviceH=" + Math.min(w, h) + "  targetW=" + targetW + "  targetH=" + targetH);
            } else {
                //手持设备
                LogUtils.i("BaseInfo", "isTablet=false");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
    }


    /**
     * Closes without releasing the delegate, unlike releaseAndFinish and onBackPressed. The flag
     * is set first so the onStop that follows finish skips tracking.
     */
    public void exitActivity() {
        exiting = true;
        try {
            if (cloudCell != null) {
                cloudCell.n();
            }
            finish();
            AppManager.removeActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMuteDialog() {
        try {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int ringerMode = audioManager.getRingerMode();
            // Any ringer mode other than normal, such as silent or vibrate, shows the dialog.
            if (ringerMode != AudioManager.RINGER_MODE_NORMAL) {
                MuteDialog.Companion.show(activity, StringUtils.getString(com.fenlarix.english.R.string.en_co_TG_354));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Resources getResources() {
        // Every resource lookup in this activity goes through DisplayScaler.adaptDefault.
        return DisplayScaler.adaptDefault(super.getResources());
    }

    /**
     * Releases the delegate, then finishes. Because exiting stays false, onStop still reports time
     * spent for lessons.
     */
    public void releaseAndFinish() {
        try {
            if (delegate != null) {
                delegate.release();
            }
            if (cloudCell != null) {
                cloudCell.n();
            }
            finish();
            AppManager.removeActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The leave event is recorded before the delegate is asked, so it fires even when the
        // delegate consumes the press.
        if (contentType == 1) {
            LearningTracker.trackLeaveModule(lessonId, userId, bookId, sessionId, modelId, modelName);
        }
        try {
            if (delegate != null) {
                // A true result means the delegate consumed the press and the activity stays open.
                boolean handled = delegate.handleBackPressed();
                if (handled) {
                    return;
                }
            }
            if (delegate != null) {
                delegate.release();
            }
            if (contentType == 2 && fromSource == 1) {
                EventTracker.Companion.logEvent("Exit content Learning");
                // Passes resumeTime, the timestamp of the last onResume.
                EventTracker.Companion.logDuration("Stay time for content learning", resumeTime);
            }
            if (cloudCell != null) {
                cloudCell.n();
            }
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();

    }

    @Override
    public void onStop() {
        if (contentType == 1 && !exiting) {
            // Example: a resume at 10,000 ms and a stop at 75,500 ms give 65 seconds, because
            // integer division drops the remainder.
            long timeSpend = (System.currentTimeMillis() - resumeTime) / 1000;
            LearningTracker.trackModuleTimeSpent(timeSpend, lessonId, userId, bookId, sessionId, modelId, modelName);
        }
        super.onStop();
    }
}
