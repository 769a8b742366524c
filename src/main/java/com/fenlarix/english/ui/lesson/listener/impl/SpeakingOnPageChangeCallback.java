/*
 * Keeps a speaking presenter in step with a ViewPager2 as pages are selected. It also reports the
 * share of stories reached to a progress tracker tagged with the module type.
 */
package com.fenlarix.english.ui.lesson.listener.impl;

import android.annotation.SuppressLint;

import androidx.viewpager2.widget.ViewPager2;

import app.analytics.AnalyticsLogger;
import app.lesson.course.train.SpeakingPresenter;
import app.common2.CourseProgressTracker;

public class SpeakingOnPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public CourseProgressTracker reporter;
    public SpeakingPresenter presenter;

    public int moduleType;

    public SpeakingOnPageChangeCallback(SpeakingPresenter presenter,int moduleType) {
        this.reporter = CourseProgressTracker.newInstance();
        this.presenter = presenter;
        this.moduleType = moduleType;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onPageSelected(final int position) {
        super.onPageSelected(position);
        // This check runs before moveToIndex, while getCurrentIndex still holds the old page, so
        // the event is logged only for a move backwards.
        if (position < presenter.getCurrentIndex()) {
            AnalyticsLogger.logEvent("切换上一页");
        }
        presenter.moveToIndex(position);
        presenter.updateProgress(position + 1, presenter.getStoryCount());
        // Progress counts the selected page as done: page index 2 of 5 stories gives 3 / 5 = 0.6,
        // and the last page gives 1.0.
        double progress = (position + 1) / (double) presenter.getStoryCount();
        reporter.onVideoProgress(progress, moduleType);
    }
}
