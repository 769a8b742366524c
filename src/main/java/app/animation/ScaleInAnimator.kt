/*
 * Scales a view on both axes from its normal size to a chosen factor, and on reset puts both axes
 * back to 1.
 */
package app.animation

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import com.daimajia.androidanimations.library.BaseViewAnimator

/**
 * 缩放动画
 */
class ScaleInAnimator(var scale: Float):BaseViewAnimator(){
    /**
     * The factory gives the same result as the constructor; for example, createAnimator(0.9f)
     * shrinks the view to 90%.
     */
    companion object ScaleInAnimatorFactory {
        /**
         * 创建缩放到指定比例的ScaleInAnimator实例
         */
        fun createAnimator(scale: Float):ScaleInAnimator{
            return ScaleInAnimator(scale)
        }
    }
    override fun prepare(target: View?) {
        val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, scale)
        val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, scale)
        val animator = ObjectAnimator.ofPropertyValuesHolder(target, scaleX, scaleY)
        animatorAgent.play(animator)
    }

    /**
     * Restores only the scale and leaves other properties, such as translation, as they are.
     */
    override fun reset(target: View) {
        target.scaleX = 1f
        target.scaleY = 1f
    }

}
