/*
 * Stand-in for CoolIndicator (com.github.Justson:CoolIndicator, not served here): a thin
 * horizontal progress bar that creeps toward 90 % while a page loads, then fills and fades out.
 */
package com.coolindicator.sdk;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

public class CoolIndicator extends ProgressBar {
    private static final int MAX = 10000;
    private ObjectAnimator animator;

    public CoolIndicator(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        setMax(MAX);
        setVisibility(View.GONE);
    }

    public static CoolIndicator create(Activity activity) {
        return new CoolIndicator(activity);
    }

    public void start() {
        cancel();
        setAlpha(1f);
        setVisibility(View.VISIBLE);
        setProgress(0);
        animator = ObjectAnimator.ofInt(this, "progress", 0, MAX * 9 / 10);
        animator.setDuration(5000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    public void complete() {
        cancel();
        setProgress(MAX);
        animate().alpha(0f).setDuration(300).withEndAction(() -> setVisibility(View.GONE)).start();
    }

    private void cancel() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
