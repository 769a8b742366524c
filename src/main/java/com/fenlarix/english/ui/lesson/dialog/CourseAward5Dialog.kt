/*
 * Shows a five-piece puzzle award and calls `consumer` once the award closes. `onCreate` first
 * fills the slots of the pieces already earned, then takes one of two paths. With `isAnimation`
 * set, it plays the backlight, garland and gift-box Lottie views, waits for layout plus 1800 ms,
 * and lets `puzzleView` fly the new piece into its slot. When that animation ends it calls
 * `animationOver(2500)`. Otherwise it hides the slot images, plays the left and right award Lottie
 * clips, and calls `animationOver(0)` when the garland clip ends. `animationOver` and `dismiss`
 * both stop any Lottie view still running.
 */
package com.fenlarix.english.ui.lesson.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import app.animation2.SpinTranslateAnimator
import android.animation.AnimatorListenerAdapter as SimpleAnimatorListener
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.daimajia.androidanimations.library.YoYo
import com.fenlarix.english.R

/**
 * `which` is the number of the newly earned piece; only 1 to 5 have branches. `isAnimation` picks
 * between the flying-piece path and the static award path, and `consumer` receives null after the
 * award closes.
 */
class CourseAward5Dialog(
    context: Context,
    val which: Int,
    val isAnimation: Boolean,
    val consumer: Utils.Consumer<Void?>
) :
    CourseAwardBaseDialog(context) {

    /**
     * Posts the teardown on the main handler after `delay` ms. It calls `closeAward`, then cancels
     * every Lottie view that is still animating, then notifies `consumer`.
     */
    private fun animationOver(delay: Long) {
        ThreadUtils.getMainHandler().postDelayed({
            closeAward()
            try {
                // The null check comes before `isAnimating` so that a layout without this view is
                // skipped instead of dereferenced. Any other exception is swallowed by the catch
                // below.
                if (findViewById<LottieAnimationView>(R.id.v_backlight) != null && findViewById<LottieAnimationView>(
                        R.id.v_backlight
                    ).isAnimating
                ) {
                    findViewById<LottieAnimationView>(R.id.v_backlight).cancelAnimation()
                }
                if (findViewById<LottieAnimationView>(R.id.v_box) != null && findViewById<LottieAnimationView>(
                        R.id.v_box
                    ).isAnimating
                ) {
                    findViewById<LottieAnimationView>(R.id.v_box).cancelAnimation()
                }
                if (findViewById<LottieAnimationView>(R.id.v_garland) != null && findViewById<LottieAnimationView>(
                        R.id.v_garland
                    ).isAnimating
                ) {
                    findViewById<LottieAnimationView>(R.id.v_garland).cancelAnimation()
                }
            } catch (ignored: Exception) {

            }
            // Runs after the try/catch, so the callback fires even if cancelling an animation
            // threw.
            consumer.accept(null)
        }, delay)
    }

    // Shows the newly earned piece at its anchor and moves it into its slot in the placeholder.
    private fun puzzleView(which: Int) {
        // For each piece number, the target is the placeholder's top-left corner plus a fixed dp
        // offset for that piece's slot. The start point is the piece's anchor view. The delta
        // passed to `SpinTranslateAnimator` is the slot position minus the anchor position. Any
        // other value matches the empty else branch, so nothing is animated and this path never
        // schedules `animationOver`.
        when (which) {
            1 -> {
                // `left` and `top` are only non-zero after layout, which is why `onCreate` defers
                // this call through `post`.
                val toX = findViewById<ImageView>(R.id.anchor1).left
                val toY = findViewById<ImageView>(R.id.anchor1).top
                // Slot 1 sits at the placeholder's own corner, so it gets no dp offset.
                val formX =
                    findViewById<RelativeLayout>(R.id.v_placeholder).left
                val formY =
                    findViewById<RelativeLayout>(R.id.v_placeholder).top
                findViewById<ImageView>(R.id.anchor1).setImageResource(R.drawable.icon_puzzle_5_1)
                findViewById<ImageView>(R.id.anchor1).visibility = View.VISIBLE
                YoYo.with(
                    SpinTranslateAnimator.create(
                        formX - toX,
                        formY - toY
                    )
                )
                    .delay(16)
                    .onEnd(object : YoYo.AnimatorCallback {
                        override fun call(animator: Animator) {
                            // The 2500 ms gap keeps the finished puzzle on screen before
                            // `closeAward` runs.
                            animationOver(2500)
                        }
                    })
                    .playOn(findViewById(R.id.anchor1))
            }

            // Slot 2 is offset 133 dp to the right. Example: placeholder left 100 px, density 2
            // gives 266 px, so formX is 366. With anchor2 left at 500, the horizontal delta is 366
            // − 500 = −134 px.
            2 -> {
                val toX = findViewById<ImageView>(R.id.anchor2).left
                val toY = findViewById<ImageView>(R.id.anchor2).top
                val formX =
                    findViewById<RelativeLayout>(R.id.v_placeholder).left + SizeUtils.dp2px(
                        133f
                    )
                val formY = findViewById<RelativeLayout>(R.id.v_placeholder).top
                findViewById<ImageView>(R.id.anchor2).setImageResource(R.drawable.icon_puzzle_5_2)
                findViewById<ImageView>(R.id.anchor2).visibility = View.VISIBLE
                YoYo.with(
                    SpinTranslateAnimator.create(
                        formX - toX,
                        formY - toY
                    )
                )
                    .delay(16)
                    .onEnd(object : YoYo.AnimatorCallback {
                        override fun call(animator: Animator) {
                            animationOver(2500)
                        }
                    })
                    .playOn(findViewById(R.id.anchor2))
            }

            // Slot 3 is offset 51 dp right and 133 dp down from the placeholder corner.
            3 -> {
                val toX = findViewById<ImageView>(R.id.anchor3).left
                val toY = findViewById<ImageView>(R.id.anchor3).top
                val formX =
                    findViewById<RelativeLayout>(R.id.v_placeholder).left + SizeUtils.dp2px(
                        51f
                    )
                val formY =
                    findViewById<RelativeLayout>(R.id.v_placeholder).top + SizeUtils.dp2px(
                        133f
                    )
                findViewById<ImageView>(R.id.anchor3).setImageResource(R.drawable.icon_puzzle_5_3)
                findViewById<ImageView>(R.id.anchor3).visibility = View.VISIBLE
                YoYo.with(
                    SpinTranslateAnimator.create(
                        formX - toX,
                        formY - toY
                    )
                )
                    .delay(16)
                    .onEnd(object : YoYo.AnimatorCallback {
                        override fun call(animator: Animator) {
                            animationOver(2500)
                        }
                    })
                    .playOn(findViewById(R.id.anchor3))
            }

            // Slot 4 keeps the placeholder's left edge and is offset 51 dp down.
            4 -> {
                val toX = findViewById<ImageView>(R.id.anchor4).left
                val toY = findViewById<ImageView>(R.id.anchor4).top
                val formX = findViewById<RelativeLayout>(R.id.v_placeholder).left
                val formY =
                    findViewById<RelativeLayout>(R.id.v_placeholder).top + SizeUtils.dp2px(
                        51f
                    )
                findViewById<ImageView>(R.id.anchor4).setImageResource(R.drawable.icon_puzzle_5_4)
                findViewById<ImageView>(R.id.anchor4).visibility = View.VISIBLE
                YoYo.with(
                    SpinTranslateAnimator.create(
                        formX - toX,
                        formY - toY
                    )
                )
                    .delay(16)
                    .onEnd(object : YoYo.AnimatorCallback {
                        override fun call(animator: Animator) {
                            animationOver(2500)
                        }
                    })
                    .playOn(findViewById(R.id.anchor4))
            }

            // Slot 5 is offset 52 dp both right and down.
            5 -> {
                val toX = findViewById<ImageView>(R.id.anchor5).left
                val toY = findViewById<ImageView>(R.id.anchor5).top
                val formX =
                    findViewById<RelativeLayout>(R.id.v_placeholder).left + SizeUtils.dp2px(
                        52f
                    )
                val formY =
                    findViewById<RelativeLayout>(R.id.v_placeholder).top + SizeUtils.dp2px(
                        52f
                    )
                findViewById<ImageView>(R.id.anchor5).setImageResource(R.drawable.icon_puzzle_5_5)
                findViewById<ImageView>(R.id.anchor5).visibility = View.VISIBLE
                YoYo.with(
                    SpinTranslateAnimator.create(
                        formX - toX,
                        formY - toY
                    )
                )
                    .delay(16)
                    .onEnd(object : YoYo.AnimatorCallback {
                        override fun call(animator: Animator) {
                            animationOver(2500)
                        }
                    })
                    .playOn(findViewById(R.id.anchor5))
            }

            else -> {}
        }
    }

    /**
     * Cancels each running Lottie view before the dialog closes. `super.dismiss()` also sits in
     * the catch, so a failed lookup or cancel still closes the dialog.
     */
    override fun dismiss() {
        try {
            if (findViewById<View>(R.id.v_backlight) != null && findViewById<LottieAnimationView>(
                    R.id.v_backlight
                ).isAnimating
            ) {
                findViewById<LottieAnimationView>(R.id.v_backlight).cancelAnimation()
            }
            if (findViewById<View>(R.id.v_box) != null && findViewById<LottieAnimationView>(
                    R.id.v_box
                ).isAnimating
            ) {
                findViewById<LottieAnimationView>(R.id.v_box).cancelAnimation()
            }
            if (findViewById<View>(R.id.v_garland) != null && findViewById<LottieAnimationView>(
                    R.id.v_garland
                ).isAnimating
            ) {
                findViewById<LottieAnimationView>(R.id.v_garland).cancelAnimation()
            }
            super.dismiss()
        } catch (ignored: Exception) {
            super.dismiss()
        }
    }

    /**
     * Loads `name` from assets and restarts each loop from the first frame. It resets speed and
     * scale to 1, then posts `playAnimation` on the main handler after `delay` ms. A `repeatCount`
     * of -1 loops until cancelled, 0 plays once, and 5 plays six passes.
     */
    fun playLottie(
        view: LottieAnimationView,
        name: String,
        repeatCount: Int,
        delay: Long
    ) {
        view.setAnimation(name)
        view.repeatMode = ValueAnimator.RESTART
        view.repeatCount = repeatCount
        view.speed = 1.0f
        view.scale = 1.0f
        ThreadUtils.getMainHandler().postDelayed(view::playAnimation, delay)
    }

    /**
     * Pieces numbered below `which` are always drawn in their slots. The `which`-th piece is drawn
     * directly only when not animating; otherwise it arrives through `puzzleView`. For example,
     * `which` = 3 with animation draws pieces 1 and 2, and piece 3 flies in later.
     */
    override fun onCreate() {
        super.onCreate()
        when (which) {
            1 -> {
                if (!isAnimation) {
                    findViewById<ImageView>(R.id.iv1).setImageResource(R.drawable.icon_puzzle_5_1)
                }
            }

            2 -> {
                findViewById<ImageView>(R.id.iv1).setImageResource(R.drawable.icon_puzzle_5_1)
                if (!isAnimation) {
                    findViewById<ImageView>(R.id.iv2).setImageResource(R.drawable.icon_puzzle_5_2)
                }
            }

            3 -> {
                findViewById<ImageView>(R.id.iv1).setImageResource(R.drawable.icon_puzzle_5_1)
                findViewById<ImageView>(R.id.iv2).setImageResource(R.drawable.icon_puzzle_5_2)
                if (!isAnimation) {
                    findViewById<ImageView>(R.id.iv3).setImageResource(R.drawable.icon_puzzle_5_3)
                }
            }

            4 -> {
                findViewById<ImageView>(R.id.iv1).setImageResource(R.drawable.icon_puzzle_5_1)
                findViewById<ImageView>(R.id.iv2).setImageResource(R.drawable.icon_puzzle_5_2)
                findViewById<ImageView>(R.id.iv3).setImageResource(R.drawable.icon_puzzle_5_3)
                if (!isAnimation) {
                    findViewById<ImageView>(R.id.iv4).setImageResource(R.drawable.icon_puzzle_5_4)
                }
            }

            5 -> {
                findViewById<ImageView>(R.id.iv1).setImageResource(R.drawable.icon_puzzle_5_1)
                findViewById<ImageView>(R.id.iv2).setImageResource(R.drawable.icon_puzzle_5_2)
                findViewById<ImageView>(R.id.iv3).setImageResource(R.drawable.icon_puzzle_5_3)
                findViewById<ImageView>(R.id.iv4).setImageResource(R.drawable.icon_puzzle_5_4)
                if (!isAnimation) {
                    findViewById<ImageView>(R.id.iv5).setImageResource(R.drawable.icon_puzzle_5_5)
                }
            }
        }

        if (isAnimation) {
            // The image folder is set before `playLottie` loads the JSON, so image layers in that
            // animation resolve from this folder.
            findViewById<LottieAnimationView>(R.id.v_backlight).setImageAssetsFolder("lottie/light")
            // Loops forever after 500 ms. It only stops when `animationOver` or `dismiss` cancels
            // it.
            playLottie(findViewById(R.id.v_backlight), "lottie/light/light.json", -1, 500)
            // Caps each garland pass at frame 90. With a `repeatCount` of 5 this gives six capped
            // passes starting immediately.
            findViewById<LottieAnimationView>(R.id.v_garland).setMaxFrame(90)
            findViewById<LottieAnimationView>(R.id.v_garland)
                .setImageAssetsFolder("lottie/garland")
            playLottie(findViewById(R.id.v_garland), "lottie/garland/garland.json", 5, 0)
            // Posting to the placeholder runs after its layout pass, so the `left`/`top` values
            // read by `puzzleView` are measured. The extra 1800 ms lets the box and light
            // animations play before the piece moves.
            findViewById<RelativeLayout>(R.id.v_placeholder).post(object : Runnable {
                override fun run() {
                    ThreadUtils.getMainHandler().postDelayed(object : Runnable {
                        override fun run() {
                            puzzleView(which)
                        }
                    }, 1800)
                }
            })
            // The gift box plays a single pass, starting 500 ms after creation.
            playLottie(findViewById(R.id.v_box), "lottie/gift_box.json", 0, 500)
        } else {

            // All five slot images are hidden on this path, including any drawn in the switch
            // above.
            findViewById<ImageView>(R.id.iv1).visibility = View.GONE
            findViewById<ImageView>(R.id.iv2).visibility = View.GONE
            findViewById<ImageView>(R.id.iv3).visibility = View.GONE
            findViewById<ImageView>(R.id.iv4).visibility = View.GONE
            findViewById<ImageView>(R.id.iv5).visibility = View.GONE
            // Both garland views are capped at frame 90 and read their images from the shared
            // `lottie` folder.
            findViewById<LottieAnimationView>(R.id.v_garland).setMaxFrame(90)
            findViewById<LottieAnimationView>(R.id.v_garland1).setMaxFrame(90)
            findViewById<LottieAnimationView>(R.id.v_garland)
                .setImageAssetsFolder("lottie")
            findViewById<LottieAnimationView>(R.id.v_garland1)
                .setImageAssetsFolder("lottie")
            // A `repeatCount` of 1 plays each side twice. Both start on the next main-loop turn,
            // because `playLottie` posts with zero delay.
            playLottie(findViewById(R.id.v_garland), "lottie/award_ok_left.json", 1, 0)
            playLottie(findViewById(R.id.v_garland1), "lottie/award_ok_right.json", 1, 0)
            // Only the left garland's end is observed, so closing follows that view's last pass.
            // The listener is attached before the posted `playAnimation` runs, so it cannot miss
            // the end. `animationOver(0)` then closes without the extra pause used on the animated
            // path.
            findViewById<LottieAnimationView>(R.id.v_garland).addAnimatorListener(object :
                SimpleAnimatorListener() {
                override fun onAnimationEnd(animator: Animator?) {
                    animationOver(0)
                }
            })
        }
    }

    /**
     * Adds nothing beyond the base behaviour; animation cleanup happens in `dismiss` and
     * `animationOver`.
     */
    override fun onDismiss() {
        super.onDismiss()
    }

    /**
     * Supplies the layout holding the anchors, slots, placeholder and Lottie views that every
     * lookup in this dialog relies on.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.cell_course_award_5
    }
}
