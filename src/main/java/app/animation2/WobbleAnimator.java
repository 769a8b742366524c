/*
 * Rocks a view 15 degrees each way and back to level over one second, about a pivot fixed for the
 * whole run.
 */
package app.animation2;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class WobbleAnimator  extends BaseViewAnimator
{
    @Override
    public void prepare(View target)
    {
        float pivotX = target.getPaddingTop();
        // All operands are ints, so the halving drops any remainder. Height 101 with padding 10
        // and 10 gives 81 / 2 = 40, plus 10 is 50.
        float pivotY = (target.getHeight() - target.getPaddingBottom() - target.getPaddingTop()) / 2 + target.getPaddingTop();
        // The pivot animators have equal start and end values, which holds the pivot in place
        // while they play.
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target,"rotation",0,-15,0,15,0).setDuration(1000),
                ObjectAnimator.ofFloat(target,"pivotX", pivotX, pivotX),
                ObjectAnimator.ofFloat(target,"pivotY", pivotY, pivotY)
        );
    }
}
