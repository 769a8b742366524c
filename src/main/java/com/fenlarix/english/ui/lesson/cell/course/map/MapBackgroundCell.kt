/*
 * Sizes the course-map background image and its griddingCell to a wide, scrollable area. After
 * inflation, both get a provisional width of screen width plus screen height. setData later
 * replaces the width with the host's value, never narrower than the screen, and makes the image
 * match its parent's height.
 */
package com.fenlarix.english.ui.lesson.cell.course.map

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.fenlarix.english.R
import com.blankj.utilcode.util.ScreenUtils
import kotlinx.android.synthetic.main.cell_course_list_map_background.view.*

class MapBackgroundCell(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    override fun onFinishInflate() {
        super.onFinishInflate()
        inflate(context, R.layout.cell_course_list_map_background, this)
        val layoutParams = ivMap.layoutParams
        // For example, an app screen width of 1080 plus a screen height of 1920 gives an image
        // 3000 px wide.
        layoutParams.width = ScreenUtils.getAppScreenWidth() + ScreenUtils.getScreenHeight()
        layoutParams.height = ScreenUtils.getAppScreenHeight()
        ivMap.layoutParams = layoutParams
        ivMap.setImageResource(R.drawable.course_list_map_background)
        // The grid uses full-screen metrics, while the image above uses app-screen width and
        // height.
        griddingCell.updateSize(ScreenUtils.getScreenWidth() + ScreenUtils.getScreenHeight(), ScreenUtils.getScreenHeight())
    }

    fun setData(fitWidth: Int) {
        // Width never drops below ScreenUtils.getScreenWidth(). A smaller fitWidth is raised to that minimum, and a
        // larger one is kept.
        val width = if (fitWidth < ScreenUtils.getScreenWidth()) ScreenUtils.getScreenWidth() else fitWidth
        val layoutParams = ivMap.layoutParams
        layoutParams.width = width
        // The image height now follows the parent, while the grid at the end gets the fixed app
        // screen height.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        ivMap.layoutParams = layoutParams
        ivMap.setImageResource(R.drawable.course_list_map_background)
        // The grid width stays equal to the clamped image width.
        griddingCell.updateSize(width, ScreenUtils.getAppScreenHeight())
    }
}
