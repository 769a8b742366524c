/*
 * Pops a view to double size, then flies it toward a target point while shrinking it to nothing
 * and fading it out. The constructor or create stores start and end coordinates plus a fade-time
 * factor. prepare turns the coordinate difference into a translation and arranges three stages on
 * the agent set. start makes each direct ValueAnimator child play once and then starts the set.
 */
package app.animation2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.daimajia.androidanimations.library.BaseViewAnimator;

/**
 * 缩放飞入效果
 *
 **/
public class ShrinkToCornerAnimator extends BaseViewAnimator
{

    public int startX = 0;
    public int startY = 0;
    public int endX = 0;
    public int endY = 0;

    /**
     * Multiplies the fade's 800 ms. For example, 0.5 gives 400 ms, 1 matches the flight, and 0
     * gives a zero-length fade, so alpha jumps to 0 as soon as the delay ends.
     */
    public float durationFactor = 0;


    public ShrinkToCornerAnimator(int startX, int startY, int endX, int endY, float durationFactor)
    {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.durationFactor = durationFactor;
    }

    public static ShrinkToCornerAnimator create(int startX, int startY, int endX, int endY, float durationFactor)
    {
        return new ShrinkToCornerAnimator(startX, startY, endX, endY, durationFactor);
    }

    @Override
    public void prepare(View target)
    {
        // Only the difference between the points is used. Start (100, 200) and end (500, 50) give
        // a move of 400 right and 150 up, applied as translation starting from 0.
        int offsetX = endX - startX;
        int offsetY = endY - startY;

        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

        AnimatorSet animatorSet1 = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(target, "scaleX", 1f, 2.0f);
        animator1.setDuration(600);
        animator1.setInterpolator(interpolator);

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(target, "scaleY", 1f, 2.0f);
        animator2.setDuration(600);
        animator2.setInterpolator(interpolator);
        animatorSet1.playTogether(animator1, animator2);

        //向指定坐标飞入
        ObjectAnimator translateAnimator = ObjectAnimator.ofPropertyValuesHolder(target, PropertyValuesHolder.ofFloat("translationX", 0, offsetX), PropertyValuesHolder.ofFloat("translationY", 0, offsetY), PropertyValuesHolder.ofFloat("scaleX", 2.0f, 0.0f), PropertyValuesHolder.ofFloat("scaleY", 2.0f, 0.0f));
        // The flight starts from scale 2, the value the first stage ends on, so there is no jump
        // between stages. Over 800 ms the view covers the full offset while shrinking to 0.
        translateAnimator.setDuration(800);
        translateAnimator.setInterpolator(decelerateInterpolator);

        //透明度隐藏
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(target, "alpha", 1f, 0f);
        alphaAnimator.setDuration((long) (800.0f * durationFactor));

        // Timing trace: the scale-up runs from 0 to 600 ms. The flight must wait for it and also
        // for a 700 ms delay, so it starts at 700 ms and ends at 1500 ms. The fade also starts at
        // 700 ms, regardless of the first stage.
        getAnimatorAgent().play(animatorSet1).before(translateAnimator);
        getAnimatorAgent().play(translateAnimator).after(700);
        getAnimatorAgent().play(alphaAnimator).after(700);
    }

    @Override
    public void reset(View target)
    {
        super.reset(target);
    }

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
