/*
 * Draws a progress bar with a "curr/total" label: a rounded light track of fixed width and an
 * orange fill whose width grows with curr. init sizes and styles both bars and stores the per-step
 * width in per. setIndicator reuses per, so init must be called first or the fill stays zero wide.
 */
package com.fenlarix.english.ui.lesson.cell

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.fenlarix.english.R
import app.ui.shape.SelectorBuilder
import app.gift.ViewLayoutUtils
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.ColorUtils
import kotlinx.android.synthetic.main.cell_speaking_word_indicator.view.*

class SpeakingWordIndicatorCell : FrameLayout {

    // Width in pixels of one step of the fill. It is computed in init and multiplied by curr in
    // setIndicator.
    private var per = 0f

    private val width = 300f
    private val heightOut = 20f
    private val heightInner = 16f
    private val radiusOut = 10f
    private val radiusInner = 10f

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {

    }

    fun init(curr: Int, total: Int) {
        // Returning early here avoids a division by zero below and leaves the views unchanged.
        if (total <= 0) return

        ViewLayoutUtils.setLayoutSize(f_indicator_total, AdaptScreenUtils.pt2Px(width), AdaptScreenUtils.pt2Px(heightOut))
        f_indicator_total.background = SelectorBuilder.create()
            .setCornerRadius(AdaptScreenUtils.pt2Px(radiusOut))
            .setSolidColor(ColorUtils.string2Int("#DCF1FF"))
            .build()

        // pt2Px returns whole pixels, so this is integer division before the conversion to Float.
        // For example, 600 px minus 8 px split over a total of 3 gives 197.
        per = ((AdaptScreenUtils.pt2Px(width) - AdaptScreenUtils.pt2Px(4f)) / total).toFloat()
        // init always sizes the fill to one step; curr only changes the label text here.
        ViewLayoutUtils.setLayoutSize(f_indicator_curr, per.toInt(), AdaptScreenUtils.pt2Px(heightInner))
        f_indicator_curr.background = SelectorBuilder.create()
            .setCornerRadius(AdaptScreenUtils.pt2Px(radiusInner))
            .setSolidColor(ColorUtils.string2Int("#FF8D00"))
            .build()
        tv_indicator.text = "$curr/$total"
    }


    fun setIndicator(curr: Int, total: Int) {
        if (total <= 0) return
        try {
            // The fill width is per × curr, truncated; with per 197 and curr 2 it is 394 px.
            ViewLayoutUtils.setLayoutSize(f_indicator_curr, (per * curr).toInt(), AdaptScreenUtils.pt2Px(heightInner))
            tv_indicator.text = "$curr/$total"
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        View.inflate(context, R.layout.cell_speaking_word_indicator, this)
    }
}
