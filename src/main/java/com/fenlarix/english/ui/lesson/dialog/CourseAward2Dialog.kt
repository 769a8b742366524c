/*
 * Shows a reward dialog with Lottie celebrations and, when animated, flies a puzzle-piece image
 * into a placeholder before closing the award and notifying the consumer. onCreate picks one of
 * two paths. In the animated path it starts the backlight, garland and gift-box Lottie views, then
 * waits for the placeholder's layout plus 1800 ms before calling puzzleView. puzzleView's end
 * callback calls animationOver(2500). In the static path, the end of the left garland calls
 * animationOver(0). playLottie configures each view and posts its playback to the main handler
 * through PlayAnimationFunction.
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

/**
 * 奖励弹窗
 */
class CourseAward2Dialog(
        context: Context,
        val which: Int,
        val isAnimation: Boolean,
        val consumer: Utils.Consumer<Void?>
) : CourseAwardBaseDialog(context) {


    override fun getImplLayoutId(): Int {
        return R.layout.cell_course_award_2
    }

    /**
     * Stops any of the three Lottie views that is still running before closing. The catch still
     * reaches super.dismiss if a lookup or cancel throws.
     */
    override fun dismiss() {
        try {
            if (findViewById<LottieAnimationView>(R.id.v_backlight) != null && findViewById<LottieAnimationView>(R.id.v_backlight).isAnimating()) {
                findViewById<LottieAnimationView>(R.id.v_backlight).cancelAnimation()
            }
            if (findViewById<LottieAnimationView>(R.id.v_box) != null && findViewById<LottieAnimationView>(R.id.v_box).isAnimating()) {
                findViewById<LottieAnimationView>(R.id.v_box).cancelAnimation()
            }
            if (findViewById<LottieAnimationView>(R.id.v_garland) != null && findViewById<LottieAnimationView>(R.id.v_garland).isAnimating()) {
                findViewById<LottieAnimationView>(R.id.v_garland).cancelAnimation()
            }
            super.dismiss()
        } catch (e : Exception){
            super.dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    /**
     * Posting to the main handler defers the close even when duration is 0, so it runs after the
     * current main-thread task. closeAward runs first, then running animations are cancelled.
     * Exceptions from that step are swallowed so that consumer.accept(null) is still reached.
     */
    private fun animationOver(duration : Long) {
        ThreadUtils.getMainHandler().postDelayed(
                {
                    this.closeAward()
                    // 中断动画
                    try {
                        if (findViewById<LottieAnimationView>(R.id.v_backlight) != null && findViewById<LottieAnimationView>(R.id.v_backlight).isAnimating()) {
                            findViewById<LottieAnimationView>(R.id.v_backlight).cancelAnimation()
                        }
                        if (findViewById<LottieAnimationView>(R.id.v_box) != null && findViewById<LottieAnimationView>(R.id.v_box).isAnimating()) {
                            findViewById<LottieAnimationView>(R.id.v_box).cancelAnimation()
                        }
                        if (findViewById<LottieAnimationView>(R.id.v_garland) != null && findViewById<LottieAnimationView>(R.id.v_garland).isAnimating()) {
                            findViewById<LottieAnimationView>(R.id.v_garland).cancelAnimation()
                        }
                    } catch (ignore : Exception){

                    }
                    consumer.accept(null)
                }
                , duration
        )
    }

    /**
     * The translation is the placeholder's left/top minus the anchor's own left/top, both read
     * from the laid-out views. For example, an anchor at (40, 900) and a placeholder at (300, 200)
     * give a move of (260, -700). For any value other than 1 or 2 nothing is moved, so
     * animationOver is not scheduled from here.
     */
    private fun puzzleView(which: Int){
        when (which) {
            1 -> {
                val dx1 = findViewById<ImageView>(R.id.anchor1).left
                val dy1 = findViewById<ImageView>(R.id.anchor1).top
                val tx1 = findViewById<RelativeLayout>(R.id.v_placeholder).left
                val ty1 = findViewById<RelativeLayout>(R.id.v_placeholder).top
                // The image is assigned and shown only now, just before the spin-translate starts,
                // 16 ms later.
                findViewById<ImageView>(R.id.anchor1).setImageResource(R.drawable.icon_puzzle_2_1)
                findViewById<ImageView>(R.id.anchor1).visibility = View.VISIBLE
                YoYo.with(SpinTranslateAnimator.create(tx1 - dx1, ty1 - dy1))
                        .delay(16)
                        .onEnd(object : YoYo.AnimatorCallback{
                            override fun call(animator: Animator?) {
                                // When the piece lands, the dialog stays open 2500 ms more before
                                // animationOver closes it.
                                this@CourseAward2Dialog.animationOver(2500)
                            }
                        })
                        .playOn(findViewById(R.id.anchor1))
            }
            2 -> {
                val dx2 = findViewById<ImageView>(R.id.anchor2).left
                val dy2 = findViewById<ImageView>(R.id.anchor2).top
                val tx2 = findViewById<RelativeLayout>(R.id.v_placeholder).left
                // The second piece lands lower than the first inside the placeholder, so its
                // target top is shifted down by AdaptScreenUtils.pt2Px(81f) while the left stays the same.
                val ty2 = findViewById<RelativeLayout>(R.id.v_placeholder).top + AdaptScreenUtils.pt2Px(81f)
                findViewById<ImageView>(R.id.anchor2).setImageResource(R.drawable.icon_puzzle_2_2)
                findViewById<ImageView>(R.id.anchor2).visibility = View.VISIBLE
                YoYo.with(SpinTranslateAnimator.create(tx2 - dx2, ty2 - dy2))
                        .delay(16)
                        .onEnd(object : YoYo.AnimatorCallback{
                            override fun call(animator: Animator?) {
                                this@CourseAward2Dialog.animationOver(2500)
                            }
                        })
                        .playOn(findViewById(R.id.anchor2))
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // For 1, iv1 gets the first piece only when not animating. For 2, iv1 always shows the
        // first piece, and iv2 gets the second only when not animating; in the animated case the
        // second piece arrives via anchor2 instead.
        when (which) {
            1 -> {
                if (!isAnimation) {
                    findViewById<ImageView>(R.id.iv1).setImageResource(R.drawable.icon_puzzle_2_1)
                }
            }
            2 -> {
                findViewById<ImageView>(R.id.iv1).setImageResource(R.drawable.icon_puzzle_2_1)
                if (!isAnimation) {
                    findViewById<ImageView>(R.id.iv2).setImageResource(R.drawable.icon_puzzle_2_2)
                }
            }
        }

        if(isAnimation) {

            // Backlight repeats without end (-1) after 500 ms. The garland is capped at frame 90
            // and, with repeat count 5 in restart mode, plays six times with no delay.
            findViewById<LottieAnimationView>(R.id.v_backlight).setImageAssetsFolder("lottie/light")
            // 光亮起
            playLottie(findViewById(R.id.v_backlight), "lottie/light/light.json", -1, 500)

            // 气球开始放
            findViewById<LottieAnimationView>(R.id.v_garland).setMaxFrame(90)
            findViewById<LottieAnimationView>(R.id.v_garland).setImageAssetsFolder("lottie/garland")
            playLottie(findViewById(R.id.v_garland), "lottie/garland/garland.json", 5, 0)

            // 放拼图动画
            findViewById<RelativeLayout>(R.id.v_placeholder).post {
                ThreadUtils.getMainHandler().postDelayed(
                        {
                            this@CourseAward2Dialog.puzzleView(which);
                        }
                        , 1800
                )
            }

            // The gift box plays once, starting 500 ms after onCreate.
            playLottie(findViewById(R.id.v_box), "lottie/gift_box.json", 0, 500)
        } else {
            // Both static pieces are hidden here, and only the two garland animations are shown.
            findViewById<ImageView>(R.id.iv1).visibility = View.GONE
            findViewById<ImageView>(R.id.iv2).visibility = View.GONE

            // 气球开始放
            findViewById<LottieAnimationView>(R.id.v_garland).setMaxFrame(90)
            findViewById<LottieAnimationView>(R.id.v_garland1).setMaxFrame(90)
            findViewById<LottieAnimationView>(R.id.v_garland).setImageAssetsFolder("lottie")
            findViewById<LottieAnimationView>(R.id.v_garland1).setImageAssetsFolder("lottie")
            // A repeat count of 1 plays each side's garland through twice.
            playLottie(findViewById(R.id.v_garland), "lottie/award_ok_left.json", 1, 0)
            playLottie(findViewById(R.id.v_garland1), "lottie/award_ok_right.json", 1, 0)

            // Only the left garland's end triggers the close. The listener is attached after
            // playLottie, but playback is posted, so it is registered before the animation starts.
            findViewById<LottieAnimationView>(R.id.v_garland).addAnimatorListener(object : AnimationEndListener{
                override fun onAnimationEnd(anim: Animator?) {
                    animationOver(0)
                }
            })
        }
    }

    /**
     * Loads the asset by path, uses restart mode with the given repeat count, and resets speed and
     * scale to 1. Playback then starts after delay milliseconds on the main thread.
     */
    fun playLottie(view: LottieAnimationView, name: String, repeatCount: Int, delay : Long) {
        view.setAnimation(name);
        view.setRepeatMode(ValueAnimator.RESTART);
        view.setRepeatCount(repeatCount);
        view.setSpeed(1f)
        view.setScale(1f)
        ThreadUtils.getMainHandler().postDelayed(PlayAnimationFunction(view), delay)
    }

    /**
     * Wraps the view in a Kotlin function object so it can be passed where the handler expects a
     * Runnable. Invoking it simply starts the view's animation.
     */
    class PlayAnimationFunction(private val view: LottieAnimationView) : () -> Unit{

        override fun invoke() {
            playAnimation2()
        }

        private fun playAnimation2() {
            view.playAnimation()
        }
    }
}
