/*
 * Moves a view down 30 px in 10 px steps and back to its start. The seven keyframes are spaced
 * evenly in time, and no duration is set here.
 */
package app.animation2;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class WaveAnimator extends BaseViewAnimator {
    @Override
    public void prepare(View target) {
        //垂直方向上下波动
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target,"translationY",0,10,20,30,20,10,0));
    }
}
