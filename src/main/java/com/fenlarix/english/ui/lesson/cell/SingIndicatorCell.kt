/*
 * Builds its bar and score text in code rather than from a layout. setIndicator moves the bar and
 * awards every star whose threshold the progress has passed, and reset clears both. The score text
 * always reads stars times 25, through getScoreNumber.
 */
package com.fenlarix.english.ui.lesson.cell

import android.content.Context
import android.util.AttributeSet
import android.util.Pair
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils

/**
 * The sing page's progress through the song and the stars it earns: four, at a fifth of the song, two
 * fifths and so on, each worth 25, told to the score callback as (star, score) when it is earned.
 */
class SingIndicatorCell(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
    private val score = TextView(context)
    private var stars = 0
    /**
     * Set after construction, so stars earned before it is set are not reported.
     */
    private var callbackScore: Utils.Consumer<Pair<Int, Int>>? = null

    init {
        gravity = android.view.Gravity.CENTER_VERTICAL
        addView(bar, LayoutParams(SizeUtils.dp2px(200f), LayoutParams.WRAP_CONTENT))
        score.setTextColor(0xFFFFC400.toInt())
        score.textSize = 20f
        addView(score)
        reset()
    }

    fun setCallbackScore(callback: Utils.Consumer<Pair<Int, Int>>) {
        callbackScore = callback
    }

    /** progress: how much of the song has played, 0 to 100. */
    fun setIndicator(progress: Int) {
        bar.progress = progress
        // A loop, not an if, so a single jump awards every passed star in order. From 0 stars,
        // progress 65 passes 20, 40 and 60, giving callbacks (1,25), (2,50) and (3,75). Stars
        // never exceed 4, and falling progress takes none back.
        while (stars < 4 && progress >= (stars + 1) * 20) {
            stars++
            score.text = getScoreNumber()
            callbackScore?.accept(Pair(stars, stars * 25))
        }
    }

    fun getScoreNumber(): String = (stars * 25).toString()

    /**
     * Does not call the callback. Without a reset before progress starts over, stars already
     * earned stay counted and are not reported again.
     */
    fun reset() {
        stars = 0
        bar.progress = 0
        score.text = getScoreNumber()
    }
}
