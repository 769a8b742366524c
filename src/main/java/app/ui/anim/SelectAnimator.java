/*
 * Animates a view between a normal and a selected state. The constructor posts a task that, once
 * the view is laid out, measures how far its centre sits from half the app screen width and pivots
 * the view on its own centre. setSelected then runs a 250 ms set of scale, translation and alpha
 * animators on the target, plus a separate background color animator on the other view. The
 * animating flag, kept by the set's listener, makes calls that arrive during a running set return
 * without effect.
 */
package app.ui.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;

public class SelectAnimator {

    public View targetView;
    public View backgroundView;
    public static final int DURATION = 250;
    /**
     * Set to true when an animator set starts and to false when it ends; the background animator
     * does not touch it.
     */
    public boolean animating = false;
    /**
     * Starts false, so calling setSelected(false) before any selection does nothing.
     */
    public boolean selected;
    /**
     * Stays 0 until the posted task runs, so a selection made earlier slides the view by 0.
     */
    public int translationOffset;

    public SelectAnimator(final View targetView, final View backgroundView) {
        this.targetView = targetView;
        this.backgroundView = backgroundView;
        // Posting defers the measurement until after layout, when getLeft and getWidth hold real
        // values.
        this.targetView.post(new Runnable() {
            @Override
            public void run() {
                // Distance from the view's centre to half of ScreenUtils.getAppScreenWidth(). Example: ScreenUtils.getAppScreenWidth() 1080, left
                // 100, width 200 gives 540 - 200 = 340.
                int left = ScreenUtils.getAppScreenWidth() / 2 - (targetView.getLeft() + targetView.getWidth() / 2);
                SelectAnimator.this.translationOffset = left;
                // A pivot at the centre makes the 0.7 scale shrink towards the middle rather than
                // the top-left corner.
                targetView.setPivotX(targetView.getMeasuredWidth() / 2f);
                targetView.setPivotY(targetView.getMeasuredHeight() / 2f);
            }
        });
    }

    /**
     * 选中时缩小并平移到屏幕中间，取消选中时恢复，同时渐变背景色；动画进行中忽略调用
     *
     * @param selected true 选中，false 恢复
     */
    public void setSelected(boolean selected) {
        // A request made while a set is running is dropped rather than queued, and selected keeps
        // its old value.
        if (animating || targetView == null || this.selected == selected) {
            return;
        }
        this.selected = selected;
        if (selected) {
            ObjectAnimator aX = ObjectAnimator.ofFloat(targetView,
                    "scaleX", 0.7f);
            ObjectAnimator aY = ObjectAnimator.ofFloat(targetView,
                    "scaleY", 0.7f);

            ObjectAnimator aTranslationX = ObjectAnimator.ofFloat(targetView,
                    "translationX", translationOffset);
            // Alpha dips to half and back within the same 250 ms, so the view ends fully opaque.
            ObjectAnimator aAlpha = ObjectAnimator.ofFloat(targetView,
                    "alpha", 1.0f, 0.5f, 1.0f);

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
            animatorSet.setDuration(DURATION);
            animatorSet.play(aTranslationX).with(aX).with(aY).with(aAlpha);
            animatorSet.start();

            // Runs alongside the set, fading the background from 0xfff1e8ff to white; deselection
            // plays the reverse.
            ValueAnimator backGroundAnim = ObjectAnimator.ofInt(backgroundView, "backgroundColor", 0xfff1e8ff, 0xffffffff);
            backGroundAnim.setDuration(DURATION);
            //设置变色的过程
            backGroundAnim.setEvaluator(new ArgbEvaluator());
            backGroundAnim.setRepeatCount(0);
            backGroundAnim.start();
        } else {
            ObjectAnimator aX = ObjectAnimator.ofFloat(targetView,
                    "scaleX", 1.0f);
            ObjectAnimator aY = ObjectAnimator.ofFloat(targetView,
                    "scaleY", 1.0f);
            // The target values 1.0 and 0 return the view to full size and its laid-out position.
            ObjectAnimator aTranslationX = ObjectAnimator.ofFloat(targetView,
                    "translationX", 0);
            ObjectAnimator aAlpha = ObjectAnimator.ofFloat(targetView,
                    "alpha", 1.0f, 0.5f, 1.0f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(aTranslationX).with(aX).with(aY).with(aAlpha);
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
            animatorSet.setDuration(DURATION);
            animatorSet.start();

            ValueAnimator backGroundAnim = ObjectAnimator.ofInt(backgroundView, "backgroundColor", 0xffffffff, 0xfff1e8ff);
            backGroundAnim.setDuration(DURATION);
            //设置变色的过程
            backGroundAnim.setEvaluator(new ArgbEvaluator());
            backGroundAnim.setRepeatCount(0);
            backGroundAnim.start();

        }

    }
}
