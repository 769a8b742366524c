package app.animation2

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.daimajia.androidanimations.library.BaseViewAnimator
import f.g.a.c.b1

/**
 * 翻转滑动动画
 */
class MirroredSlideAnimator(var mirrored: Boolean) : BaseViewAnimator() {

    var targetView: View? = null
    override fun prepare(target: View) {
        targetView = target
        val interpolator = LinearInterpolator()
        // Moves from about one b1.d() width off the left, shifted 20 by f.g.a.c.b.m, to the
        // mirrored point on the right; when mirrored, both ends are widened by f.g.a.c.f_2.i().
        val translationX = ObjectAnimator.ofFloat(
            target, "translationX", (if (mirrored) -b1.d().toFloat() - f.g.a.c.f_2.i() else
                -b1.d().toFloat()) + f.g.a.c.b.m(20f), if (mirrored) b1.d().toFloat() +
                    f.g.a.c.f_2.i() else b1.d().toFloat()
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
