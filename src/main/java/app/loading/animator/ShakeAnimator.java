/*
 * Rotates the target view back and forth with shrinking swings of 4, 2 and 1 degrees before
 * settling at zero, which gives a brief shake.
 */
package app.loading.animator;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

/**
 * Description: 动画
 */
public class ShakeAnimator extends BaseViewAnimator {
    @Override
    public void prepare(View target) {
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "rotation", 0, 4, -4, 2, -2, 1, -1, 0)
        );
    }
}
