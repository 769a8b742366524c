/*
 * Scales the target's X and Y together from 0 to 1 when fadeIn is true, or from 1 to 0 otherwise,
 * over 400 ms, then animates alpha toward 1 or 0 as a second 400 ms step. The three fields fix
 * both ends from fadeIn once at construction, so the other direction needs a new instance.
 */
package app.animation2

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.daimajia.androidanimations.library.BaseViewAnimator

/**
 * 缩放透明度动画
 */
class ScaleFadeAnimator(val fadeIn: Boolean) : BaseViewAnimator() {
    val mAlpha: Float = if (fadeIn) 1.0f else 0.0f
    val mScaleFrom: Float = if (fadeIn) 0.0f else 1.0f
    val mScaleTo: Float = if (fadeIn) 1.0f else 0.0f

    override fun prepare(target: View) {
        val scaleAnimator = createScaleAnimator(target)
        val alphaAnimator = createAlphaAnimator(target)
        animatorAgent.playSequentially(scaleAnimator, alphaAnimator)
    }

    /**
     * 透明度动画
     */
    private fun createAlphaAnimator(view: View): Animator {
        // Only the end value is given, so alpha starts from whatever the view holds when this step
        // begins; fading in a view already at alpha 1 shows no visible change.
        val alpha = ObjectAnimator.ofFloat(view, "alpha", mAlpha)
        val animatorSet = AnimatorSet()
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.duration = 400
        animatorSet.play(alpha)
        return animatorSet
    }

    /**
     * 缩放动画
     */
    private fun createScaleAnimator(view: View): Animator {
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", mScaleFrom, mScaleTo)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", mScaleFrom, mScaleTo)
        val animatorSet = AnimatorSet()
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.duration = 400
        animatorSet.play(scaleX).with(scaleY)
        return animatorSet
    }

    override fun start() {
        animatorAgent.start()
    }
}
