/*
 * Shows a reward dialog for a three-piece puzzle, with content chosen by `which` (the newest
 * piece, 1 to 3) and `isAnimation`. In animated mode it starts the backlight, garland and gift-box
 * Lottie clips. After layout plus a further 1800 ms, puzzleView flies the new piece from its
 * anchor into its slot, and 2500 ms after that flight ends, animationOver closes the award, stops
 * any running clips and calls the consumer. In static mode it hides the slot images and plays left
 * and right garland clips, and the end of the left clip triggers the same close path with no
 * delay. Every clip is configured and started through playLottie, which defers playback on the
 * main handler.
 */
package com.fenlarix.english.ui.lesson.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import app.animation2.SpinTranslateAnimator
import app.common.ui.lesson.widget.listener.SimpleAnimatorListener as AnimationEndListener
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.Utils
import com.daimajia.androidanimations.library.YoYo
import com.fenlarix.english.R
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.ThreadUtils

class CourseAward3Dialog(context: Context, val which: Int, val isAnimation: Boolean, val consumer: Utils.Consumer<Void?>) :
    CourseAwardBaseDialog(context) {

    override fun onCreate() {
        super.onCreate()
        // In animated mode the slot for piece `which` stays empty because that piece arrives later
        // by flight, and only earlier pieces are shown at once. In static mode all pieces up to
        // `which` are set. Any value outside 1 to 3 sets no image.
        when (which) {
            1 -> {
                if (!isAnimation)
                    findViewById<ImageView>(R.id.iv1).setImageResource(R.drawable.icon_puzzle_3_1)
            }
            2 -> {
                findViewById<ImageView>(R.id.iv1).setImageResource(R.drawable.icon_puzzle_3_1)
                if (!isAnimation)
                    findViewById<ImageView>(R.id.iv2).setImageResource(R.drawable.icon_puzzle_3_2)
            }
            3 -> {
                findViewById<ImageView>(R.id.iv1).setImageResource(R.drawable.icon_puzzle_3_1)
                findViewById<ImageView>(R.id.iv2).setImageResource(R.drawable.icon_puzzle_3_2)
                if (!isAnimation)
                    findViewById<ImageView>(R.id.iv3).setImageResource(R.drawable.icon_puzzle_3_3)
            }
        }
        if (isAnimation) {
            val light = findViewById<LottieAnimationView>(R.id.v_backlight)
            light.setImageAssetsFolder("lottie/light")
            // A repeat count of -1 is ValueAnimator.INFINITE, so the backlight loops until
            // animationOver or dismiss cancels it, starting 500 ms after creation.
            playLottie(light, "lottie/light/light.json", -1, 500)
            val garland = findViewById<LottieAnimationView>(R.id.v_garland)
            garland.setMaxFrame(90)
            garland.setImageAssetsFolder("lottie/garland")
            // A repeat count of 5 plays the garland six times in all, each play capped at frame
            // 90.
            playLottie(garland, "lottie/garland/garland.json", 5, 0)

            // runs after layout so the placeholder's position is known
            findViewById<RelativeLayout>(R.id.v_placeholder).post {
                // The 1800 ms delay is counted from when the placeholder's layout callback runs.
                // If `which` is outside 1 to 3, puzzleView does nothing, so nothing in animated
                // mode ever reaches animationOver.
                ThreadUtils.getMainHandler()
                    .postDelayed({ puzzleView(which) }, 1800)
            }

            val box = findViewById<LottieAnimationView>(R.id.v_box)
            playLottie(box, "lottie/gift_box.json", 0, 500)
        } else {
            findViewById<ImageView>(R.id.iv1).visibility = View.GONE
            findViewById<ImageView>(R.id.iv2).visibility = View.GONE
            findViewById<ImageView>(R.id.iv3).visibility = View.GONE
            val left = findViewById<LottieAnimationView>(R.id.v_garland)
            left.setMaxFrame(90)
            val right = findViewById<LottieAnimationView>(R.id.v_garland1)
            right.setMaxFrame(90)
            left.setImageAssetsFolder("lottie")
            right.setImageAssetsFolder("lottie")
            // A repeat count of 1 plays each side twice. Only the left clip has an end listener,
            // and it fires once after both plays finish.
            playLottie(left, "lottie/award_ok_left.json", 1, 0)
            playLottie(right, "lottie/award_ok_right.json", 1, 0)
            left.addAnimatorListener(object : AnimationEndListener {
                override fun onAnimationEnd(animation: Animator?) {
                    animationOver(0)
                }
            })
        }
    }

    /**
     * The consumer receives null after the cleanup. Exceptions thrown while cancelling are
     * swallowed so that the consumer call still runs.
     */
    private fun animationOver(delay: Long) {
        ThreadUtils.getMainHandler().postDelayed({
            this@CourseAward3Dialog.closeAward()
            try {
                if (findViewById<LottieAnimationView>(R.id.v_backlight) != null && findViewById<LottieAnimationView>(
                        R.id.v_backlight
                    ).isAnimating()
                )
                    findViewById<LottieAnimationView>(R.id.v_backlight).cancelAnimation()
                if (findViewById<LottieAnimationView>(R.id.v_box) != null && findViewById<LottieAnimationView>(
                        R.id.v_box
                    ).isAnimating()
                )
                    findViewById<LottieAnimationView>(R.id.v_box).cancelAnimation()
                if (findViewById<LottieAnimationView>(R.id.v_garland) != null && findViewById<LottieAnimationView>(
                        R.id.v_garland
                    ).isAnimating()
                )
                    findViewById<LottieAnimationView>(R.id.v_garland).cancelAnimation()
            } catch (e: Exception) {
            }
            consumer.accept(null)
        }, delay)
    }

    /**
     * The flight offset is the target position minus the anchor's own left and top. The target is
     * the placeholder's left and top plus a per-piece offset converted from pt to px. Piece 1 uses
     * no offset, piece 2 moves 98 pt right, and piece 3 moves 81 pt right and 98 pt down. For
     * example, with the placeholder's left at 100 and anchor1's left at 400, the x offset is -300.
     * Because left and top are measured relative to each view's parent, the offset matches on
     * screen only when both views share one parent frame.
     */
    private fun puzzleView(which: Int) {
        when (which) {
            1 -> {
                val anchor1 = findViewById<ImageView>(R.id.anchor1)
                val left1 = anchor1.left
                val top1 = anchor1.top

                val layout = findViewById<RelativeLayout>(R.id.v_placeholder)
                val offX1 = layout.left
                val offY1 = layout.top

                findViewById<ImageView>(R.id.anchor1).setImageResource(R.drawable.icon_puzzle_3_1)
                findViewById<ImageView>(R.id.anchor1).visibility = View.VISIBLE
                // The 16 ms delay holds the start for roughly one frame after the image is set and
                // made visible.
                YoYo.with(SpinTranslateAnimator.create(offX1 - left1, offY1 - top1)).delay(16).onEnd {
                    animationOver(2500L)
                }.playOn(findViewById<ImageView>(R.id.anchor1))
            }
            2 -> {
                val anchor2 = findViewById<ImageView>(R.id.anchor2)
                val left2 = anchor2.left
                val top2 = anchor2.top

                val layout = findViewById<RelativeLayout>(R.id.v_placeholder)
                val offX2 = layout.left + AdaptScreenUtils.pt2Px(98f)
                val offY2 = layout.top

                findViewById<ImageView>(R.id.anchor2).setImageResource(R.drawable.icon_puzzle_3_2)
                findViewById<ImageView>(R.id.anchor2).visibility = View.VISIBLE
                YoYo.with(SpinTranslateAnimator.create(offX2 - left2, offY2 - top2))
                    .delay(16).onEnd {
                        animationOver(2500L)
                    }.playOn(findViewById<ImageView>(R.id.anchor2))
            }
            3 -> {
                val anchor3 = findViewById<ImageView>(R.id.anchor3)
                val left3 = anchor3.left
                val top3 = anchor3.top

                val layout = findViewById<RelativeLayout>(R.id.v_placeholder)
                val offX3 = layout.left + AdaptScreenUtils.pt2Px(81f)
                val offY3 = layout.top + AdaptScreenUtils.pt2Px(98f)


                findViewById<ImageView>(R.id.anchor3).setImageResource(R.drawable.icon_puzzle_3_3)
                findViewById<ImageView>(R.id.anchor3).visibility = View.VISIBLE
                YoYo.with(SpinTranslateAnimator.create(offX3 - left3, offY3 - top3)).delay(16)
                    .onEnd {
                        animationOver(2500L)
                    }.playOn(findViewById<ImageView>(R.id.anchor3))
            }
        }
    }

    /**
     * Any clip still running is cancelled before the window closes. If a cancel throws, the catch
     * block still dismisses the dialog.
     */
    override fun dismiss() {
        try {
            if (findViewById<LottieAnimationView>(R.id.v_backlight) != null && findViewById<LottieAnimationView>(
                    R.id.v_backlight
                ).isAnimating()
            )
                findViewById<LottieAnimationView>(R.id.v_backlight).cancelAnimation()
            if (findViewById<LottieAnimationView>(R.id.v_box) != null && findViewById<LottieAnimationView>(
                    R.id.v_box
                ).isAnimating()
            )
                findViewById<LottieAnimationView>(R.id.v_box).cancelAnimation()
            if (findViewById<LottieAnimationView>(R.id.v_garland) != null && findViewById<LottieAnimationView>(
                    R.id.v_garland
                ).isAnimating()
            )
                findViewById<LottieAnimationView>(R.id.v_garland).cancelAnimation()
            super.dismiss()
        } catch (e: Exception) {
            super.dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    /**
     * The base dialog inflates this layout, which must contain every view id this class looks up.
     */
    override fun getImplLayoutId(): Int = R.layout.cell_course_award_3

    /**
     * The repeat count counts the extra plays after the first, and -1 means loop. Playback is
     * always posted to the main handler, so it starts after `delay` ms and never synchronously,
     * even when the delay is 0.
     */
    fun playLottie(
        view: LottieAnimationView,
        name: String,
        repeatCount: Int,
        delay: Long
    ) {
        view.setAnimation(name)
        view.setRepeatMode(ValueAnimator.RESTART)
        view.setRepeatCount(repeatCount)
        view.setSpeed(1f)
        view.setScale(1f)
        ThreadUtils.getMainHandler().postDelayed(Runnable(view::playAnimation), delay)
    }
}
