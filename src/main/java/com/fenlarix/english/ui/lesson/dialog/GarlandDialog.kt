/*
 * Shows a celebration popup that plays two Lottie streamer animations side by side and reports to
 * the caller once they finish. show() builds a modal XPopup around this dialog, and onCreate loads
 * both views and starts them through playLottie. Only the left view carries an end listener, so
 * its finish alone leads to animationOver, which closes the award, stops both views and calls the
 * consumer with null.
 */
package com.fenlarix.english.ui.lesson.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.Utils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.fenlarix.english.R
import android.animation.AnimatorListenerAdapter as AnimationEndListener
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ColorUtils

/**
 * 恭喜完成彩带
 */
class GarlandDialog(context: Context,val consumer: Utils.Consumer<Void?>) : CourseAwardBaseDialog(context){

    override fun getImplLayoutId(): Int {
        return R.layout.cell_garland
    }


    /**
     * Runs after the given delay on the handler from ThreadUtils.getMainHandler(); the consumer is notified only after
     * closeAward() and the stop attempts, and it still runs if stopping throws, because the exception
     * is swallowed.
     */
    private fun animationOver(duration:Long) {
        ThreadUtils.getMainHandler().postDelayed({
            closeAward()
            try {
                if(findViewById<LottieAnimationView>(R.id.v_garland)!=null){
                    if(findViewById<LottieAnimationView>(R.id.v_garland).isAnimating()){
                        findViewById<LottieAnimationView>(R.id.v_garland).cancelAnimation()
                    }
                }
                if(findViewById<LottieAnimationView>(R.id.v_garland1)!=null){
                    if(findViewById<LottieAnimationView>(R.id.v_garland1).isAnimating()){
                        findViewById<LottieAnimationView>(R.id.v_garland1).cancelAnimation()
                    }
                }

            }catch (e: Exception){

            }
            consumer.accept(null)
        }, duration)
    }

    /**
     * Loads the named asset into the view, then posts playAnimation to the main handler. With a
     * delay of 0, playback still starts on a later main-loop pass, not inside this call.
     * repeatCount counts extra passes after the first, so a value of 1 plays the clip twice, and
     * RESTART makes each pass begin from frame 0.
     */
    private fun playLottie(view: LottieAnimationView, name: String, repeatCount: Int, delay: Long) {
        view.setAnimation(name)
        view.repeatMode = ValueAnimator.RESTART
        view.repeatCount = repeatCount
        view.speed = 1F
        view.scale = 1f

        ThreadUtils.getMainHandler().postDelayed( { view.playAnimation() }, delay)
    }
    override fun onCreate() {
        super.onCreate()
        // Caps both views at frame 90, set before their animations are loaded in playLottie.
        findViewById<LottieAnimationView>(R.id.v_garland).setMaxFrame(90)
       findViewById<LottieAnimationView>(R.id.v_garland1).setMaxFrame(90)
        val gifImageViewSequence = findViewById<LottieAnimationView>(R.id.v_garland)
        // Image layers used by the JSON are looked up under the same lottie asset folder that the
        // JSON files come from.
        gifImageViewSequence.imageAssetsFolder = "lottie"
        val gifImageViewSequence1=findViewById<LottieAnimationView>(R.id.v_garland1)
        gifImageViewSequence1.imageAssetsFolder="lottie"
        // Both views start with zero delay, so the left and right streamers run together.
        playLottie(findViewById<LottieAnimationView>(R.id.v_garland), "lottie/award_ok_left.json", 1, 0)
        playLottie(findViewById<LottieAnimationView>(R.id.v_garland1), "lottie/award_ok_right.json", 1, 0)
        // Only the left view is listened to. The right view has the same repeat count and is
        // cancelled in animationOver if it is still running.
        findViewById<LottieAnimationView>(R.id.v_garland).addAnimatorListener(object :AnimationEndListener(){
            override fun onAnimationEnd(animation: Animator?) {
                // With zero delay, closing happens on the next main-loop pass after the left view
                // ends.
                animationOver(0)
            }
        })
    }


    companion object{
        fun show(context: Context,consumer: Utils.Consumer<Void?>) {
            // Back presses and outside taps are disabled, so the dialog closes only through
            // animationOver.
            XPopup.Builder(context).moveUpToKeyboard(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .hasShadowBg(true)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .isViewMode(true)
                .shadowBgColor(ColorUtils.string2Int("#D9272727"))
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .asCustom(
                    GarlandDialog(
                        context,
                        consumer
                    )
                ).show()
        }
    }
}
