/*
 * Binds each ReportInfo into an outcome card. It sets the number and description text and loads
 * the image through ImageLoader. The item's index then picks which one of three shadow containers
 * is shown and the number's color.
 */
package com.fenlarix.english.ui.report.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import base.util.color.ColorUtils
import app.gift.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lihang.ShadowLayout
import com.fenlarix.english.R
import com.fenlarix.english.ui.report.bean.ReportInfo

class ParentReportOutcomesAdapter : BaseQuickAdapter<ReportInfo, BaseViewHolder>(R.layout.item_parent_report_outcomes, ArrayList<ReportInfo>()) {

    override fun convert(helper: BaseViewHolder, item: ReportInfo) {
        val iv_num = helper.getView<TextView>(R.id.iv_num)
        // When num is null the text is set to null, which a TextView shows as empty.
        iv_num.text = item.num?.toString()
        val iv_desc = helper.getView<TextView>(R.id.iv_desc)
        iv_desc.text = item.desc

        // The image view id comes from the login module's R class, not this module's.
        val imageView: ImageView = helper.getView(com.fenlarix.english.login.R.id.iv_image)
        ImageLoader.load(context, item.imgUrl, imageView)

        val container1 = helper.getView<ShadowLayout>(R.id.sl_container1)
        val container2 = helper.getView<ShadowLayout>(R.id.sl_container2)
        val container3 = helper.getView<ShadowLayout>(R.id.sl_container3)
        // Index 0, 1 or 2 shows exactly one container and hides the other two. Any other index,
        // null included, matches no branch, so visibility and color keep whatever a recycled
        // holder last had.
        when (item.index) {
            0 -> {
                container1.visibility = View.VISIBLE
                container2.visibility = View.GONE
                container3.visibility = View.GONE
                iv_num.setTextColor(ColorUtils.parseColor("#FFA735"))
            }
            1 -> {
                container1.visibility = View.GONE
                container2.visibility = View.VISIBLE
                container3.visibility = View.GONE
                iv_num.setTextColor(ColorUtils.parseColor("#FF888B"))
            }
            2 -> {
                container1.visibility = View.GONE
                container2.visibility = View.GONE
                container3.visibility = View.VISIBLE
                iv_num.setTextColor(ColorUtils.parseColor("#6DA1FF"))
            }
        }
    }

}
