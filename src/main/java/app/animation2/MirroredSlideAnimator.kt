package app.animation2

import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.BarUtils

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.daimajia.androidanimations.library.BaseViewAnimator
import com.blankj.utilcode.util.ScreenUtils

/**
 * 翻转滑动动画
 */
class MirroredSlideAnimator(var mirrored: Boolean) : BaseViewAnimator() {

    var targetView: View? = null
    override fun prepare(target: View) {
        targetView = target
        val interpolator = LinearInterpolator()
        // Moves from about one ScreenUtils.getAppScreenWidth() width off the left, shifted 20 by AdaptScreenUtils.pt2Px, to the
        // mirrored point on the right; when mirrored, both ends are widened by BarUtils.getNavBarHeight().
        val translationX = ObjectAnimator.ofFloat(
            target, "translationX", (if (mirrored) -ScreenUtils.getAppScreenWidth().toFloat() - BarUtils.getNavBarHeight() else
                -ScreenUtils.getAppScreenWidth().toFloat()) + AdaptScreenUtils.pt2Px(20f), if (mirrored) ScreenUtils.getAppScreenWidth().toFloat() +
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
