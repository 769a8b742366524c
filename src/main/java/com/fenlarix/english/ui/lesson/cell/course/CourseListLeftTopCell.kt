/*
 * A FrameLayout that shows the current level name and an avatar whose selected state marks VIP
 * status, and opens ToolboxDialog when the avatar area is tapped. bindData stores the level
 * locally and in CurrentLevelHolder and derives currentIsVip from the status code. currentIsVip is
 * the shared state that picks the animation in showVipAnimation. There, a non-VIP user gets the
 * vip1 Lottie asset, which sets the flag to true when it ends; a VIP user gets vip2. Each path can
 * play a matching raw sound and calls the caller's callback when its animation ends. updateVipInfo
 * changes the flag and the avatar without any animation.
 */
package com.fenlarix.english.ui.lesson.cell.course

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import com.airbnb.lottie.LottieAnimationView
import app.ui.shape.SelectorBuilder
import com.fenlarix.english.R
import app.core.media.common.audio.player.impl.AudioPlayer
import ui.touch.effect.applyPressFeedback
import com.fenlarix.english.ui.lesson.bean.LevelInfo
import com.fenlarix.english.ui.library.dialog.ToolboxDialog
import com.fenlarix.english.util.CurrentLevelHolder
import android.animation.AnimatorListenerAdapter as SimpleAnimatorListener
import app.analytics.AnalyticsTracker
import com.blankj.utilcode.util.ResourceUtils

class CourseListLeftTopCell(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet), LifecycleObserver {
    /**
     * Readable from outside but written only by bindData with a non-null level, so passing null
     * keeps the previous value.
     */
    var levelInfo: LevelInfo? = null
        private set
    /**
     * The shared player instance is fetched on first use, so a cell that never animates never
     * touches it.
     */
    private val audioPlayerLazy by lazy { AudioPlayer.getInstance() }
    /**
     * Decides which of the two animations showVipAnimation plays, and follows the avatar's
     * selected state.
     */
    private var currentIsVip = false

    override fun onFinishInflate() {
        super.onFinishInflate()
        View.inflate(context, R.layout.cell_course_list_left_top, this)
        // The avatar swaps to the VIP icon purely through isSelected, which bindData and
        // updateVipInfo toggle.
        findViewById<ImageView>(R.id.head).background = SelectorBuilder.create()
            .normal(ResourceUtils.getDrawable(R.drawable.icon_course_list_head))
            .selected(ResourceUtils.getDrawable(R.drawable.icon_course_list_head_vip))
            .build()
        findViewById<RelativeLayout>(R.id.rl).applyPressFeedback {
            showToolbox()
        }
    }

    private fun initAnimation1() {
        findViewById<LottieAnimationView>(R.id.animationView1).visibility = View.VISIBLE
        // A positive duration means a composition is already loaded, so the asset is opened and
        // configured only on the first call; later calls only make the view visible again.
        if (findViewById<LottieAnimationView>(R.id.animationView1).duration > 0) {
            return
        }
        findViewById<LottieAnimationView>(R.id.animationView1).setAnimation(
            context.assets.open("lottie/course/vip1/vip1.json"),
            "lottie/course/vip1/vip1.json"
        )
        findViewById<LottieAnimationView>(R.id.animationView1)
            .setImageAssetsFolder("lottie/course/vip1/images")
        findViewById<LottieAnimationView>(R.id.animationView1).repeatMode = ValueAnimator.RESTART
        // A repeat count of 0 plays the animation exactly once, so onAnimationEnd fires after one
        // run.
        findViewById<LottieAnimationView>(R.id.animationView1).repeatCount = 0
        findViewById<LottieAnimationView>(R.id.animationView1).speed = 1f
        findViewById<LottieAnimationView>(R.id.animationView1).scale = 1f
        findViewById<LottieAnimationView>(R.id.animationView1).enableMergePathsForKitKatAndAbove(true)
    }

    private fun initAnimation2() {
        findViewById<LottieAnimationView>(R.id.animationView2).visibility = View.VISIBLE
        if (findViewById<LottieAnimationView>(R.id.animationView2).duration > 0) {
            return
        }
        findViewById<LottieAnimationView>(R.id.animationView2).setAnimation(
            context.assets.open("lottie/course/vip2/vip2.json"),
            "lottie/course/vip2/vip2.json"
        )
        findViewById<LottieAnimationView>(R.id.animationView2)
            .setImageAssetsFolder("lottie/course/vip2/images")
        findViewById<LottieAnimationView>(R.id.animationView2).repeatMode = ValueAnimator.RESTART
        findViewById<LottieAnimationView>(R.id.animationView2).repeatCount = 0
        findViewById<LottieAnimationView>(R.id.animationView2).speed = 1f
        findViewById<LottieAnimationView>(R.id.animationView2).scale = 1f
        findViewById<LottieAnimationView>(R.id.animationView2).enableMergePathsForKitKatAndAbove(true)
    }

    private fun showToolbox() {
        // Any exception thrown while building or sending the event is swallowed, so the dialog
        // below still opens.
        try {
            HashMap<String, String>().apply {
                // This reads the level from CurrentLevelHolder rather than the levelInfo field;
                // both are set in bindData. When it is missing the value is "none " with a
                // trailing space.
                this["Level_Name"] = CurrentLevelHolder.getLevelInfo()?.pointDesc ?: "none "
                this["Location"] = "Little train"
                AnalyticsTracker.trackEvent("Click the avatar icon", this)
            }
        } catch (e: Exception) {
        }
        ToolboxDialog.show(context, levelInfo, 2)
    }

    fun bindData(levelInfo: LevelInfo?, vipStatus: Int?) {
        // A null level only clears the name; the stored levelInfo, VIP flag and avatar state keep
        // their old values.
        if (levelInfo == null) {
            bindError()
        } else {
            findViewById<TextView>(R.id.tv_name).text = levelInfo.levelName
            this.levelInfo = levelInfo
            // Any status other than 1, including null, counts as non-VIP.
            currentIsVip = vipStatus == 1
            findViewById<ImageView>(R.id.head).isSelected = currentIsVip
        }
        // This runs on both branches, so a null level also clears CurrentLevelHolder.
        CurrentLevelHolder.setLevelInfo(levelInfo)
    }

    fun bindError() {
        findViewById<TextView>(R.id.tv_name).text = ""
    }

    /**
     * 点亮会员标志
     */
    fun showVipAnimation(isMute: Boolean, callBack: () -> Unit) {
        // On the non-VIP path the flag becomes true when the animation ends, so the next call
        // takes the vip2 branch.
        if (!currentIsVip) {
            initAnimation1()
            findViewById<LottieAnimationView>(R.id.animationView1).playAnimation()
            // The listener is attached right after playAnimation is called and fires on that run.
            findViewById<LottieAnimationView>(R.id.animationView1).addAnimatorListener(object :
                SimpleAnimatorListener() {
                override fun onAnimationStart(animation: Animator?) {
                    // Hides the other animation view so the two never show at once.
                    findViewById<ImageView>(R.id.animationView2).visibility = View.GONE
                    if (!isMute) {
                        // The player is released and loaded with the vip1 sound before playing;
                        // when isMute is true the sound is skipped entirely.
                        audioPlayerLazy.release()
                        audioPlayerLazy.setRawResource(R.raw.vip1)
                        audioPlayerLazy.play()
                    }
                }

                override fun onAnimationEnd(animation: Animator?) {
                    currentIsVip = true
                    callBack()
                }
            })
        } else {
            initAnimation2()
            findViewById<LottieAnimationView>(R.id.animationView2).playAnimation()
            findViewById<LottieAnimationView>(R.id.animationView2).addAnimatorListener(object :
                SimpleAnimatorListener() {
                override fun onAnimationStart(animation: Animator?) {
                    findViewById<ImageView>(R.id.animationView1).visibility = View.GONE
                    if (!isMute) {
                        audioPlayerLazy.release()
                        audioPlayerLazy.setRawResource(R.raw.vip2)
                        audioPlayerLazy.play()
                    }
                }

                override fun onAnimationEnd(animation: Animator?) {
                    // The listener removes itself after it fires, so the callback runs once for
                    // this play.
                    findViewById<LottieAnimationView>(R.id.animationView2).removeAnimatorListener(this)
                    callBack()
                }
            })
        }
    }

    /**
     * Sets the flag and the avatar icon directly without animating, so a later showVipAnimation
     * picks its branch from this value.
     */
    fun updateVipInfo(isVip: Boolean) {
        currentIsVip = isVip
        findViewById<ImageView>(R.id.head).isSelected = isVip
    }

}
