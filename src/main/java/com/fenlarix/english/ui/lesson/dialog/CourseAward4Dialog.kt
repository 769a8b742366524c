/*
 * Shows a reward dialog for a four-piece puzzle, where `which` is the piece just earned and
 * `isAnimation` picks between a celebration sequence and a static result. onCreate first draws the
 * pieces before `which`. In animated mode it starts Lottie backlight, garland and gift-box
 * animations, then later flies the new piece from its anchor view into its slot next to
 * v_placeholder. In static mode it hides the piece views and plays two short garlands. Both paths
 * finish through animationOver, which closes the award, stops any running Lottie views and calls
 * `consumer` once; dismiss stops the same views before the base dismissal.
 */
package com.fenlarix.english.ui.lesson.dialog

import android.animation.Animator
import android.content.Context
import androidx.core.view.isVisible
import app.animation2.SpinTranslateAnimator
import android.animation.AnimatorListenerAdapter as AwardAnimatorListener
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.Utils
import com.daimajia.androidanimations.library.YoYo
import com.fenlarix.english.R
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.ThreadUtils
import kotlinx.android.synthetic.main.cell_course_award_4.view.*

class CourseAward4Dialog(
    context: Context,
    val which: Int,
    val isAnimation: Boolean,
    val consumer: Utils.Consumer<Void?>
) : CourseAwardBaseDialog(context) {

    override fun onCreate() {
        super.onCreate()

        // Pieces numbered below `which` are always set. The piece equal to `which` is set here
        // only in static mode, because in animated mode it arrives through puzzleView instead. For
        // example, which=3 with animation sets iv1 and iv2 and leaves iv3 empty. A value outside
        // 1–4 sets no image.
        when (which) {
            1 -> {
                if (!isAnimation) {
                    iv1.setImageResource(R.drawable.icon_puzzle_4_1)
                }
            }
            2 -> {
                iv1.setImageResource(R.drawable.icon_puzzle_4_1)
                if (!isAnimation) {
                    iv2.setImageResource(R.drawable.icon_puzzle_4_2)
                }
            }
            3 -> {
                iv1.setImageResource(R.drawable.icon_puzzle_4_1)
                iv2.setImageResource(R.drawable.icon_puzzle_4_2)
                if (!isAnimation) {
                    iv3.setImageResource(R.drawable.icon_puzzle_4_3)
                }
            }
            4 -> {
                iv1.setImageResource(R.drawable.icon_puzzle_4_1)
                iv2.setImageResource(R.drawable.icon_puzzle_4_2)
                iv3.setImageResource(R.drawable.icon_puzzle_4_3)
                if (!isAnimation) {
                    iv4.setImageResource(R.drawable.icon_puzzle_4_4)
                }
            }
        }

        if (isAnimation) {
            v_backlight.setImageAssetsFolder("lottie/light")
            // The backlight loops with no end and starts after 500 ms. The garland is capped at
            // frame 90 and repeats 5 times after its first run.
            playLottie(v_backlight, "lottie/light/light.json", LottieDrawable.INFINITE, 500)
            v_garland.setMaxFrame(90)
            v_garland.setImageAssetsFolder("lottie/garland")
            playLottie(v_garland, "lottie/garland/garland.json", 5, 0)
            // Posting on v_placeholder queues this behind the pending layout pass, so the left/top
            // values read in puzzleView are laid-out positions rather than zeros. The extra 1800
            // ms lets the opening animations play first.
            v_placeholder.post {
                ThreadUtils.getMainHandler().postDelayed({
                    puzzleView(which)
                }, 1800)
            }
            // A repeat count of 0 means the gift box plays exactly once, 500 ms after opening.
            playLottie(v_box, "lottie/gift_box.json", 0, 500)
        } else {
            // In static mode all four piece views are hidden. Each garland is capped at frame 90
            // and plays twice, since repeatCount is 1.
            iv1.isVisible = false
            iv2.isVisible = false
            iv3.isVisible = false
            iv4.isVisible = false
            v_garland.setMaxFrame(90)
            v_garland1.setMaxFrame(90)
            v_garland.setImageAssetsFolder("lottie")
            v_garland1.setImageAssetsFolder("lottie")
            playLottie(v_garland, "lottie/award_ok_left.json", 1, 0)
            playLottie(v_garland1, "lottie/award_ok_right.json", 1, 0)
            // Only the left garland ends the dialog, with no extra delay. The listener is still
            // attached in time because playLottie posts the start even when the delay is 0.
            v_garland.addAnimatorListener(object : AwardAnimatorListener() {
                override fun onAnimationEnd(animation: Animator?) {
                    animationOver(0)
                }
            })
        }
    }

    // Sets restart mode, the repeat count, normal speed and scale, then posts playAnimation to the
    // main handler. A delay of 0 still defers the start to a later message, so callers can
    // configure the view or add listeners after this returns.
    fun playLottie(view: LottieAnimationView, name: String, repeatCount: Int, delay: Long) {
        view.setAnimation(name)
        view.repeatMode = LottieDrawable.RESTART
        view.repeatCount = repeatCount
        view.speed = 1f
        view.scale = 1f
        ThreadUtils.getMainHandler().postDelayed({
            view.playAnimation()
        }, delay)
    }

    // Each branch measures the offset from the anchor's layout position to its target slot, makes
    // the anchor visible with that piece's image, and hands the offset to SpinTranslateAnimator
    // through YoYo. The end callback closes the dialog 2500 ms later. A `which` outside 1–4 never
    // calls animationOver, so `consumer` is not called from this path.
    private fun puzzleView(which: Int) {
        when (which) {
            1 -> {
                // For example, anchor1 at (40, 600) with v_placeholder at (200, 300) gives an
                // offset of (160, -300). Slot 1 is the placeholder's own top-left corner.
                val x1: Int = anchor1.left
                val y1: Int = anchor1.top
                val x2: Int = v_placeholder.left
                val y2: Int = v_placeholder.top
                anchor1.setImageResource(R.drawable.icon_puzzle_4_1)
                anchor1.isVisible = true
                YoYo.with(
                    SpinTranslateAnimator.create(x2 - x1, y2 - y1)
                )
                    .delay(16)
                    .onEnd(object: YoYo.AnimatorCallback {
                        override fun call(animation: Animator?) {
                            animationOver(2500)
                        }
                    })
                    .playOn(anchor1)

            }
            2 -> {
                val x1: Int = anchor2.left
                val y1: Int = anchor2.top
                // Slot 2 is offset horizontally from the placeholder's top-left by AdaptScreenUtils.pt2Px(98f); slots
                // 3 and 4 use AdaptScreenUtils.pt2Px(81f)/AdaptScreenUtils.pt2Px(98f) offsets below.
                val x2: Int = v_placeholder.left + AdaptScreenUtils.pt2Px(98f)
                val y2: Int = v_placeholder.top
                anchor2.setImageResource(R.drawable.icon_puzzle_4_2)
                anchor2.isVisible = true
                YoYo.with(
                    SpinTranslateAnimator.create(x2 - x1, y2 - y1)
                )
                    .delay(16)
                    .onEnd(object: YoYo.AnimatorCallback {
                        override fun call(animation: Animator?) {
                            animationOver(2500)
                        }
                    })
                    .playOn(anchor2)
            }
            3 -> {
                val x1: Int = anchor3.left
                val y1: Int = anchor3.top
                val x2: Int = v_placeholder.left
                val y2: Int = v_placeholder.top + AdaptScreenUtils.pt2Px(81f)
                anchor3.setImageResource(R.drawable.icon_puzzle_4_3)
                anchor3.isVisible = true
                YoYo.with(
                    SpinTranslateAnimator.create(x2 - x1, y2 - y1)
                )
                    .delay(16)
                    .onEnd(object: YoYo.AnimatorCallback {
                        override fun call(animation: Animator?) {
                            animationOver(2500)
                        }
                    })
                    .playOn(anchor3)
            }
            4 -> {
                val x1: Int = anchor4.left
                val y1: Int = anchor4.top
                val x2: Int = v_placeholder.left + AdaptScreenUtils.pt2Px(81f)
                val y2: Int = v_placeholder.top + AdaptScreenUtils.pt2Px(98f)
                anchor4.setImageResource(R.drawable.icon_puzzle_4_4)
                anchor4.isVisible = true
                YoYo.with(
                    SpinTranslateAnimator.create(x2 - x1, y2 - y1)
                )
                    .delay(16)
                    .onEnd(object: YoYo.AnimatorCallback {
                        override fun call(animation: Animator?) {
                            animationOver(2500)
                        }
                    })
                    .playOn(anchor4)
            }
        }
    }

    // Everything runs after `delay` ms on the main thread. Stopping the animations is wrapped so
    // that a failure there cannot prevent `consumer.accept(null)`, which sits outside the try.
    private fun animationOver(delay: Long) {
        ThreadUtils.getMainHandler().postDelayed({
            closeAward()
            try {
                if (v_backlight != null && v_backlight.isAnimating()) {
                    v_backlight.cancelAnimation()
                }
                if (v_box != null && v_box.isAnimating()) {
                    v_box.cancelAnimation()
                }
                if (v_garland != null && v_garland.isAnimating()) {
                    v_garland.cancelAnimation()
                }
            } catch (e: Exception) {
                // failures while stopping the animations are ignored
            }
            consumer.accept(null)
        }, delay)
    }

    // If stopping an animation throws, the catch block still calls the base dismiss, so the dialog
    // is dismissed either way.
    override fun dismiss() {
        try {
            if (v_backlight != null && v_backlight.isAnimating()) {
                v_backlight.cancelAnimation()
            }
            if (v_box != null && v_box.isAnimating()) {
                v_box.cancelAnimation()
            }
            if (v_garland != null && v_garland.isAnimating()) {
                v_garland.cancelAnimation()
            }
            super.dismiss()
        } catch (e: Exception) {
            super.dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    // This layout supplies the synthetic views used above, including iv1–iv4, anchor1–anchor4,
    // v_placeholder and the Lottie views.
    override fun getImplLayoutId(): Int = R.layout.cell_course_award_4

}
