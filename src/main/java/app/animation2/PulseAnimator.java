/*
 * Plays X and Y scale together through 1, 1.03 and 0.97: a slight swell, then a shrink that ends
 * 3% below normal size. No duration is set here.
 */
package app.animation2;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

/**
 * 放大缩小动画
 *
 */
public class PulseAnimator extends BaseViewAnimator
{
    @Override
    public void prepare(View target)
    {
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "scaleX", 1, 1.03f, 0.97f),
                ObjectAnimator.ofFloat(target, "scaleY", 1, 1.03f, 0.97f));
    }
}
