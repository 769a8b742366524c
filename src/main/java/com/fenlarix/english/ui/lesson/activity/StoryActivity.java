/*
 * Plays each story page's audio in a ViewPager2 and highlights the text being spoken, turning to
 * the next page when a clip ends and closing the screen after the last one. playerListener steps
 * through each story's timed records as playback progresses and sets the start and end span that
 * the adapter redraws. onPageSelected stops the old clip and starts the new one. Two flags gate
 * playAudio: playing follows the control button, and paused follows onStop and onResume.
 */
package com.fenlarix.english.ui.lesson.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.R;
import com.fenlarix.english.ui.lesson.adapter.StoryAdapter;
import com.fenlarix.english.ui.lesson.bean.LessonDetailBean;
import com.fenlarix.english.ui.lesson.bean.SpeakingStoryBean;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import app.gift.ImageLoader;
import app.analytics.PageTracker;
import core.app.english.lesson.practice.helper.StoryNavigationHelper;
import app.lesson.course.award.LessonDataHelper;
import app.core.english.util.ClickTracker;
import app.core.media.common.audio.player.impl.AudioPlayer;
import app.core.media.common.audio.player.impl.AudioPlayerCallbacks;

import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

@Route(path = "/app/story")
public class StoryActivity extends BaseActivity implements CustomAdapt {
    /**
     * Start and end value for a story that has nothing highlighted.
     */
    public static final int INVALID_INDEX = -1;

    @Autowired(name = "position")
    public int position;
    @BindView(R.id.view_pager)
    public ViewPager2 viewPager;
    @BindView(R.id.tv_indicator)
    public TextView tvIndicator;
    @BindView(R.id.iv_control)
    public ImageView ivControl;

    @BindView(R.id.cl_nav)
    public ConstraintLayout clNavigation;

    public Handler handler = new Handler();

    public List<SpeakingStoryBean> stories;
    public int lessonId;
    public StoryAdapter adapter;

    /**
     * Page whose audio and highlight are being handled; onPageSelected updates it.
     */
    public int currentIndex = 0;
    public AudioPlayer audioPlayer;
    /**
     * playing is the user's play or stop choice; paused stays true while the activity is stopped.
     */
    public boolean playing = true;
    public boolean paused = false;

    public StoryNavigationHelper navigator;

    public AudioPlayerCallbacks.PlayerCallback playerListener = new AudioPlayerCallbacks.PlayerCallback() {
        // Count of the current story's records already highlighted; reset whenever a clip starts
        // or stops.
        public int recordIndex = 0;

        // Clears the current story's highlight without redrawing it.
        public void resetRecordState() {
            recordIndex = 0;
            SpeakingStoryBean storyBean = stories.get(currentIndex);
            storyBean.start = INVALID_INDEX;
            storyBean.end = INVALID_INDEX;
        }

        @Override
        public void onPrepared() {
        }

        @Override
        public void onDuration(long time) {

        }

        @Override
        public void onProgress(long time) {
            try {
                SpeakingStoryBean storyBean = stories.get(currentIndex);
                List<Pair<Long, String>> records = storyBean.records;
                // Records must be in time order: only the next unused record is checked, so at
                // most one advances per progress call.
                if (recordIndex < records.size()) {
                    Pair<Long, String> record = records.get(recordIndex);
                    if (record != null && record.first <= time) {
                        recordIndex += 1;

                        storyBean.start = storyBean.content.toLowerCase().indexOf(record.second.toLowerCase(), storyBean.end);
                        storyBean.end = storyBean.start + record.second.length();
                        // The redraw goes through the handler rather than running inside the
                        // callback.
                        handler.post(() -> {
                            adapter.updateContent(currentIndex);
                        });
                    }
                } else if (recordIndex == records.size()) {
                    Pair<Long, String> record = records.get(recordIndex - 1);
                    if (record != null && record.first <= time) {
                        recordIndex += 1;

                        storyBean.start = storyBean.content.toLowerCase().indexOf(record.second.toLowerCase(), storyBean.end);
                        storyBean.end = storyBean.start + record.second.length();

                        handler.postDelayed(() -> {
                            adapter.updateContent(currentIndex);
                        }, 1000);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onStarted() {
            resetRecordState();
        }

        @Override
        public void onCompleted() {
            // Clears the highlight when a clip ends and redraws 150 ms later.
            SpeakingStoryBean storyBean = stories.get(currentIndex);
            storyBean.start = INVALID_INDEX;
            storyBean.end = INVALID_INDEX;
            handler.postDelayed(() -> {
                adapter.updateContent(currentIndex);
            }, 150);

            // Once onStop has set paused, a finished clip does not turn the page.
            if (paused) {
                return;
            }

            // Replaces any queued advance so only one page turn is pending.
            viewPager.removeCallbacks(nextPageTask);
            viewPager.postDelayed(nextPageTask, 1500);
        }

        @Override
        public void onStopped() {
            resetRecordState();
        }

        public void onResume() {
        }

        @Override
        public void onPaused() {
        }

        @Override
        public void onError(Exception e) {
            e.printStackTrace();
        }
    };

    public Runnable nextPageTask = new Runnable() {
        @Override
        public void run() {
            // Example with 4 stories: from item 2 it moves to item 3; on item 3, 4 == 4, so
            // completion is tracked and the screen closes.
            if (viewPager != null && viewPager.getCurrentItem() + 1 < stories.size()) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            } else {
                if (viewPager != null && viewPager.getCurrentItem() + 1 == stories.size()) {
                    ClickTracker.trackFinish(activity, position);
                    onBackPressed();
                }
            }
        }
    };

    public ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {

        @SuppressLint("DefaultLocale")
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // stopPlayback runs before currentIndex changes, so it clears the highlight of the
            // page being left; selecting the same page again keeps any queued advance.
            if (currentIndex != position) {
                viewPager.removeCallbacks(nextPageTask);
                stopPlayback();
            }

            currentIndex = position;
            if (stories != null) {
                // Shows a 1-based count, e.g. position 2 of 5 stories gives "3/5".
                tvIndicator.setText(String.format("%d/%d", position + 1, stories.size()));
                playAudio();
            }

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    };

    @OnClick({R.id.iv_back, R.id.iv_control, R.id.view_pager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_control:
                toggleplay();
                break;

            case R.id.view_pager:
                navigator.toggle();
                break;

            default:
                break;
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void initData() {
        if (!LessonDataHelper.hasLessonInfoAt(position)) {
            finish();
            return;
        }

        this.lessonId = (int) LessonDataHelper.getCurrentLessonId();
        LessonDetailBean.LessonInfoListBean lessonInfo = LessonDataHelper.getLessonInfoAt(position);
        this.stories = LessonDataHelper.buildLessonStories(lessonId, lessonInfo);
        // Finishes before the adapter, player or navigation helper is set up when there is no
        // lesson entry or no story.
        if (CollectionUtils.isEmpty(stories)) {
            finish();
            return;
        }

        this.adapter = new StoryAdapter(this, this.stories, null);
        // Page taps show or hide the navigation bar, the same as taps on the pager.
        adapter.setOnItemClickListener((view, position) -> {
            navigator.toggle();
        });

        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1); // ViewPager加载的页数
        viewPager.registerOnPageChangeCallback(pageChangeListener);
        viewPager.setUserInputEnabled(true);

        // 播放
        audioPlayer = AudioPlayer.getInstance();
        // The player gets this screen's listener; playAudio adds it again after each
        // release.
        audioPlayer.addCallback(playerListener);

        tvIndicator.setText(String.format("%d/%d", 1, stories.size()));

        navigator = new StoryNavigationHelper(clNavigation, handler);
        navigator.start();

        // The "story-" key pairs with the onPageEnd call in onDestroy.
        PageTracker.onPageStart("story-" + this.lessonId);
    }

    private void toggleplay() {
        // Stopping does not release the player; playing again goes through playAudio, which
        // releases it and sets the current story's file again.
        if (playing) {
            playing = false;
            audioPlayer.stop();
            ImageLoader.with(this).load(R.drawable.icon_play).into(ivControl);

            PageTracker.onEvent("点击暂停按钮");
        } else {
            playing = true;

            playAudio();
            ImageLoader.with(this).load(R.drawable.icon_stop).into(ivControl);
        }
    }

    private void playAudio() {
        try {
            // Both guards must pass: the user has not stopped playback and the activity is not
            // stopped.
            if (!playing) {
                return;
            }

            if (paused) {
                return;
            }

            if (this.stories != null) {
                audioPlayer.release();
                audioPlayer.addCallback(playerListener);
                // currentIndex must already name the new page; onPageSelected sets it before
                // calling here.
                SpeakingStoryBean storyBean = this.stories.get(this.currentIndex);
                audioPlayer.setDataSource(storyBean.file.getAbsolutePath());
                audioPlayer.play();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopPlayback() {
        try {
            if (audioPlayer != null) {
                audioPlayer.stop();
                audioPlayer.release();
            }

            // If stories was never filled, the failure here is printed by the catch.
            SpeakingStoryBean storyBean = stories.get(currentIndex);
            storyBean.start = INVALID_INDEX;
            storyBean.end = INVALID_INDEX;
            // Redraws at once, unlike the posted redraws in the player callbacks.
            adapter.updateContent(currentIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PageTracker.onPageEnd("story-" + this.lessonId);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void onSpeakingReady() { }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // Playback of the current page starts again once paused is cleared, unless the user has
        // stopped it.
        playAudio();
    }


    @Override
    public void onStop() {
        super.onStop();
        try {
            // paused is set before stopping, so a completion callback schedules no page turn and
            // playAudio stays idle until onResume.
            paused = true;
            if (viewPager != null) {
                viewPager.removeCallbacks(nextPageTask);
            }

            stopPlayback();

            try {
                navigator.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initStatusBar() {
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public float getSizeInDp() {
        // Because isBaseOnWidth is true, the screen width is treated as 890 dp when layouts are
        // scaled.
        return 890.0F;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_story;
    }
}
