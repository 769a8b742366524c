/*
 * Slides a FrameLayout banner down into view and back up out of it, and hides it automatically
 * after it has been shown. toggle() picks the direction from the view's visibility. hideRunnable,
 * posted on the supplied Handler, is simply a delayed toggle(), so every slide-in ends by
 * scheduling the matching slide-out HIDE_DELAY_MS later.
 */
package app.lesson.course.award;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

public class SlideBannerAnimator {

    private ObjectAnimator animator;
    private Handler handler;
    private FrameLayout view;

    public SlideBannerAnimator(FrameLayout frameLayout, Handler handler) {
        this.view = frameLayout;
        this.handler = handler;
    }

    public static final int HIDE_DELAY_MS = 2000;

    /**
     * A single Runnable instance, so removeCallbacks can find and drop the one posted earlier.
     */
    private Runnable hideRunnable = this::toggle;

    /**
     * It posts toggle() itself, so if the banner is GONE when it fires, the banner slides in
     * instead of hiding.
     */
    public void scheduleHide() {
        handler.postDelayed(hideRunnable, HIDE_DELAY_MS);
    }

    /**
     * Only drops the pending hide; an animation already running keeps going.
     */
    public void cancelHide() {
        handler.removeCallbacks(hideRunnable);
    }

    public void toggle() {
        // Calls that arrive mid-animation are dropped, so repeated taps cannot start a second
        // animator on the same property.
        if (animator != null && animator.isRunning()) {
            return;
        }
        if (view == null) {
            return;
        }
        if (view.getVisibility() == View.GONE) {
            // Example: a banner 120 px tall moves from translationY -120 to 0, from just above its
            // slot into place. The other branch goes from 0 to -120.
            this.animator = ObjectAnimator.ofFloat(view, "translationY", new float[]{-(float) this.view.getHeight(), 0.0f});
            this.animator.addListener(new Animator.AnimatorListener() {
                public void onAnimationCancel(Animator animator) {
                }

                public void onAnimationRepeat(Animator animator) {
                }

                public void onAnimationStart(Animator animator) {
                    if (SlideBannerAnimator.this.view != null) {
                        SlideBannerAnimator.this.view.setTranslationY(-((float) SlideBannerAnimator.this.view.getHeight()));
                        SlideBannerAnimator.this.view.setVisibility(0);
                    }
                }

                public void onAnimationEnd(Animator animator) {
                    // Removing first keeps at most one hide pending, even if scheduleHide was also
                    // called.
                    handler.removeCallbacks(hideRunnable);
                    handler.postDelayed(hideRunnable, HIDE_DELAY_MS);
                }
            });
        } else {
            this.animator = ObjectAnimator.ofFloat(view, "translationY", new float[]{0.0f, -((float) this.view.getHeight())});
            this.animator.addListener(new Animator.AnimatorListener() {
                public void onAnimationCancel(Animator animator) {
                }

                public void onAnimationRepeat(Animator animator) {
                }

                public void onAnimationStart(Animator animator) {
                    // A hide started by hand drops the pending automatic one, so that one cannot
                    // fire later and slide the now hidden banner back in.
                    handler.removeCallbacks(hideRunnable);
                }

                public void onAnimationEnd(Animator animator) {
                    if (SlideBannerAnimator.this.view != null) {
                        SlideBannerAnimator.this.view.setVisibility(8);
                    }
                }
            });
        }
        this.animator.start();
    }
}
