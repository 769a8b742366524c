/*
 * Slides a view upward, moving translationY from 10 to -10 pixels, so it goes from below to above
 * its laid-out position.
 */
package app.animation

import android.animation.ObjectAnimator
import android.view.View
import com.daimajia.androidanimations.library.BaseViewAnimator

/**
 * 转移Y坐标动画
 */
class TranslateYAnimator:BaseViewAnimator(){
    override fun prepare(target: View?) {

        animatorAgent.playTogether(ObjectAnimator.ofFloat(target, "translationY", 10f, -10f))
    }
}
