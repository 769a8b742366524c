/*
 * Builds a one-shot pulse for the library's animator base: the view's horizontal scale eases from
 * 1.1 to 1.0 while its vertical scale grows from 0.2 to 1.0.
 */
package app.animation

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import com.daimajia.androidanimations.library.BaseViewAnimator

/**
 * 心跳动画
 */
class PulseAnimator : BaseViewAnimator() {

    override fun prepare(target: View?) {
        val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.1f,1.0f)
        val scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.2f,1.0f)

        val animator = ObjectAnimator.ofPropertyValuesHolder(target,scaleX, scaleY)

        animatorAgent.play(animator)
    }

}
