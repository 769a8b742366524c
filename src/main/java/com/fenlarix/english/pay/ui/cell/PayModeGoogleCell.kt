/*
 * Shows one payment option as a selectable card. setData fills the price and description from a
 * PaymentModeBean, and selected and unselected switch the card between two colour states and show
 * or hide the check icon. The card's children come from a layout inflated in onFinishInflate, so
 * every other method depends on that having run. Each method reaches the children through
 * getCachedView, which stores findViewById results in a map keyed by id.
 */
package com.fenlarix.english.pay.ui.cell

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.gift.PriceSpanUtils
import com.lihang.ShadowLayout
import com.fenlarix.english.pay.ui.bean.PaymentModeBean
import com.blankj.utilcode.util.ColorUtils
import java.util.HashMap

class PayModeGoogleCell constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    fun selected() {
        (getCachedView(com.fenlarix.english.pay.R.id.sl_container) as ShadowLayout).isSelected = true
        (getCachedView(com.fenlarix.english.pay.R.id.tv_price) as TextView).setTextColor(ColorUtils.getColor(com.fenlarix.english.pay.R.color.en_co_color_C57FF8))
        (getCachedView(com.fenlarix.english.pay.R.id.tv_des) as TextView).setTextColor(ColorUtils.getColor(com.fenlarix.english.pay.R.color.en_co_color_C57FF8))
        (getCachedView(com.fenlarix.english.pay.R.id.iv_ok) as ImageView).visibility = View.VISIBLE
    }

    fun unselected() {
        (getCachedView(com.fenlarix.english.pay.R.id.sl_container) as ShadowLayout).isSelected = false
        (getCachedView(com.fenlarix.english.pay.R.id.tv_price) as TextView).setTextColor(ColorUtils.getColor(com.fenlarix.english.pay.R.color.en_co_color_c1c7d0))
        (getCachedView(com.fenlarix.english.pay.R.id.tv_des) as TextView).setTextColor(ColorUtils.getColor(com.fenlarix.english.pay.R.color.en_co_color_c1c7d0))
        (getCachedView(com.fenlarix.english.pay.R.id.iv_ok) as ImageView).visibility = View.GONE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Attaches the layout's children to this cell; before this runs the lookups return null
        // and the casts in the other methods throw.
        inflate(context, com.fenlarix.english.pay.R.layout.en_pa_item_pay_landscape_google, this)
    }

    fun setData(bean: PaymentModeBean?) {
        // A null bean passes a null price and a null description, which leaves the formatting of
        // the price to PriceSpanUtils.
        PriceSpanUtils.setPriceText(getCachedView(com.fenlarix.english.pay.R.id.tv_price) as TextView, bean?.promotionPrice)
        (getCachedView(com.fenlarix.english.pay.R.id.tv_des) as TextView).text = bean?.payGoogleExplain
    }

    private var views: HashMap<Int, View?>? = null
    /**
     * Empties the cache so the next lookups go back to findViewById.
     */
    fun clearViews() {
        views?.clear()
    }

    // Looks a view up once by id and keeps the result, even when none is found
    fun getCachedView(id: Int): View? {
        if (views == null) {
            views = HashMap()
        }
        var view = views?.get(id)
        if (view == null) {
            view = findViewById(id)
            views?.put(id, view)
        }
        return view
    }
}
