/*
 * Pops a view in from nothing, then slides it at half size to a spot measured from its parent's
 * top-right corner. prepare reads the view's current layout position to work out the end
 * translation, then builds a grow stage and a move stage on the agent set. start plays them once.
 * reset hides the view at zero scale and alpha so it stays invisible until the grow stage begins.
 */
package app.animation2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.daimajia.androidanimations.library.BaseViewAnimator;

/**
 * 弹性 scale 动画
 */
public class SlideInScaleAnimator extends BaseViewAnimator
{

    /**
     * Start translation for the move stage, 0 unless changed before prepare. endX and endY are
     * overwritten by every prepare call, so values set earlier are lost.
     */
    public int startX = 0;
    public int startY = 0;
    public int endX = 0;
    public int endY = 0;
    /**
     * Gaps wanted between the view's unscaled edges and the parent's right and top edges, in the
     * same pixel units as the layout coordinates.
     */
    public int marginRight;
    public int marginTop;

    public SlideInScaleAnimator(int marginRight, int marginTop)
    {
        this.marginRight = marginRight;
        this.marginTop = marginTop;
    }

    /**
     * 创建 SlideInScaleAnimator
     *
     * @param marginRight 距离父控件右侧的距离
     * @param marginTop   距离父控件顶部的距离
     * @return 动画实例
     */
    public static SlideInScaleAnimator create(int marginRight, int marginTop)
    {
        return new SlideInScaleAnimator(marginRight, marginTop);
    }

    @Override
    public void prepare(View target)
    {
        //计算控件终点位置
        int topMargin = target.getTop();
        // Needs a laid-out target whose parent is a ViewGroup, or the cast fails. Example: parent
        // width 1080 and view right 600 leave a 480 gap, so marginRight 40 gives endX 440.
        int rightMargin = ((ViewGroup) target.getParent()).getMeasuredWidth() - target.getRight();

        endX = rightMargin - marginRight;
        // Moves up by the view's current top, then back down by marginTop. Top 300 and marginTop
        // 20 give endY -280.
        endY = -topMargin + marginTop;

        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
        AnimatorSet animatorSet1 = new AnimatorSet();

        ObjectAnimator animatorFadeIn = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f);
        animatorFadeIn.setDuration(50);

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(target, "scaleX", 0f, 1.5f, 1f);
        animator1.setDuration(700);
        animator1.setInterpolator(interpolator);

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(target, "scaleY", 0f, 1.5f, 1f);
        animator2.setDuration(700);
        animator2.setInterpolator(interpolator);
        // The 50 ms fade-in runs alongside the 700 ms overshoot to 1.5 and back to 1, so the view
        // becomes visible almost at once while it grows.
        animatorSet1.playTogether(animatorFadeIn, animator1, animator2);

        //向指定坐标缩小位移
        ObjectAnimator translateAnimator = ObjectAnimator.ofPropertyValuesHolder(target, PropertyValuesHolder.ofFloat("translationX", startX, endX), PropertyValuesHolder.ofFloat("translationY", startY, endY), PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.5f), PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.5f));
        translateAnimator.setDuration(700);
        translateAnimator.setInterpolator(decelerateInterpolator);

        getAnimatorAgent().play(animatorSet1).before(translateAnimator);
        // The move waits for both the 700 ms grow stage and a 100 ms delay, so it starts at 700 ms
        // and ends at 1400 ms.
        getAnimatorAgent().play(translateAnimator).after(100);
    }

    @Override
    public void reset(View target)
    {
        super.reset(target);
        // These run after the base reset, so these values win. They match the grow stage's first
        // frame, which keeps the view from flashing at full size.
        target.setScaleX(0f);
        target.setScaleY(0f);
        target.setAlpha(0f);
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
