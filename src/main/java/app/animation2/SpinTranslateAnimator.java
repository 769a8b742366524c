/*
 * Spins a view in: over one second it turns a full circle, grows from nothing past 1.5 to normal
 * size, and moves by a fixed offset from its layout position. All five properties share one
 * animator and one ease-in-out curve, so they start and end together. reset puts the view at the
 * first frame, and start plays the animator once.
 */
package app.animation2;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.daimajia.androidanimations.library.BaseViewAnimator;

/**
 * 翻转平移动画效果
 *
 **/
public class SpinTranslateAnimator extends BaseViewAnimator
{

    /**
     * Final translation in pixels. The move always begins at 0, so any translation the view had
     * before is dropped.
     */
    public int offsetX;
    public int offsetY;

    public SpinTranslateAnimator(int offsetX,int offsetY)
    {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * 创建 SpinTranslateAnimator
     *
     * @param offsetX X方向位移
     * @param offsetY Y方向位移
     * @return 动画实例
     */
    public static SpinTranslateAnimator create(int offsetX,int offsetY)
    {
        return new SpinTranslateAnimator(offsetX,offsetY);
    }

    @Override
    public void prepare(View target)
    {
        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

        /*1.5倍放大缩小效果 + 360度旋转*/
        PropertyValuesHolder rotationPvh = PropertyValuesHolder.ofFloat("rotation", 0, 360);
        PropertyValuesHolder scaleXPvh = PropertyValuesHolder.ofFloat("scaleX", 0, 1.5f, 1.0f);
        PropertyValuesHolder scaleYPvh = PropertyValuesHolder.ofFloat("scaleY", 0, 1.5f, 1.0f);

        ObjectAnimator translateAnimator = ObjectAnimator.ofPropertyValuesHolder(target, PropertyValuesHolder.ofFloat("translationX", 0, offsetX), PropertyValuesHolder.ofFloat("translationY", 0, offsetY),scaleXPvh,scaleYPvh,rotationPvh);
        translateAnimator.setDuration(1000);
        translateAnimator.setInterpolator(interpolator);
        getAnimatorAgent().play(translateAnimator);
    }

    @Override
    public void reset(View target)
    {
        // This does not call the base reset, so only rotation, scale and translation are restored.
        // Scale 0 matches the first frame, so the view does not show at full size before the spin
        // starts.
        target.setRotation(0f);
        target.setScaleX(0f);
        target.setScaleY(0f);
        target.setTranslationX(0f);
        target.setTranslationY(0f);
    }

    @Override
    public void start()
    {
        //不设置为循环动画
        for(Animator animator : getAnimatorAgent().getChildAnimations())
        {
            if(animator instanceof ValueAnimator)
            {
                ((ValueAnimator)animator).setRepeatCount(0);
                ((ValueAnimator)animator).setRepeatMode(ValueAnimator.RESTART);
            }
        }

        getAnimatorAgent().start();
    }
}
