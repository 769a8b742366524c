/*
 * Slides a view left by its right-edge coordinate, so that edge ends at the parent's left edge and
 * the view leaves the parent's bounds. No duration is set here.
 */
package app.animation2;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class SlideOutLeftAnimator extends BaseViewAnimator
{

    public static SlideOutLeftAnimator create(){
        return new SlideOutLeftAnimator();
    }

    @Override
    public void prepare(View target)
    {
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target,"translationX",0,-target.getRight())
        );
    }
}
