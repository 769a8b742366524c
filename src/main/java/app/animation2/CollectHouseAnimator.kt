/*
 * Plays a collect celebration on one view as one sequence: two Y-axis flips, a shrink to nothing,
 * then a regrow during which the view gets the image or a placeholder and a cheer sound plays.
 * After a two-second hold, the view shrinks while flying onto the reference view's centre with a
 * second sound. prepare builds all four stages into animatorAgent from the target's current size
 * and position, so it must run on a laid-out view before start.
 */
package app.animation2

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import app.core.media.common.audio.player.impl.AudioPlayer
import app.gift.ImageLoader
import com.daimajia.androidanimations.library.BaseViewAnimator
import com.fenlarix.english.R
import com.blankj.utilcode.util.StringUtils

/**
 * 收藏房子
 */
class CollectHouseAnimator(val context: Context, val reference: View, val imageUrl: String?, val listener: CollectAnimationListener?) : BaseViewAnimator() {
    /**
     * Stage times add up to 500 ms delay + 1800 + 600 + 600 + 2000 hold + 2000 flight = 7500 ms
     * from start to the end callback.
     */
    override fun prepare(target: View) {
        val flipAnimator = createFlipAnimator(target)
        val shrinkAnimator = createShrinkAnimator(target)
        val cheersAnimator = createCheersAnimator(target)
        val starAnimator = createStarAnimator(target)
        animatorAgent.playSequentially(flipAnimator, shrinkAnimator, cheersAnimator, starAnimator)
    }

    override fun start() {
        animatorAgent.start()
    }

    private var player: AudioPlayer? = null

    /**
     * 翻转动画
     */
    private fun createFlipAnimator(view: View): ObjectAnimator {
        // Keyframes step by half turns down to -720, which is two full turns; the
        // accelerate-decelerate interpolator makes the spin start and end slowly.
        val animator = ObjectAnimator.ofFloat(view, "rotationY", 0.0f, -180.0f, -360.0f, -540.0f, -720.0f)
        animator.duration = 1800
        animator.startDelay = 500
        animator.interpolator = AccelerateDecelerateInterpolator()
        // The pivot is the centre taken from the measured size read now, so a view 200 px wide
        // gets pivotX 100, and an unmeasured view with measured size 0 pivots at 0.
        view.pivotX = view.measuredWidth / 2.0f
        view.pivotY = view.measuredHeight / 2.0f
        return animator
    }

    /**
     * 缩小动画
     */
    @SuppressLint("Recycle")
    private fun createShrinkAnimator(view: View): Animator {
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.0f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.0f)
        val animatorSet = AnimatorSet()
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.duration = 600
        animatorSet.play(scaleX).with(scaleY)
        return animatorSet
    }

    /**
     * 庆祝样式图语
     */
    private fun createCheersAnimator(view: View): Animator {
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.0f, 1.0f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.0f, 1.0f)
        val animatorSet = AnimatorSet()
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.duration = 600
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animator: Animator?) {
                // The image goes only into an ImageView whose activity is still alive, and a blank
                // or whitespace-only imageUrl falls back to the placeholder drawable; the sound
                // plays either way.
                if (view is ImageView && ActivityUtils.isActivityAlive(context)) {
                    ImageLoader.load(view.getContext(), if (!StringUtils.isTrimEmpty(imageUrl)) imageUrl else R.drawable.icon_collection_placehold, view)
                }
                playEffect(R.raw.collect_house_cheers)
            }
        })
        animatorSet.play(scaleX).with(scaleY)
        return animatorSet
    }

    /**
     * 点赞样式
     */
    @SuppressLint("Recycle")
    private fun createStarAnimator(view: View): Animator {
        // 先停留 2 秒，再执行飞向 reference 的动画
        val placeholderAnimator = ValueAnimator.ofFloat(0f, 1f)
        placeholderAnimator.setDuration(2000)

        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.0f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.0f)

        // Centre-to-centre distance using each view's left and integer half width: a view with
        // left 100 and width 200 against a reference with left 20 and width 40 gives 200 - 40 =
        // 160, so translationX ends at -160.
        val endX: Float = (view.getLeft() + view.getWidth() / 2 - (reference.getLeft() + reference.getWidth() / 2)).toFloat()
        // Reference centre minus view centre: a reference with bottom 100 and height 40 against a
        // view with bottom 600 and height 200 gives 80 - 500 = -420, moving the view up.
        val endY: Float = (reference.getBottom() - reference.getHeight() / 2 - (view.getBottom() - view.getHeight() / 2)).toFloat()

        val translationX = ObjectAnimator.ofFloat(view, "translationX", -endX)
        val translationY = ObjectAnimator.ofFloat(view, "translationY", endY)

        val animatorSet = AnimatorSet()
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.duration = 2000
        animatorSet.playTogether(scaleX, scaleY, translationX, translationY)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            // The listener hears only when the flight stage begins and ends, not about the earlier
            // stages.
            override fun onAnimationStart(animator: Animator?) {
                playEffect(R.raw.collect_house_star)

                listener?.onAnimationStart2()
            }

            override fun onAnimationEnd(animator: Animator?) {
                listener?.onAnimationEnd2()
            }
        })

        val animatorResultSet = AnimatorSet()
        animatorResultSet.playSequentially(placeholderAnimator, animatorSet)
        return animatorResultSet
    }

    fun release() {
        player?.release()
    }

    /**
     * 播放音效
     */
    fun playEffect(resId: Int) {
        if (!AppUtils.isAppForeground()) {
            return
        }
        try {
            // The shared player is released before the new sound is loaded, so each effect cuts
            // off the previous one; any exception is only printed.
            player = AudioPlayer.getInstance()
            player?.release()

            player?.setRawResource(resId)
            player?.play()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    interface CollectAnimationListener {
        fun onAnimationStart2()
        fun onAnimationEnd2()
    }
}
