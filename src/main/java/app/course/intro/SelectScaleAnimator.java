/*
 * Animates a view between a selected state and an unselected state. When selected, the view
 * shrinks to 70%, slides so its center lines up with the screen's center, and dips in alpha. When
 * unselected, it returns to full size and its layout position. The constructor posts a task that
 * runs after layout to measure the offset and center the pivot. setSelected depends on that task
 * having run, because offsetX stays 0 until then, and it uses the animating flag to refuse new
 * calls while a transition plays.
 */
package app.course.intro;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;

public class SelectScaleAnimator {

    /**
     * Shared length of both transitions, applied to the whole AnimatorSet.
     */
    public static final int DURATION_MS = 250;

    /**
     * Pixels to slide right (negative means left) to center the view, e.g. screen 1080 wide, view
     * left 100 and width 200: 540 - 200 = 340.
     */
    public int offsetX;

    public View view;

    public boolean selected;

    public boolean animating = false;

    public SelectScaleAnimator(View view) {
        this.view = view;

        // Posting defers the reads until the view is laid out, so getLeft and getWidth are no
        // longer 0.
        view.post(() -> {
            // horizontal distance from the view's center to the screen's center
            offsetX = ScreenUtils.getScreenWidth() / 2 - (view.getLeft() + view.getWidth() / 2);
            // A centered pivot makes the scale shrink around the middle, so the translation alone
            // decides where the center lands.
            view.setPivotX(view.getMeasuredWidth() / 2f);
            view.setPivotY(view.getMeasuredHeight() / 2f);
        });
    }

    public void setSelected(boolean selected) {
        // Drops the call mid-animation or when nothing changes, so a second tap cannot start
        // overlapping animators.
        if (animating || view == null || this.selected == selected) {
            return;
        }

        // The state flips before animating, so a repeat of the same value is ignored even after
        // the animation finishes.
        this.selected = selected;

        if (selected) {
            // With a single value, the animator starts from the view's current scale.
            ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 0.7f);
            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 0.7f);
            ObjectAnimator transXAnim = ObjectAnimator.ofFloat(view, "translationX", offsetX);

            // Alpha goes down to half and back to full, the same flicker in both directions.
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.5f, 1f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animatorSet.setDuration(DURATION_MS);
            // All four animators run together over the same duration.
            animatorSet.play(transXAnim).with(scaleXAnim).with(scaleYAnim).with(alphaAnim);
            animatorSet.start();
        } else {
            ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 1f);
            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 1f);
            // Zero puts the view back at its layout position, undoing the offset.
            ObjectAnimator transXAnim = ObjectAnimator.ofFloat(view, "translationX", 0F);

            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.5f, 1f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(transXAnim).with(scaleXAnim).with(scaleYAnim).with(alphaAnim);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animatorSet.setDuration(DURATION_MS);
            animatorSet.start();
        }
    }

}
