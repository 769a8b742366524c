/*
 * Shows a full-screen popup at the end of a singing exercise with the gold amount, a random score,
 * an audio cue and Lottie animations. The caller's callback receives true once onCreate has built
 * the view and false from dismiss. A WrapPlayer is created in onCreate. When it reports through
 * its consumer, the popup opens the sing-reset route with its own constructor values and then
 * dismisses itself. Window focus changes pause and resume that player.
 */
package com.fenlarix.english.ui.lesson.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.fenlarix.english.R
import com.fenlarix.english.common.lib.audio.WrapPlayer
import app.gift.ViewLayoutUtils
import app.common2.AppRouter
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import java.util.Random

/**
 * The finish flag selects the completed or keep-going variant: its sound, texts, progress image
 * and score range.
 */
class SingCompleteDialog(
    context: Context, val gold: String, val path: String?,
    val mediaType: Int, val position: Int,
    val isAwardAnimation: Boolean, private val finish: Boolean,
    val callback: Utils.Consumer<Boolean>
) : FullScreenPopupView(context) {

    companion object {
        fun show(
            gold: String, path: String?, mediaType: Int, position: Int,
            isAwardAnimation: Boolean, finish: Boolean,
            callback: Utils.Consumer<Boolean>
        ) {
            val context: Activity = ActivityUtils.getTopActivity()
            // Back presses and outside touches do not close the popup.
            XPopup.Builder(context).moveUpToKeyboard(false).dismissOnBackPressed(false)
                .dismissOnTouchOutside(false).hasShadowBg(true).hasNavigationBar(false)
                .isViewMode(true)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .asCustom(
                    SingCompleteDialog(
                        context, gold, path, mediaType, position, isAwardAnimation,
                        finish, callback
                    )
                ).show()
        }
    }

    /**
     * Set in onCreate, so dismiss must not run before onCreate has run.
     */
    private lateinit var wrapPlayer: WrapPlayer
    private val random = Random()

    /**
     * The player is stopped and released before the callback hears false. Any exception from the
     * callback is swallowed so that super.dismiss still runs.
     */
    override fun dismiss() {
        wrapPlayer.stop()
        wrapPlayer.release()
        try {
            callback.accept(false)
        } catch (ignore: Exception) {
        }
        super.dismiss()
    }

    /**
     * Playback is posted to the main handler, so it starts after the delay even though this method
     * returns at once.
     */
    fun playDelayed(view: LottieAnimationView, delayed: Long) {
        ThreadUtils.getMainHandler().postDelayed(view::playAnimation, delayed)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        // Opens the sing-reset route with the same position, path, media type and gold values,
        // then closes the popup through dismiss, which also sends false to the callback.
        wrapPlayer = WrapPlayer(object : Utils.Consumer<String?> {
            override fun accept(value: String?) {
                AppRouter.openSingReset(
                    ActivityUtils.getTopActivity(), position, isAwardAnimation,
                    path, mediaType, gold
                )
                dismiss()
            }
        })

        val goldView: TextView = findViewById(R.id.tv_gold)
        goldView.setText(StringUtils.getString(R.string.en_co_TG_269, gold))
        if (finish) {
            // 练唱全部完成
            ThreadUtils.getMainHandler().postDelayed({ wrapPlayer.play(R.raw.sing_finish) }, 200L)
            val encourage: TextView = findViewById(R.id.tv_encourage)
            encourage.setText(StringUtils.getString(R.string.en_co_TG_248))
            val progress: ImageView = findViewById(R.id.iv_progress)
            progress.setBackgroundResource(R.drawable.icon_sing_high)
            // nextInt(6) yields 0 to 5, so the completed score lies between 90 and 95.
            val score = random.nextInt(6) + 90
            val more: TextView = findViewById(R.id.tv_more)
            more.setText(StringUtils.getString(R.string.en_co_TG_270) + score.toString())
        } else {
            // 加油哇
            ThreadUtils.getMainHandler().postDelayed({ wrapPlayer.play(R.raw.keep_working) }, 200L)
            val encourage: TextView = findViewById(R.id.tv_encourage)
            encourage.setText(StringUtils.getString(R.string.en_co_TG_99))
            val progress: ImageView = findViewById(R.id.iv_progress)
            progress.setBackgroundResource(R.drawable.icon_sing_low)
            // nextInt(10) yields 0 to 9, so this score lies between 80 and 89. It stays below the
            // completed range.
            val score = random.nextInt(10) + 80
            val more: TextView = findViewById(R.id.tv_more)
            more.setText(StringUtils.getString(R.string.en_co_TG_270) + score.toString())
        }

        // Suppose ScreenUtils.getAppScreenHeight() is 1080, AdaptScreenUtils.pt2Px(150f) is 450 and AdaptScreenUtils.pt2Px(10f) is 30. Then gapLR is (1080 - 450)
        // / 2 - 30 = 285.
        val gapLR = (ScreenUtils.getAppScreenHeight() - AdaptScreenUtils.pt2Px(150.toFloat())) / 2 -
                AdaptScreenUtils.pt2Px(10.toFloat())
        // With a height of 1080, the negative offset is -(1080 / 5.5) = -196.36, which truncates
        // to -196.
        ViewLayoutUtils.setMargins(
            findViewById<LinearLayout>(R.id.ll_gold), 0, gapLR, -(ScreenUtils.getAppScreenHeight() / 5.5f).toInt(), 0
        )
        // With a height of 1080, the negative offset is -(1080 / 7) = -154.28, which truncates to
        // -154.
        ViewLayoutUtils.setMargins(
            findViewById<LinearLayout>(R.id.ll_more), -(ScreenUtils.getAppScreenHeight() / 7f).toInt(), gapLR, 0, 0
        )
        // The center frame is made square, ScreenUtils.getAppScreenHeight() by ScreenUtils.getAppScreenHeight(). It is pulled up by ScreenUtils.getAppScreenHeight() / 4.5, so
        // 1080 gives 240.
        ViewLayoutUtils.setSizeAndMargins(
            findViewById<FrameLayout>(R.id.center), ScreenUtils.getAppScreenHeight(), ScreenUtils.getAppScreenHeight(),
            0, -(ScreenUtils.getAppScreenHeight() / 4.5f).toInt(), 0, 0
        )
        // playOnce and loopAnimation only configure the views. The playDelayed calls below start
        // them 500 ms later.
        val trophyLottie: LottieAnimationView = findViewById(R.id.iv_trophy)
        playOnce(trophyLottie, "lottie/trophy.json")
        val encourageL: LottieAnimationView = findViewById(R.id.iv_encourage_l)
        loopAnimation(encourageL, "lottie/encourage.json")
        val encourageR: LottieAnimationView = findViewById(R.id.iv_encourage_r)
        loopAnimation(encourageR, "lottie/encourage.json")
        playDelayed(findViewById(R.id.iv_trophy), 500L)
        playDelayed(findViewById(R.id.iv_encourage_l), 500L)
        playDelayed(findViewById(R.id.iv_encourage_r), 500L)
        // The same encourage views are fetched as ImageView, which works because
        // LottieAnimationView extends ImageView. The opposite rotations of 45 and -45 degrees
        // mirror the left and right views.
        val encourageLeft: ImageView = findViewById(R.id.iv_encourage_l)
        encourageLeft.rotation = 45f
        val encourageRight: ImageView = findViewById(R.id.iv_encourage_r)
        encourageRight.rotation = -45f

        // The callback hears true only after all views, sounds and animations have been set up.
        callback.accept(true)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_sing_complete
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The catch also covers the case where focus changes before onCreate has initialised
     * wrapPlayer.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        try {
            if (hasWindowFocus) wrapPlayer.resume()
            else wrapPlayer.pause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * RESTART with INFINITE makes the animation jump back to its first frame and repeat without
     * end.
     */
    fun loopAnimation(lottieAnimationView: LottieAnimationView, anim: String) {
        lottieAnimationView.setAnimation(anim)
        lottieAnimationView.repeatMode = LottieDrawable.RESTART
        lottieAnimationView.repeatCount = LottieDrawable.INFINITE
        lottieAnimationView.speed = 1f
        lottieAnimationView.setScale(1f)
    }

    fun playOnce(lottieAnimationView: LottieAnimationView, anim: String) {
        lottieAnimationView.setAnimation(anim)
        lottieAnimationView.repeatMode = LottieDrawable.RESTART
        // A repeat count of 0 means the animation plays once and stops on its last frame.
        lottieAnimationView.repeatCount = 0
        lottieAnimationView.speed = 1f
        lottieAnimationView.setScale(1f)
    }
}
