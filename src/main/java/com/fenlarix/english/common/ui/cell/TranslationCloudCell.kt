/*
 * Two cloud views slide apart or together through one AnimatorSet at a time, held in running, so
 * any new slide, stop or detach cancels the old one first. Opening ends by hiding the cell and
 * calling the open listener or a hide callback. Closing ends with the cell visible and the close
 * listener called. Many methods are plain aliases of these few.
 */
package com.fenlarix.english.common.ui.cell

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.fenlarix.english.common.R

/**
 * The cloud curtain between screens: two clouds that cover the screen (close) or part to show it
 * (open). It starts covered; a loading state keeps it covered with the loading mark shown.
 */
class TranslationCloudCell @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val left: View
    private val right: View
    private val loading: View
    private var running: Animator? = null
    private var onOpened: (() -> Unit)? = null

    init {
        inflate(context, R.layout.en_co_cell_translation_cloud, this)
        left = findViewById(R.id.cloud_left)
        right = findViewById(R.id.cloud_right)
        loading = findViewById(R.id.cloud_loading)
    }

    /**
     * from and to are fractions of half the width: 0 has the clouds together, 1 has each moved
     * half a width outward. With a width of 1080, slide(0, 1) moves left from 0 to -540 and right
     * from 0 to 540. A width of 0 counts as 1.
     */
    private fun slide(from: Float, to: Float, end: () -> Unit) {
        stopAnimation()
        val distance = width.coerceAtLeast(1) / 2f
        val set = AnimatorSet()
        set.playTogether(
            ObjectAnimator.ofFloat(left, View.TRANSLATION_X, -from * distance, -to * distance),
            ObjectAnimator.ofFloat(right, View.TRANSLATION_X, from * distance, to * distance)
        )
        set.duration = 800
        set.addListener(object : AnimatorListenerAdapter() {
            // An animator also calls onAnimationEnd after a cancel, so this flag keeps a cancelled
            // slide from running its end step.
            private var cancelled = false
            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                running = null
                if (!cancelled) end()
            }
        })
        running = set
        set.start()
    }

    /** Parts the clouds, hides the cell, then tells the open listener. */
    fun playAnimation() {
        loading.visibility = View.GONE
        // The clouds always start from together, so a call made while they are open first jumps
        // them back over the screen before parting.
        slide(0f, 1f) {
            visibility = View.GONE
            onOpened?.invoke()
        }
    }

    fun startAnimation() = playAnimation()

    /** Shows the cell, covered, and parts the clouds (a cell that starts hidden). */
    fun show() {
        visibility = View.VISIBLE
        playAnimation()
    }

    fun setOnAnimationEndListener(listener: () -> Unit) {
        onOpened = listener
    }

    fun setOnFinishListener(listener: () -> Unit) = setOnAnimationEndListener(listener)

    /** Brings the clouds together over the screen, then calls the listener. */
    fun setOnCloseListener(listener: () -> Unit) {
        visibility = View.VISIBLE
        // Posted, so the width is read after the visibility change has had a chance to lay the
        // cell out; a cell that was hidden may still measure 0.
        post { slide(1f, 0f, listener) }
    }

    fun l(listener: () -> Unit) = setOnCloseListener(listener)

    /** Covers the screen at once and shows the loading mark. */
    fun showLoading() {
        stopAnimation()
        visibility = View.VISIBLE
        // Zero offsets put both clouds back together over the screen, cancelling any slide
        // mid-way.
        left.translationX = 0f
        right.translationX = 0f
        loading.visibility = View.VISIBLE
    }

    fun startLoading() = showLoading()

    /** Ends the loading state: the clouds part, then the callback runs. */
    @JvmOverloads
    fun hide(callback: (() -> Unit)? = null) {
        loading.visibility = View.GONE
        slide(0f, 1f) {
            visibility = View.GONE
            callback?.invoke()
        }
    }

    fun hideLoading(callback: () -> Unit) = hide(callback)

    fun dismiss(callback: () -> Unit) = hide(callback)

    fun setOnClickAction(action: () -> Unit) {
        setOnClickListener { action() }
    }

    /** Stops any running cloud animation where it is. */
    fun stopAnimation() {
        running?.cancel()
        running = null
    }

    fun close() = stopAnimation()

    fun o() = close()

    fun n() = stopAnimation()

    override fun onDetachedFromWindow() {
        stopAnimation()
        super.onDetachedFromWindow()
    }
}
