/*
 * Runs a looping vertical float on six views in three groups and keeps a single-choice highlight
 * among them. startAnimations builds and starts three linear ValueAnimators that share the same
 * timing: views one, three and five move together, two and six move together, and four moves
 * alone. highlightView disables clicks on all six and marks one view, and enableClicks turns
 * clicks back on. cancelAnimations depends on startAnimations having assigned the animators first.
 * Most methods catch and print exceptions rather than propagating them.
 */
package app.animation3

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.fenlarix.english.R
import com.blankj.utilcode.util.AdaptScreenUtils

class HintAnimator(
    var firstView: View?,
    var secondView: View?,
    var thirdView: View?,
    var fourthView: View?,
    var fifthView: View?,
    var sixthView: View?,
    var seventhView: View?) {

    /**
     * These are assigned only in startAnimations; if cancelAnimations reads one before that, it
     * throws UninitializedPropertyAccessException, which is caught and printed.
     */
    lateinit var primaryAnimator: ValueAnimator
    lateinit var secondaryAnimator: ValueAnimator
    lateinit var tertiaryAnimator: ValueAnimator

    fun startAnimations() {
        try {
            // pt2Px converts design points to pixels so that the swing scales with the screen.
            val offset1: Float = AdaptScreenUtils.pt2Px(22f).toFloat()
            val offset2: Float = AdaptScreenUtils.pt2Px(44f).toFloat()

            // Five evenly spaced keyframes over 3000 ms make 750 ms segments: down by offset1,
            // back, up by offset1, back. A positive translationY moves a view down.
            primaryAnimator = ValueAnimator.ofFloat(0f, offset1, 0f, -offset1, 0f)
            primaryAnimator.addUpdateListener { animator ->
                val value: Float = animator.animatedValue as Float
                firstView?.translationY = value
                thirdView?.translationY = value
                fifthView?.translationY = value
            }
            primaryAnimator.interpolator = LinearInterpolator()
            primaryAnimator.duration = 3000L
            // 1000 repeats means 1001 passes of 3 s, about 50 minutes, after which the views stop
            // at 0.
            primaryAnimator.repeatCount = 1000
            primaryAnimator.repeatMode = ValueAnimator.RESTART
            primaryAnimator.start()

            // Both groups peak at 1500 ms in opposite directions, so views two and six rise while
            // view four sinks.
            secondaryAnimator = ValueAnimator.ofFloat(0f, -offset2, 0f)
            secondaryAnimator.addUpdateListener { animator ->
                val value: Float = animator.animatedValue as Float
                secondView?.translationY = value
                sixthView?.translationY = value
            }
            secondaryAnimator.interpolator = LinearInterpolator()
            secondaryAnimator.duration = 3000L
            secondaryAnimator.repeatCount = 1000
            secondaryAnimator.repeatMode = ValueAnimator.RESTART
            secondaryAnimator.start()

            tertiaryAnimator = ValueAnimator.ofFloat(0f, offset2, 0f)
            tertiaryAnimator.addUpdateListener { animator ->
                val value: Float = animator.animatedValue as Float
                fourthView?.translationY = value
            }
            tertiaryAnimator.interpolator = LinearInterpolator()
            tertiaryAnimator.duration = 3000L
            tertiaryAnimator.repeatCount = 1000
            tertiaryAnimator.repeatMode = ValueAnimator.RESTART
            tertiaryAnimator.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun highlightView(view: View) {
        try {
            // Clicks stay off on all six views until enableClicks is called.
            firstView?.isClickable = false
            secondView?.isClickable = false
            thirdView?.isClickable = false
            fourthView?.isClickable = false
            fifthView?.isClickable = false
            sixthView?.isClickable = false

            // Every view is reset first, so only the matched view ends up highlighted; a view not
            // among the six leaves all of them reset.
            firstView?.setBackgroundResource(R.drawable.icon_circle_c57ff8)
            secondView?.setBackgroundResource(R.drawable.icon_circle_c57ff8)
            thirdView?.setBackgroundResource(R.drawable.icon_circle_c57ff8)
            fourthView?.setBackgroundResource(R.drawable.icon_circle_c57ff8)
            fifthView?.setBackgroundResource(R.drawable.icon_circle_c57ff8)
            sixthView?.setBackgroundResource(R.drawable.icon_circle_c57ff8)

            // View does not override equals, so this is a reference match.
            if(view == firstView)
                firstView?.setBackgroundResource(R.drawable.icon_circle_7300f2)
            if(view == secondView)
                secondView?.setBackgroundResource(R.drawable.icon_circle_7300f2)
            if(view == thirdView)
                thirdView?.setBackgroundResource(R.drawable.icon_circle_7300f2)
            if(view == fourthView)
                fourthView?.setBackgroundResource(R.drawable.icon_circle_7300f2)
            if(view == fifthView)
                fifthView?.setBackgroundResource(R.drawable.icon_circle_7300f2)
            if(view == sixthView)
                sixthView?.setBackgroundResource(R.drawable.icon_circle_7300f2)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Safe calls skip any view that is null, so no try is needed here.
     */
    fun enableClicks() {
        firstView?.isClickable = true
        secondView?.isClickable = true
        thirdView?.isClickable = true
        fourthView?.isClickable = true
        fifthView?.isClickable = true
        sixthView?.isClickable = true
    }

    fun cancelAnimations() {
        try {
            // If one cancel throws, the animators after it are not cancelled.
            primaryAnimator.cancel()
            secondaryAnimator.cancel()
            tertiaryAnimator.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
