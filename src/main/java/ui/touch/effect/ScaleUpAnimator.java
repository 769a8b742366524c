/*
 * Grows a view back to full size after a press as a YoYo animator. prepare computes the same
 * inset-based rate as ScaleDownAnimator and animates scaleX and scaleY from there to 1 over
 * RELEASE_DURATION. start plays the pair once.
 */
package ui.touch.effect;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class ScaleUpAnimator extends BaseViewAnimator {

    public static ScaleUpAnimator create() {
        return new ScaleUpAnimator();
    }

    @Override
    public void prepare(final View target) {
        AccelerateDecelerateInterpolator inter = new AccelerateDecelerateInterpolator();
        // 组合多个属性动画
        AnimatorSet animatorSet = new AnimatorSet();
        // This must match ScaleDownAnimator's formula so the growth starts where the shrink
        // stopped.
        float scaleRate = (target.getWidth() - (float) TouchScaleListener.INSET_LARGE) * 1.0F / target.getWidth();
        if (target.getWidth() <= TouchScaleListener.SMALL_WIDTH_THRESHOLD) {
            scaleRate = (target.getWidth() - (float) TouchScaleListener.INSET_SMALL) * 1.0F / target.getWidth();
        }
        // Starts from the larger of the computed rate and the current scale, so a view that is
        // less shrunk than expected doesn't jump smaller first: rate 0.92 with scaleX 0.95 starts
        // at 0.95.
        final float lastScale = Math.max(scaleRate, target.getScaleX());

        // 使用 ObjectAnimator 处理 scaleX
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(target, "scaleX", lastScale, 1f);
        scaleXAnimator.setDuration(TouchScaleListener.RELEASE_DURATION);
        scaleXAnimator.setInterpolator(inter);

        // 使用 ObjectAnimator 处理 scaleY
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(target, "scaleY", lastScale, 1f);
        scaleYAnimator.setDuration(TouchScaleListener.RELEASE_DURATION);
        scaleYAnimator.setInterpolator(inter);

        // 同时播放这两个动画
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        getAnimatorAgent().play(animatorSet);
    }

    @Override
    public void reset(View target) {}

    @Override
    public void start() {
        // Each direct child that is a ValueAnimator is made to run once before the set starts.
        for (Animator animation : getAnimatorAgent().getChildAnimations()) {
            if (animation instanceof ValueAnimator) {
                ((ValueAnimator) animation).setRepeatCount(0);
                ((ValueAnimator) animation).setRepeatMode(ValueAnimator.RESTART);
            }
        }
        getAnimatorAgent().start();
    }

}
