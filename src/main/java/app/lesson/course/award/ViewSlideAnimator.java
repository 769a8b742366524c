/*
 * Slides any View down into view from above its slot and back up again. Each slide-in hides it
 * HIDE_DELAY_MS later through a delayed toggle() posted on the given Handler. Unlike
 * SlideBannerAnimator, cancelHide also cancels a running animation.
 */
package app.lesson.course.award;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;

public class ViewSlideAnimator {

    public ViewSlideAnimator(View frameLayout, Handler handler) {
        this.view = frameLayout;
        this.handler = handler;
    }

    private View view;
    private Handler handler;

    public static final int HIDE_DELAY_MS = 2000;

    /**
     * One shared instance, so removeCallbacks matches what postDelayed queued.
     */
    private Runnable hideRunnable = this::toggle;

    public void scheduleHide() {
        handler.postDelayed(hideRunnable, HIDE_DELAY_MS);
    }

    /**
     * Android's cancel() also delivers onAnimationEnd, so cancelling midway through a slide-out
     * still leaves the view GONE.
     */
    public void cancelHide() {
        handler.removeCallbacks(hideRunnable);
        if (animator != null) {
            animator.cancel();
        }
    }

    private ObjectAnimator animator;

    public void toggle() {
        // A toggle that arrives during an animation is ignored rather than queued.
        if (animator != null && animator.isRunning()) {
            return;
        }
        if (view == null) {
            return;
        }
        if (view.getVisibility() == View.GONE) {
            // The view starts one full height above its resting position, for example -80 to 0 for
            // an 80 px view.
            this.animator = ObjectAnimator.ofFloat(view, "translationY", new float[]{-(float) this.view.getHeight(), 0.0f});
            this.animator.addListener(new Animator.AnimatorListener() {
                public void onAnimationCancel(Animator animator) {
                }

                public void onAnimationRepeat(Animator animator) {
                }

                public void onAnimationStart(Animator animator) {
                    // Sets the start offset before making the view VISIBLE (0), so it appears
                    // above its slot rather than at its resting place.
                    ViewSlideAnimator.this.view.setTranslationY(-((float) ViewSlideAnimator.this.view.getHeight()));
                    ViewSlideAnimator.this.view.setVisibility(0);
                }

                public void onAnimationEnd(Animator animator) {
                    // Removing before posting keeps a single pending hide, which toggle() later
                    // turns into the slide-out branch.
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
                    // Stops a queued automatic hide from firing after this one and toggling the
                    // view back in.
                    handler.removeCallbacks(hideRunnable);
                }

                public void onAnimationEnd(Animator animator) {
                    if (ViewSlideAnimator.this.view != null) {
                        // 8 is View.GONE, the state the next toggle() checks to choose the
                        // slide-in branch.
                        ViewSlideAnimator.this.view.setVisibility(8);
                    }
                }
            });
        }
        this.animator.start();
    }
}
