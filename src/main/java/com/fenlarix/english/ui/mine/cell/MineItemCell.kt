/*
 * A menu row that inflates its layout into itself once, when it is built. bind then fills the icon
 * and name from the item and sets the click handler on the whole row. Calling bind again on the
 * same cell replaces all three, so the cell can be reused for another item.
 */
package com.fenlarix.english.ui.mine.cell

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.fenlarix.english.R
import com.fenlarix.english.ui.mine.bean.MineItemBean

/**
 * One row of the mine page's menu: an icon, the item's name, and what a tap does.
 */
class MineItemCell(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.cell_mine_item, this)
    }

    fun bind(item: MineItemBean, listener: View.OnClickListener) {
        findViewById<ImageView>(R.id.iv_icon).setImageResource(item.icon)
        findViewById<TextView>(R.id.tv_name).text = item.name
        setOnClickListener(listener)
    }
}
