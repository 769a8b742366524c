/*
 * Drives the map node for the lesson the learner should take next. A one-shot Lottie intro plays,
 * and its end listener hides it and reveals the course button. One second after start, the lesson
 * icon appears, pulses once and then bobs up and down with no end. Child views are bound in
 * onFinishInflate, so start and stop must only run after inflation. The endless bounce is kept in
 * a field so that stopNextCourseAnimator can end it, whether it is called directly or when an
 * observed lifecycle reaches ON_DESTROY.
 */
package com.fenlarix.english.ui.lesson.cell.course.map

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.daimajia.androidanimations.library.YoYo
import com.fenlarix.english.R
import com.fenlarix.english.ui.lesson.bean.CourseContent
import com.blankj.utilcode.util.ThreadUtils
import app.gift.ImageLoader
import app.animation.PulseAnimator
import app.animation.TranslateYAnimator
import app.common.ui.lesson.widget.listener.SimpleAnimatorListener

class MapCourseTodoNodeCell(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), LifecycleObserver {

    /**
     * Set only once the pulse has finished, so it stays null if stop runs before that, and
     * stopping then has nothing to end.
     */
    private var bounceUpAndDownAnimator: YoYo.YoYoString? = null

    /**
     * Runs only if this view has been added as an observer to some lifecycle, and ends the
     * animations so the infinite bounce does not outlive its owner.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        stopNextCourseAnimator()
    }

    /**
     * A fixed figure reported to callers, not derived from the Lottie length or the 1000 ms and
     * 300 ms steps.
     */
    private val ANIMATION_TIME: Long = 3500

    fun getNextCourseAnimatorDuration(): Long = ANIMATION_TIME

    /**
     * The Lottie plays once (repeat count 0) at normal speed. The icon step starts 1000 ms in with
     * a 300 ms pulse, then 1500 ms swings that reverse forever. The method returns the fixed 3500
     * ms so callers can time what follows.
     */
    fun startNextCourseAnimator(): Long {
        lottieAnimationViewStart.visibility = View.VISIBLE
        lottieAnimationViewStart.setAnimation("lottie/course/course_current/course_current_start.json") // 添加对应lottie
        lottieAnimationViewStart.repeatMode = LottieDrawable.RESTART
        lottieAnimationViewStart.repeatCount = 0
        lottieAnimationViewStart.setSpeed(1f)
        lottieAnimationViewStart.playAnimation()

        // 课程轻跳动画
        ThreadUtils.runOnUiThreadDelayed({
            ivImage?.visibility = View.VISIBLE
            // post queues the pulse behind the pending layout of the icon that was just made
            // visible.
            ivImage?.post {
                YoYo.with(PulseAnimator())
                    .duration(300)
                    .interpolate(LinearInterpolator())
                    .withListener(object : SimpleAnimatorListener {
                        override fun onAnimationEnd(animator: Animator?) {
                            // Kept in the field so stopNextCourseAnimator can stop this infinite
                            // repeat.
                            bounceUpAndDownAnimator = YoYo.with(TranslateYAnimator())
                                .pivotX(Float.MAX_VALUE)
                                .pivotY(Float.MAX_VALUE)
                                .repeat(YoYo.INFINITE)
                                .repeatMode(ValueAnimator.REVERSE)
                                .duration(1500)
                                .interpolate(LinearInterpolator())
                                .playOn(ivImage)
                        }
                    }).playOn(ivImage)
            }
        }, 1000)
        return ANIMATION_TIME
    }

    fun stopNextCourseAnimator() {
        bounceUpAndDownAnimator?.stop()

        if (lottieAnimationViewStart.isAnimating()) {
            lottieAnimationViewStart.cancelAnimation()
        }
    }

    private lateinit var lottieAnimationViewStart: LottieAnimationView
    private lateinit var ivCourseBtn: ImageView
    private var ivImage: ImageView? = null


    override fun onFinishInflate() {
        super.onFinishInflate()
        lottieAnimationViewStart = findViewById(R.id.lv_course_todo)
        ivCourseBtn = findViewById(R.id.iv_course_btn)
        ivImage = findViewById(com.fenlarix.english.login.R.id.iv_image)


        lottieAnimationViewStart.addAnimatorListener( object : SimpleAnimatorListener {
            // When the one-shot intro completes, it is swapped for the course button, so the
            // button stays hidden until then.
            override fun onAnimationEnd(animator: Animator?, isReverse: Boolean) {
                lottieAnimationViewStart.cancelAnimation()
                lottieAnimationViewStart.visibility = View.GONE
                ivCourseBtn.visibility = View.VISIBLE
            }
        })
    }

    fun setData(content: CourseContent?) {
        // Does nothing when the icon view was not found. Otherwise it loads lessonIcon, passing
        // icon_map_default along to the loader.
        ivImage?.run {
            ImageLoader.loadImage(ivImage?.context, content?.lessonIcon, ivImage, R.drawable.icon_map_default)
        }
    }

}
