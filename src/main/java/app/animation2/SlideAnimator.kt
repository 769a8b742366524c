/*
 * Slides the target horizontally with a linear interpolator to one app screen width to the right,
 * adding the navigation bar height when fromRight is true. prepare records the target in
 * targetView and puts the single translation into animatorAgent, while reset and start only defer
 * to the base class.
 */
package app.animation2

import com.blankj.utilcode.util.BarUtils

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.daimajia.androidanimations.library.BaseViewAnimator
import com.blankj.utilcode.util.ScreenUtils

/**
 * 滑动动画
 */
class SlideAnimator(var fromRight: Boolean) : BaseViewAnimator() {

    var targetView: View? = null
    override fun prepare(target: View) {
        targetView = target
        val interpolator = LinearInterpolator()
        // Only the end value is given, so the slide starts from the current translationX;
        // fromRight adds BarUtils.getNavBarHeight() to the distance.
        val translationX = ObjectAnimator.ofFloat(
            target, "translationX", if (fromRight) ScreenUtils.getAppScreenWidth().toFloat() +
                    BarUtils.getNavBarHeight() else ScreenUtils.getAppScreenWidth().toFloat()
        )
        translationX.interpolator = interpolator
        animatorAgent.playTogether(translationX)
    }

    override fun reset(target: View) {
        super.reset(target)
    }

    override fun start() {
        super.start()
    }
}
