/*
 * Renders the Midtrans payment option as a card with a price, a description and an extra
 * description line. setData copies those three values from a PaymentModeBean. selected and
 * unselected recolour all three texts, plus the view with id v, in one of two colours and show or
 * hide the check icon. Children exist only after onFinishInflate has inflated the layout into this
 * frame, and every access goes through getCachedView's id-keyed map.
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
import com.fenlarix.english.pay.R
import com.fenlarix.english.pay.ui.bean.PaymentModeBean
import com.blankj.utilcode.util.ColorUtils
import java.util.HashMap

class PayModeMidtransCell constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    fun selected() {
        (getCachedView(R.id.sl_container) as ShadowLayout).isSelected = true
        (getCachedView(R.id.tv_price) as TextView).setTextColor(ColorUtils.getColor(R.color.en_co_color_C57FF8))
        (getCachedView(R.id.tv_des) as TextView).setTextColor(ColorUtils.getColor(R.color.en_co_color_C57FF8))
        (getCachedView(R.id.tv_des_extra) as TextView).setTextColor(ColorUtils.getColor(R.color.en_co_color_C57FF8))
        // The !! makes a missing view fail here at once, just as the casts above fail on a null
        // lookup.
        getCachedView(R.id.v)!!.setBackgroundColor(ColorUtils.getColor(R.color.en_co_color_C57FF8))
        (getCachedView(R.id.iv_ok) as ImageView).visibility = View.VISIBLE
    }

    fun unselected() {
        (getCachedView(R.id.sl_container) as ShadowLayout).isSelected = false
        (getCachedView(R.id.tv_price) as TextView).setTextColor(ColorUtils.getColor(R.color.en_co_color_c1c7d0))
        (getCachedView(R.id.tv_des) as TextView).setTextColor(ColorUtils.getColor(R.color.en_co_color_c1c7d0))
        (getCachedView(R.id.tv_des_extra) as TextView).setTextColor(ColorUtils.getColor(R.color.en_co_color_c1c7d0))
        getCachedView(R.id.v)!!.setBackgroundColor(ColorUtils.getColor(R.color.en_co_color_c1c7d0))
        (getCachedView(R.id.iv_ok) as ImageView).visibility = View.GONE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The cell is meant to be inflated from XML, since this hook runs only then.
        inflate(context, R.layout.en_pa_item_pay_landscape_midtrans, this)
    }

    fun setData(bean: PaymentModeBean?) {
        PriceSpanUtils.setPriceText(getCachedView(R.id.tv_price) as TextView, bean?.promotionPrice)
        (getCachedView(R.id.tv_des) as TextView).text = bean?.payMidtransExplain
        (getCachedView(R.id.tv_des_extra) as TextView).text = bean?.payMidtransExtra
    }

    private var views: HashMap<Int, View?>? = null
    fun clearViews() {
        views?.clear()
    }

    // Looks a view up once by id and keeps the result, even when none is found
    fun getCachedView(id: Int): View? {
        if (views == null) {
            views = HashMap()
        }
        var view = views?.get(id)
        // A stored null counts as a miss, so an id that is not found is looked up again on every
        // call.
        if (view == null) {
            view = findViewById(id)
            views?.put(id, view)
        }
        return view
    }
}
