/*
 * Plays a one-shot bounce: the view's X and Y scale go from 1 to a chosen factor and back to 1
 * together, over 300 ms with an ease-in-out curve. The constructor or create stores the factor.
 * prepare builds the animators into the base class's agent set, and start applies play-once
 * settings before starting that set.
 */
package app.animation2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.daimajia.androidanimations.library.BaseViewAnimator;

/**
 * 弹性缩放动画效果
 *
 */
public class BounceScaleAnimator extends BaseViewAnimator
{

    /**
     * Peak scale on both axes. For example, 1.2 grows the view by a fifth at the midpoint, while a
     * value below 1 shrinks it instead.
     */
    public float scaleFactor;

    public BounceScaleAnimator(float scaleFactor)
    {
        this.scaleFactor = scaleFactor;
    }

    /**
     * 创建 BounceScaleAnimator
     *
     * @param scaleFactor 缩放因子
     * @return 动画实例
     */
    public static BounceScaleAnimator create(float scaleFactor)
    {
        return new BounceScaleAnimator(scaleFactor);
    }

    @Override
    public void prepare(View target)
    {
        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        AnimatorSet animatorSet = new AnimatorSet();

        // The three keyframes end on 1, so the view is left at normal size after the bounce.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(target, "scaleX", 1f, scaleFactor, 1f);
        animatorX.setDuration(300);
        animatorX.setInterpolator(interpolator);

        ObjectAnimator animatorY = ObjectAnimator.ofFloat(target, "scaleY", 1f, scaleFactor, 1f);
        animatorY.setDuration(300);
        animatorY.setInterpolator(interpolator);
        animatorSet.playTogether(animatorX, animatorY);

        getAnimatorAgent().play(animatorSet);
    }

    @Override
    public void reset(View target)
    {
        super.reset(target);
    }

    /**
     * Only direct children of the agent are visited. The nested set added in prepare is not a
     * ValueAnimator, so its two scale animators keep their own settings. The agent's duration is
     * not set here, so the 300 ms on each animator stays in effect.
     */
    @Override
    public void start()
    {
        //不设置为循环动画
        for (Animator animator : getAnimatorAgent().getChildAnimations())
        {
            if (animator instanceof ValueAnimator)
            {
                ((ValueAnimator) animator).setRepeatCount(0);
                ((ValueAnimator) animator).setRepeatMode(ValueAnimator.RESTART);
            }
        }
        getAnimatorAgent().start();
    }
}
