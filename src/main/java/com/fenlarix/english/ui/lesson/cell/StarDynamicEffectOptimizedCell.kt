package com.fenlarix.english.ui.lesson.cell

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.fenlarix.english.R

/**
 * The stars that a module's score earns, over the whole screen: they grow in the middle and fade
 * out, and then the caller goes on (adds them to the award tools, shows the score).
 */
class StarDynamicEffectOptimizedCell(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {

    private val stars = LinearLayout(context).also {
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /** Plays one star for each that was earned; with none, onEnd runs at once. */
    fun playStarEffect(count: Int, onEnd: Utils.Consumer<View>) {
        stars.removeAllViews()
        if (count <= 0) {
            onEnd.accept(this)
            return
        }
        repeat(count) {
            stars.addView(ImageView(context).apply { setImageResource(R.drawable.icon_award_star) },
                LinearLayout.LayoutParams(SizeUtils.dp2px(96f), SizeUtils.dp2px(96f)))
        }
        visibility = View.VISIBLE
        stars.alpha = 1f
        stars.scaleX = 0f
        stars.scaleY = 0f
        stars.animate().scaleX(1f).scaleY(1f).setDuration(400).withEndAction {
            stars.animate().alpha(0f).setDuration(300).withEndAction {
                visibility = View.GONE
                onEnd.accept(this)
            }
        }
    }
}
