/*
 * Shows a small touch ripple: once inflated, this FrameLayout loads its layout into itself and
 * listens for touches on the inner container. Each touch-down adds a new one-shot Lottie view
 * centred on the touch point. That view removes itself from the container when its animation
 * reaches the end. The listener never consumes the event, and a lazily built map caches child-view
 * lookups by id.
 */
package com.fenlarix.english.common.ui.cell

import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.LogUtils

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.fenlarix.english.common.R
import app.gift.ViewLayoutUtils
import java.util.HashMap

class TouchFeedbackCell(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout (
    context,
    attrs
){
    //Action touch down
    private fun actionDown(event: MotionEvent?){
        // A fresh view is built for every touch-down, so rapid taps can show several ripples at
        // once.
        val lottieAnimationView = LottieAnimationView(context)
        lottieAnimationView.setAnimation("lottie/touch_feedback.json")
        lottieAnimationView.repeatMode = ValueAnimator.RESTART
        lottieAnimationView.repeatCount = 0
        lottieAnimationView.speed = 1f
        lottieAnimationView.scale = 2f
        val touchFeedbackLength = AdaptScreenUtils.pt2Px(200f)
        // Subtracting half the ripple's side centres it on the touch, e.g. a 400 px side and a
        // touch at x=500 gives a left edge of 300.
        val realX = event?.x?.minus(touchFeedbackLength / 2)
        val realY = event?.y?.minus(touchFeedbackLength / 2)
        // With a null event, no bounds are set here and the view is still added.
        if (realX != null && realY != null){
            ViewLayoutUtils.setViewBounds(lottieAnimationView, touchFeedbackLength, touchFeedbackLength,
                realX.toInt(), realY.toInt(), 0, 0)
        }
        findViewById<FrameLayout>(R.id.container).addView(lottieAnimationView)
        // With repeatCount 0 the fraction reaches 1 once, so the view is removed a single time
        // after one play.
        lottieAnimationView.addAnimatorUpdateListener { valueAnimator ->
            if (valueAnimator.animatedFraction == 1f){
                findViewById<FrameLayout>(R.id.container).removeView(lottieAnimationView)
            }
        }
        lottieAnimationView.playAnimation()
        return
    }

    //Action touch up
    private fun actionUp(event: MotionEvent?){
        LogUtils.e("actionUp")
        return
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onFinishInflate() {
        super.onFinishInflate()
        // The layout must be inflated into this view before the container lookup below, or
        // findViewById finds nothing to attach the listener to.
        inflate(context, R.layout.en_co_touch_feedback, this)
        findViewById<FrameLayout>(R.id.container).setOnTouchListener { _, event ->
            try {
                when(event?.action){
                    MotionEvent.ACTION_DOWN -> actionDown(event)
                }
                // Returning false leaves the event unconsumed by the listener; exceptions are
                // printed and also yield false.
                return@setOnTouchListener false
            } catch (e: Exception) {
                e.printStackTrace()
                return@setOnTouchListener false
            }
        }
        return
    }

    private var viewCache: HashMap<Int, View>? = null
    fun clearViewCache() {
        viewCache?.clear()
    }
    /**
     * A null lookup result is stored as null, so the next call searches the view tree again.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(id)
        if (view == null) {
            view = findViewById<View>(id)
            viewCache?.put(id, view)
        }
        return view
    }
}
