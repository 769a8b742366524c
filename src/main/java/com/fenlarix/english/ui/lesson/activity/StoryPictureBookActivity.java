/*
 * Shows a picture-book story as swipeable pages, plays each page's audio on the shared
 * AudioPlayer, and highlights words as playback passes their timestamps. initData shows a loading
 * animation, wraps the pager in a load-state view and requests the book; the detail observer in
 * initListener builds the stories list and then calls initViews, which creates the adapter and
 * attaches the pager and player callbacks. viewModel must be assigned by initView2 before
 * initListener observes it. Selecting a page stops the old audio and starts the new one. On
 * completion the player callback either advances after 1.5 s (auto mode) or, on the last page,
 * schedules an exit that shows a completion dialog. The fields currentPage, stories, stopped,
 * reachedEnd and exitPending tie these callbacks to the lifecycle.
 */
package com.fenlarix.english.ui.lesson.activity;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.R;
import com.fenlarix.english.common.ui.cell.TranslationCloudCell;
import com.fenlarix.english.ui.discover.viewmodel.DiscoverDetailViewModel;
import com.fenlarix.english.ui.lesson.adapter.StoryPictureBookAdapter;
import com.fenlarix.english.ui.lesson.bean.SpeakingStoryBean;
import com.fenlarix.english.ui.lesson.dialog.GarlandDialog;
import com.fenlarix.english.ui.lesson.dialog.LaConfigChangeDialog;
import com.fenlarix.english.ui.lesson.service.VoucherManager;

import app.analytics.AnalyticsLogger;
import app.ui.shape.SelectorBuilder;
import app.gift.ToastHelper;
import app.core.media.common.audio.player.impl.AudioPlayer;
import app.core.media.common.audio.player.impl.AudioPlayerCallbacks;
import ui.touch.effect.ButtonEffects;
import app.ui.loadstate.LoadController;
import app.ui.loadstate.ReloadListener;
import app.ui.loadstate.callback.ErrorCallback;
import app.lesson.callback.PlaybackStateListener;
import app.lesson.course.award.LessonDataHelper;
import app.lesson.course.award.ViewSlideAnimator;
import app.analytics2.EventTracker;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ResourceUtils;

import kotlin.Unit;

import java.util.List;

/**
 * Opened through this ARouter path, which expects the title and picture_book_id extras.
 */
@Route(path = "/app/story/picture/book")
public class StoryPictureBookActivity extends BaseActivity implements PlaybackStateListener {

    @Autowired(name = "title")
    public String title;

    /**
     * An id of 0 suppresses the completion, exit and per-book analytics in finishLearning and
     * onBackPressed.
     */
    @Autowired(name = "picture_book_id")
    public long pictureBookId;

    @BindView(R.id.view_pager)
    public ViewPager2 viewPager;

    @BindView(R.id.auto)
    public ImageView mAuto;

    @BindView(R.id.speed)
    public TextView mSpeed;

    @BindView(R.id.ll_nav)
    public LinearLayout llNavigation;

    @BindView(com.fenlarix.english.pay.R.id.iv_nav_back)
    public ImageView iv_nav_back;

    @BindView(com.fenlarix.english.pay.R.id.cloud_cell)
    public TranslationCloudCell mCloudCell;

    @BindView(R.id.rl_btn_container)
    public View btnContainer;

    public DiscoverDetailViewModel viewModel;

    public LoadController stateManager;
    public StoryPictureBookAdapter adapter;

    /**
     * Null until the detail observer builds it; it is indexed by currentPage, and many methods
     * check it for null or catch the failure.
     */
    public List<SpeakingStoryBean> stories;

    /**
     * The shared AudioPlayer.getInstance() player, assigned in initViews, so it stays null until
     * the book has loaded.
     */
    public AudioPlayer player;

    public ViewSlideAnimator navigationHelper;

    /**
     * Posts adapter refreshes from onProgress to the looper of the thread that constructed the
     * activity.
     */
    public Handler handler = new Handler();

    public VoucherManager voucherManager;

    /**
     * Index of the last selected page, compared in onPageSelected to detect a real page change.
     */
    public int currentPage = 0;

    /**
     * Set when auto-advance runs past the last page; after that, playCurrentAudio never starts
     * audio again.
     */
    public boolean reachedEnd = false;
    // 听力播放速度
    public float playbackSpeed = 1f;

    /**
     * Timestamp from onResume, passed to the stay-time duration events.
     */
    public long resumeTime = 0;
    /**
     * True for user-initiated exits, which log the exit event in onBackPressed; the empty-book and
     * completion-dialog exits set it false.
     */
    public boolean exitByNav = true;

    /**
     * 页面是否退出
     */
    public boolean stopped = false;

    /**
     * Survives onStop, which removes exitRunnable, so that onResume can schedule the automatic
     * exit again.
     */
    private boolean exitPending = false;

    /**
     * Used by onStop and onBackPressed: it marks the page stopped so late player callbacks return
     * early, cancels both delayed runnables and stops audio. navigationHelper is null until
     * initViews, so its cancel call is guarded separately.
     */
    private void stopPlayback() {
        try {
            stopped = true;
            if (viewPager != null) {
                viewPager.removeCallbacks(autoPlayRunnable);
                viewPager.removeCallbacks(exitRunnable);
            }
            stopCurrentAudio();

            try {
                navigationHelper.cancelHide();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drives word highlighting and page advancing from player events; it reads and writes the
     * current page's start/end range, which the adapter renders.
     */
    public AudioPlayerCallbacks.PlayerCallback playListener = new AudioPlayerCallbacks.PlayerCallback() {
        // Position in the current page's records list of (time in ms, word) pairs; only onPrepared
        // resets it.
        private int recordIndex = 0;

        public void resetRecords() {
            recordIndex = 0;
            SpeakingStoryBean bean = stories.get(currentPage);
            // Setting start and end to -1 means no word is highlighted.
            bean.start = -1;
            bean.end = -1;
        }

        @Override
        public void onPrepared() {
            resetRecords();
            player.setSpeed(playbackSpeed);
        }

        @Override
        public void onPaused() {

        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onStopped() {

        }

        @Override
        public void onCompleted() {
            // Once stopped, or when the user has paused through the adapter, completion neither
            // advances nor exits.
            if (stopped) return;
            if (!adapter.isPlaying()) {
                return;
            }
            if (StoryPictureBookActivity.this.mAuto.isSelected()) {
                // Auto mode locks swiping and advances after 1.5 s; removing the callback first
                // keeps at most one advance pending.
                viewPager.setUserInputEnabled(false);
                viewPager.removeCallbacks(autoPlayRunnable);
                viewPager.postDelayed(autoPlayRunnable, 1500);
            } else {
                // Without auto mode, playback is toggled off in the adapter; only the last page
                // then schedules the delayed exit.
                adapter.togglePlay();
                // 页面翻到最后一页 听完   自动退出
                if (viewPager != null && (viewPager.getCurrentItem() + 1) == stories.size()) {
                    viewPager.setUserInputEnabled(false);
                    exitPending = true;
                    viewPager.removeCallbacks(exitRunnable);
                    viewPager.postDelayed(exitRunnable, 1500);
                } else {
                    viewPager.setUserInputEnabled(true);
                }
            }
        }

        @Override
        public void onProgress(long time) {
            try {
                // Each call advances at most one record. Example: with records (500,"The") and
                // (900,"cat") and the content "The cat", a call at 600 ms finds "the" from index
                // -1 (treated as 0), so start=0 and end=3. A later call at 950 ms searches from 3,
                // so start=4 and end=7. Searching from the previous end keeps repeated words in
                // reading order.
                SpeakingStoryBean bean = stories.get(currentPage);
                List<Pair<Long, String>> records = bean.records;
                if (recordIndex < records.size()) {
                    Pair<Long, String> pair = records.get(recordIndex);
                    if (pair != null && pair.first <= time) {
                        recordIndex++;
                        // 该词已经被读完
                        bean.start = bean.content.toLowerCase().indexOf(pair.second.toLowerCase(), bean.end);
                        bean.end = bean.start + pair.second.length();
                        handler.post(() -> adapter.updateContent(currentPage));
                    }
                } else if (recordIndex == records.size()) {
                    Pair<Long, String> pair = records.get(recordIndex - 1);
                    if (pair != null && pair.first <= time) {
                        recordIndex++;
                        bean.start = bean.content.toLowerCase().indexOf(pair.second.toLowerCase(), bean.end);
                        bean.end = bean.start + pair.second.length();
                        handler.postDelayed(() -> adapter.updateContent(currentPage), 1000);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Exception e) {
            e.printStackTrace();
        }

        @Override
        public void onDuration(long time) {

        }
    };

    /**
     * Moves to the next page and re-enables swiping. On the last page it instead sets reachedEnd
     * and shows the completion dialog.
     */
    public Runnable autoPlayRunnable = new Runnable() {

        @Override
        public void run() {
            if (viewPager != null && (viewPager.getCurrentItem() + 1) < stories.size()) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                viewPager.setUserInputEnabled(true);
            } else if (viewPager != null && viewPager.getCurrentItem() + 1 == stories.size()) {
                reachedEnd = true;
                finishLearning();
            }
        }
    };

    /**
     * Clears exitPending before finishing, so a later onResume does not schedule the exit again.
     */
    public Runnable exitRunnable = new Runnable() {

        @Override
        public void run() {
            exitPending = false;
            finishLearning();
        }
    };

    public ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {

        @Override
        @SuppressLint("DefaultLocale")
        public void onPageSelected(int page) {
            super.onPageSelected(page);
            // Compared before currentPage is overwritten, so audio is stopped only when the page
            // actually changes, not when the same page is reselected.
            if (currentPage != page) {
                // 停止上一页的语音读取
                stopCurrentAudio();
            }
            currentPage = page;
            if (stories == null) {
                return;
            }
            adapter.setCurrentPage(page);
            playCurrentAudio();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    };

    /**
     * Starts the current page only when the story has not ended, the adapter is in its playing
     * state and the activity is not stopped. Removing the callback before adding it keeps one
     * playListener registration on the shared player, and release clears the previous source
     * before the new file is set.
     */
    private void playCurrentAudio() {
        try {
            if (reachedEnd) {
                return;
            }
            if (!adapter.isPlaying()) {
                return;
            }
            if (stopped) return;
            if (stories != null) {
                player.removeCallback(playListener);
                player.release();
                player.addCallback(playListener);
                player.setDataSource(stories.get(currentPage).file.getAbsolutePath());
                player.play();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exceptions are caught and printed, so it can run before stories or the adapter exist. It
     * also clears the page's highlight and redraws that page.
     */
    private void stopCurrentAudio() {
        try {
            if (player != null) {
                player.stop();
                player.release();
            }
            SpeakingStoryBean bean = stories.get(currentPage);
            bean.start = -1;
            bean.end = -1;

            adapter.updateContent(currentPage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both reload paths (error and empty) simply request the book again.
     */
    private void initStateView() {
        stateManager = LoadController.wrapDefault(viewPager, new ReloadListener() {

            @Override
            public void onReloadDefault(View view) {
                loadBook();
            }

            @Override
            public void onEmptyButtonReload(View view) {
                loadBook();
            }
        });
    }

    private void showCloudCell() {
        if (mCloudCell != null) {
            mCloudCell.setVisibility(View.VISIBLE);
            mCloudCell.startAnimation();
        }
    }

    /**
     * Must run only after stories is filled, because the adapter is built from it. Auto mode
     * starts selected, so pages advance by themselves by default.
     */
    @SuppressLint("SetTextI18n")
    private void initViews() {
        btnContainer.setVisibility(View.VISIBLE);
        adapter = new StoryPictureBookAdapter(this, stories, this);

        mAuto.setBackground(SelectorBuilder.create()
                .setNormal(ResourceUtils.getDrawable(R.drawable.icon_auto_unselected))
                .setSelected(ResourceUtils.getDrawable(R.drawable.icon_auto_selected))
                .build());
        mAuto.setSelected(true);

        mSpeed.setText(playbackSpeed + "x");

        adapter.setOnItemClickListener((view, position) -> {
            navigationHelper.toggle();
        });
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive in the pager.
        viewPager.setOffscreenPageLimit(1);
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        viewPager.setUserInputEnabled(true);
        player = AudioPlayer.getInstance();
        player.addCallback(playListener);
        // Navigation bar hides after a delay; clicks on items or the pager toggle it.
        navigationHelper = new ViewSlideAnimator(llNavigation, handler);
        navigationHelper.scheduleHide();

        ButtonEffects.setDrawableImage(iv_nav_back, R.drawable.en_co_nav_back, R.drawable.en_co_nav_back_press, v -> {
            exitByNav = true;
            onBackPressed();
        });

    }

    /**
     * Opens the speed dialog instead of starting playback. It pauses the adapter while the dialog
     * is open, and dismiss resumes it.
     */
    @Override
    public void onPlayStart() {
        AnalyticsLogger.logEvent2("listening_切换速度按钮");
        // 暂停语音自动播放
        if (adapter.isPlaying()) {
            adapter.togglePlay();
        }
        List<Pair<String, String>> items = speedOptions;
        LaConfigChangeDialog.show(this, items, String.valueOf(playbackSpeed), new LaConfigChangeDialog.Listener() {

            @Override
            public void onItemSelected(int position) {
                try {
                    // The option's second value is parsed; for example, "1.25" gives 1.25f and the
                    // label "1.25x". Dialog positions 0 to 2 follow the order of speedOptions.
                    playbackSpeed = Float.parseFloat(items.get(position).second);
                    mSpeed.setText(playbackSpeed + "x");
                    ToastHelper.showToastText(StringUtils.getString(R.string.en_co_TG_357, items.get(position).second));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (position == 0) {
                    AnalyticsLogger.logEvent2("listening_切换075按钮");
                } else if (position == 1) {
                    AnalyticsLogger.logEvent2("listening_切换100按钮");
                } else if (position == 2) {
                    AnalyticsLogger.logEvent2("listening_切换125按钮");
                }
            }

            @Override
            public void dismiss() {
                // 恢复语音自动播放
                if (!adapter.isPlaying()) {
                    adapter.togglePlay();
                }
            }
        });
    }

    /**
     * Order matters: the load-state wrapper must exist before loadBook, because the observers call
     * stateManager.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void initData() {
        EventTracker.Companion.trackEvent("Enter content learning");
        showCloudCell();
        initStateView();
        loadBook();
    }

    @Override
    public void initListener() {
        // An empty response shows the empty state. If the response has items but building the
        // stories yields nothing, the page exits without logging a user exit.
        viewModel.getDetailLiveData().observe(this, state -> {
            if (CollectionUtils.isEmpty(state.getList())) {
                stateManager.showEmpty();
                return;
            }
            stateManager.showSuccess();
            stories = LessonDataHelper.buildDiscoverStories(pictureBookId, state.getList());
            if (CollectionUtils.isEmpty(stories)) {
                exitByNav = false;
                onBackPressed();
                return;
            }
            // hide takes a Kotlin function, so the lambda returns Unit.
            mCloudCell.hide(() -> Unit.INSTANCE);
            initViews();
        });
        viewModel.getErrorLiveData().observe(this, result -> {
            stateManager.showError(ErrorCallback.class);
            mCloudCell.hide(() -> Unit.INSTANCE);
        });
        ButtonEffects.applyPressFeedback(mSpeed, clicked -> {
            onPlayStart();
        });

        // Turning auto on moves to the next page and resumes playback, but only if there is a next
        // page and the adapter is paused. Turning it off resumes playback if the player is idle
        // and cancels any pending advance. The toast reads the selection before it is flipped, so
        // it reflects the old state.
        ButtonEffects.applyPressFeedback(mAuto, clicked -> {
            if (!mAuto.isSelected()) {
                if (viewPager != null && (viewPager.getCurrentItem() + 1) < stories.size() && !adapter.isPlaying()) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                    adapter.togglePlay();
                    viewPager.setUserInputEnabled(true);
                }
            } else {
                if (!player.isPlaying()) {
                    adapter.togglePlay();
                }
                viewPager.removeCallbacks(autoPlayRunnable);
                viewPager.setUserInputEnabled(true);
            }
            ToastHelper.showToastRes(mAuto.isSelected() ? R.string.en_co_TG_108 : R.string.en_co_TG_19);
            mAuto.setSelected(!mAuto.isSelected());
        });
        try {
            voucherManager = new VoucherManager();
            // VoucherManager receives this activity's lifecycle events; finishLearning reports
            // completion to it.
            getLifecycle().addObserver(voucherManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView2() {
        viewModel = new ViewModelProvider(this).get(DiscoverDetailViewModel.class);
    }

    @Override
    public Resources getResources() {
        // Scales resources so that the screen width counts as 890 units
        // (AdaptScreenUtils.adaptWidth).
        return AdaptScreenUtils.adaptWidth(super.getResources(), 890);
    }

    @OnClick({R.id.view_pager})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.view_pager) {
            navigationHelper.toggle();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_picturebook_story;
    }

    private void loadBook() {
        viewModel.loadDetail(pictureBookId);
    }

    /**
     * Resumes the current page's audio through the same checks as a page change.
     */
    @Override
    public void onRecordEnd() {
        playCurrentAudio();
    }

    @Override
    public void onPlayEnd() {
        player.stop();
    }

    /**
     * Completion analytics and the voucher report run only for a nonzero id. Confirming the dialog
     * leaves the page with exitByNav false, so the user-exit event is not logged.
     */
    private void finishLearning() {
        try {
            if (pictureBookId != 0) {
                EventTracker.Companion.trackEvent("Complete content learning");
                EventTracker.Companion.trackDuration("Stay time for content learning", resumeTime);
                if (voucherManager != null) {
                    voucherManager.onContentCompleted();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        GarlandDialog.Companion.show(StoryPictureBookActivity.this, view -> {
            exitByNav = false;
            onBackPressed();
        });
    }

    @Override
    public void onBackPressed() {
        if (exitByNav) {
            EventTracker.Companion.trackEvent("Exit content Learning");
            EventTracker.Companion.trackDuration("Stay time for content learning", resumeTime);
        }
        if (mCloudCell != null) {
            mCloudCell.stopAnimation();
        }

        // The per-book quit event is sent only when leaving before the last page.
        if (viewPager != null && stories != null && (viewPager.getCurrentItem() + 1) != stories.size()) {
            try {
                if (pictureBookId != 0) {
                    AnalyticsLogger.logEvent2(String.format("AEL_picturebook_%1$s_退出", pictureBookId));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Playback is stopped before finishing, so no callback touches the page as it closes.
        stopPlayback();

        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // stopped must be cleared before playCurrentAudio, or that call would return at once.
        stopped = false;
        resumeTime = System.currentTimeMillis();
        playCurrentAudio();
        // An exit interrupted by onStop is rescheduled with a fresh 1.5 s delay.
        if (exitPending && viewPager != null) {
            viewPager.removeCallbacks(exitRunnable);
            viewPager.postDelayed(exitRunnable, 1500);
        }
        try {
            AnalyticsLogger.logScreen("pictureBook_" + pictureBookId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopPlayback();
    }

    /**
     * Each option holds a display label and the speed string that the dialog parses. The list
     * order matches the analytics positions 0 to 2.
     */
    public List<Pair<String, String>> speedOptions = CollectionUtils.newArrayList(
            Pair.create(StringUtils.getString(R.string.en_co_TG_200), "0.75"),
            Pair.create(StringUtils.getString(R.string.en_co_TG_265), "1.0"),
            Pair.create(StringUtils.getString(R.string.en_co_TG_266), "1.25"));

}
