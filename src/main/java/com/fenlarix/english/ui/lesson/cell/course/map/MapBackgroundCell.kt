package com.fenlarix.english.ui.lesson.cell.course.map

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.fenlarix.english.R
import f.g.a.c.b1
import kotlinx.android.synthetic.main.cell_course_list_map_background.view.*

class MapBackgroundCell(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    override fun onFinishInflate() {
        super.onFinishInflate()
        inflate(context, R.layout.cell_course_list_map_background, this)
        val layoutParams = ivMap.layoutParams
        layoutParams.width = b1.d() + b1.g()
        layoutParams.height = b1.c()
        ivMap.layoutParams = layoutParams
        ivMap.setImageResource(R.drawable.course_list_map_background)
        griddingCell.updateSize(b1.i() + b1.g(), b1.g())
    }

    fun setData(fitWidth: Int) {
        // Width never drops below b1.i(). A smaller fitWidth is raised to that minimum, and a
        // larger one is kept.
        val width = if (fitWidth < b1.i()) b1.i() else fitWidth
        val layoutParams = ivMap.layoutParams
        layoutParams.width = width
        // Height fills the parent here, while onFinishInflate uses a fixed height.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        ivMap.layoutParams = layoutParams
        ivMap.setImageResource(R.drawable.course_list_map_background)
        // The grid is sized to the same width as the clamped map image.
        griddingCell.updateSize(width, b1.c())
    }
}
