/*
 * Shrinks a view for a press as a YoYo animator. prepare builds a scaleX and scaleY pair from 1
 * down to a rate that removes a fixed pixel inset from the width. start plays the pair once over
 * PRESS_DURATION.
 */
package ui.touch.effect;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class ScaleDownAnimator extends BaseViewAnimator {

    public static ScaleDownAnimator create() {
        return new ScaleDownAnimator();
    }

    @Override
    public void prepare(final View target) {
        AccelerateDecelerateInterpolator inter = new AccelerateDecelerateInterpolator();
        // 组合多个属性动画
        AnimatorSet animatorSet = new AnimatorSet();
        // A fixed inset rather than a fixed ratio: for a 300-px view and a 24-px INSET_LARGE the
        // rate is 276/300 = 0.92, and the height uses the same rate.
        float scaleRate = (target.getWidth() - (float) TouchScaleListener.INSET_LARGE) * 1.0F / target.getWidth();
        // Views at or under SMALL_WIDTH_THRESHOLD use INSET_SMALL, so narrow views lose fewer
        // pixels.
        if (target.getWidth() <= TouchScaleListener.SMALL_WIDTH_THRESHOLD) {
            scaleRate = (target.getWidth() - (float) TouchScaleListener.INSET_SMALL) * 1.0F / target.getWidth();
        }

        // 使用 ObjectAnimator 处理 scaleX
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(target, "scaleX", 1f, scaleRate);
        scaleXAnimator.setDuration(TouchScaleListener.PRESS_DURATION);
        scaleXAnimator.setInterpolator(inter);

        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(target, "scaleY", 1f, scaleRate);
        scaleYAnimator.setDuration(TouchScaleListener.PRESS_DURATION);
        scaleYAnimator.setInterpolator(inter);

        // 同时播放这两个动画
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        getAnimatorAgent().play(animatorSet);
    }

    @Override
    public void reset(View target) {
        // Restores full size on both axes.
        target.setScaleX(1);
        target.setScaleY(1);
    }

    @Override
    public void start() {
        // Makes each direct child that is a ValueAnimator run once, then starts the set.
        for (Animator animation : getAnimatorAgent().getChildAnimations()) {
            if (animation instanceof ValueAnimator) {
                ((ValueAnimator) animation).setRepeatCount(0);
                ((ValueAnimator) animation).setRepeatMode(ValueAnimator.RESTART);
            }
        }
        getAnimatorAgent().start();
    }

}
