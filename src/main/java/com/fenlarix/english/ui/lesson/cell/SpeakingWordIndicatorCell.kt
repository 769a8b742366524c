package com.fenlarix.english.ui.lesson.cell

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.fenlarix.english.R
import common.core.res.shape.drawable.SelectorBuilder
import app.gift.ViewLayoutUtils
import f.g.a.c.b
import f.g.a.c.u
import kotlinx.android.synthetic.main.cell_speaking_word_indicator.*

class SpeakingWordIndicatorCell : FrameLayout {

    private var per = 0f

    private val width = 300f
    private val heightOut = 20f
    private val heightInner = 16f
    private val radiusOut = 10f
    private val radiusInner = 10f

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {

    }

    fun init(curr: Int, total: Int) {
        // A total of zero or less would make the segment width divide by zero, so the call is
        // ignored.
        if (total <= 0) return

        ViewLayoutUtils.setLayoutSize(f_indicator_total, b.m(width), b.m(heightOut))
        f_indicator_total.background = SelectorBuilder.create()
            .setCornerRadius(b.m(radiusOut))
            .setSolidColor(u.o("#DCF1FF"))
            .build()

        // Width of one step: the scaled track width minus a scaled 4-unit inset, split by total.
        // For example, 600 and 8 with total 4 give 148.
        per = ((b.m(width) - b.m(4f)) / total).toFloat()
        ViewLayoutUtils.setLayoutSize(f_indicator_curr, per.toInt(), b.m(heightInner))
        f_indicator_curr.background = SelectorBuilder.create()
            .setCornerRadius(b.m(radiusInner))
            .setSolidColor(u.o("#FF8D00"))
            .build()
        tv_indicator.text = "$curr/$total"
    }


    // This relies on per from init. Before init, per is 0, so the progress bar stays at width 0.
    fun setIndicator(curr: Int, total: Int) {
        if (total <= 0) return
        try {
            ViewLayoutUtils.setLayoutSize(f_indicator_curr, (per * curr).toInt(), b.m(heightInner))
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
