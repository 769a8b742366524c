/*
 * Binds purchase plan rows for a single-choice subscription list and reports the chosen plan's
 * price display to a listener. Each row shows a name, a real price, a struck-through origin price
 * and an optional discount badge. Prices of Google products arrive in micros and are divided by
 * 1,000,000 to two decimals before display. selectPosition holds the chosen row. A tap updates it,
 * calls the listener with that row's discount visibility, introductory flag and price text, and
 * then rebinds every row so the selected style moves to the tapped one.
 */
package com.fenlarix.english.pay.ui.adapter

import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lihang.ShadowLayout
import com.fenlarix.english.pay.R
import com.fenlarix.english.pay.ui.bean.ProductInfo
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ResourceUtils
import com.fenlarix.english.pay.ui.bean.CoursePurchaseBaseEntityV3
import app.ui.shape.SelectorBuilder
import java.math.BigDecimal
import java.util.ArrayList

class SubscribeItemAdapter :
    BaseMultiItemQuickAdapter<CoursePurchaseBaseEntityV3, BaseViewHolder>(ArrayList()) {

    /**
     * Index into data of the highlighted row. It starts at 0, so the first row looks selected
     * before any tap, and the listener is not called for that initial choice.
     */
    var selectPosition = 0

    interface ButtonDisplayListener {
        fun onDisplayChanged(isDiscountVisible: Boolean, hasFirstIntroductory: Boolean, priceText: String)
    }

    /**
     * Receives onDisplayChanged only from row taps; setButtonDisplayListener assigns this same
     * field.
     */
    var consumer: ButtonDisplayListener? = null

    init {
        // Initialize with single item type
        addItemType(3, R.layout.en_pa_item_subscribe)
    }

    /**
     * For non-Google products the stored originalPrice is used as it is. For Google products it is
     * derived as the real price divided by promotionRatio, rounded half up to two places: a real
     * price of 4.99 with a ratio of 0.5 gives 9.98. The Double is concatenated directly, so an
     * amount of 10 prints as 10.0.
     */
    private fun getOriginPrice(productInfo: ProductInfo): String {
        var originPrice = productInfo.originalPrice.toDouble()

        if (productInfo.isGoogle) {
            originPrice = BigDecimal(getRealPrice(productInfo)).divide(BigDecimal(productInfo.promotionRatio.toDouble()), 2, BigDecimal.ROUND_HALF_UP).toDouble()
        }
        return "${productInfo.currencySymbol}${originPrice}"
    }

    /**
     * A Google promotionPrice is in micros: 4990000 becomes 4.99 after dividing by 1,000,000 at
     * scale 2 with half-up rounding. Other products use promotionPrice directly.
     */
    private fun getRealPrice(productInfo: ProductInfo): Double {
        var realPrice = productInfo.promotionPrice.toDouble()
        if (productInfo.isGoogle) {
            realPrice = BigDecimal(productInfo.promotionPrice).divide(BigDecimal(1000000), 2, BigDecimal.ROUND_HALF_UP).toDouble()
        }
        return realPrice
    }

    override fun convert(holder: BaseViewHolder, item: CoursePurchaseBaseEntityV3) {
        val itemViewType = holder.itemViewType
        when (itemViewType) {
            3 -> {
                val data = item as ProductInfo
                // The row index is looked up from the item rather than taken from the holder, and
                // the click listener below captures it for selectPosition.
                val position = this.data.indexOf(item)
                val tv_period = holder.getView<TextView>(R.id.tv_period)
                tv_period.text = data.productName
                val tv_course_off = holder.getView<TextView>(R.id.tv_course_off)
                tv_course_off.text = data.promotionRatioDesc
                // This view is hidden on every bind and shown again only for the selected row with
                // a non-empty promotionRatioDesc, because recycled views keep their last
                // visibility.
                tv_course_off.visibility = View.GONE
                tv_course_off.background = SelectorBuilder.create().cornerRadius(AdaptScreenUtils.pt2Px(7f))
                    .solidColor(ColorUtils.string2Int("#FEE100"))
                    .build()
                val iv_level_select = holder.getView<ImageView>(R.id.iv_level_select)
                val sl_level = holder.getView<ShadowLayout>(R.id.sl_level)
                val tv_real_price = holder.getView<TextView>(R.id.tv_real_price)
                tv_real_price.text = getFirstIntroductoryPriceDesc(data)
                val tv_origin_price = holder.getView<TextView>(R.id.tv_origin_price)
                tv_origin_price.text = getOriginPrice(data)
                // Assigning flags replaces all paint flags with strike-through alone, so
                // anti-aliasing is switched back on right after.
                tv_origin_price.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                tv_origin_price.paint.isAntiAlias = true
                tv_origin_price.invalidate()
                tv_origin_price.visibility = if (data.promotionRatio == "1") View.GONE else View.VISIBLE
                val fl_trial = holder.getView<FrameLayout>(R.id.fl_trial)
                val isDiscountVisible = !TextUtils.isEmpty(data.discountDesc)
                fl_trial.visibility = if (isDiscountVisible) View.VISIBLE else View.GONE
                val tv_trial = holder.getView<TextView>(R.id.tv_trial)
                tv_trial.text = data.discountDesc

                // Both branches set every color, stroke and background, so a recycled holder never
                // keeps the previous row's selected look.
                if (position == selectPosition) {
                    iv_level_select.isSelected = true
                    if (!StringUtils.isEmpty(data.promotionRatioDesc)) {
                        holder.setVisible(R.id.tv_course_off, true)
                    }
                    sl_level.setStrokeColor(Color.parseColor("#C57FF8"))
                    sl_level.setStrokeWidth(AdaptScreenUtils.pt2Px(2f))
                    sl_level.setLayoutBackground(Color.parseColor("#F9F1FF"))
                    tv_period.setTextColor(Color.parseColor("#C57FF8"))
                    tv_trial.setTextColor(Color.parseColor("#A5744A"))
                    tv_real_price.setTextColor(Color.parseColor("#C57FF8"))
                    tv_origin_price.setTextColor(Color.parseColor("#DEB0FF"))
                    fl_trial.background =
                        ResourceUtils.getDrawable(R.drawable.en_pa_purchse_trial_bg)
                } else {
                    iv_level_select.isSelected = false
                    sl_level.setStrokeColor(Color.parseColor("#C1C7D0"))
                    sl_level.setStrokeWidth(AdaptScreenUtils.pt2Px(1f))
                    sl_level.setLayoutBackground(Color.parseColor("#FFFFFF"))
                    tv_period.setTextColor(Color.parseColor("#606972"))
                    tv_trial.setTextColor(Color.parseColor("#606972"))
                    tv_real_price.setTextColor(Color.parseColor("#606972"))
                    tv_origin_price.setTextColor(Color.parseColor("#80606972"))
                    fl_trial.background =
                        ResourceUtils.getDrawable(R.drawable.en_co_shape_white)
                }

                sl_level.setOnClickListener {
                    selectPosition = position

                    consumer?.let { listener ->
                        val newIsDiscountVisible = fl_trial.visibility != View.GONE
                        val newHasFirstIntroductory = hasFirstIntroductory(data)

                        listener.onDisplayChanged(
                            newIsDiscountVisible,
                            newHasFirstIntroductory,
                            getRealPriceDesc(data)
                        )
                    }

                    // The whole list is rebound, so the old row loses the selected style and the
                    // tapped one gains it.
                    notifyDataSetChanged()
                }
            }

        }
    }

    // Price for tv_real_price: the Google first introductory price when there is one
    fun getFirstIntroductoryPriceDesc(productInfo: ProductInfo): String {

        // Uses the same five checks as hasFirstIntroductory. A firstIntroductoryPrice of 2990000
        // micros gives 2.99 with the currency symbol in front; otherwise the method falls back to
        // the real price text.
        if (productInfo.isGoogle &&
            productInfo.hasDiscount != null &&
            productInfo.hasDiscount == 1 &&
            productInfo.firstIntroductoryPrice != null &&
            productInfo.firstIntroductoryPrice!! > 0) {
            val firstPriceMicros = productInfo.firstIntroductoryPrice!!
            val firstPriceValue = BigDecimal(firstPriceMicros)
                .divide(BigDecimal(1000000), 2, BigDecimal.ROUND_HALF_UP)
                .toDouble()
            return "${productInfo.currencySymbol}${firstPriceValue}"
        }

        return getRealPriceDesc(productInfo)
    }

    /**
     * The currency symbol plus getRealPrice. This, not the introductory price, is the text the
     * listener receives on a tap.
     */
    fun getRealPriceDesc(productInfo: ProductInfo): String {
        val realPrice = getRealPrice(productInfo)
        return "${productInfo.currencySymbol}${realPrice}"
    }

    /**
     * True only for Google products whose hasDiscount is 1 and whose introductory price is
     * positive; a null in either field gives false.
     */
    fun hasFirstIntroductory(productInfo: ProductInfo): Boolean {
        return productInfo.isGoogle &&
                productInfo.hasDiscount != null &&
                productInfo.hasDiscount == 1 &&
                productInfo.firstIntroductoryPrice != null &&
                productInfo.firstIntroductoryPrice!! > 0
    }

    fun setButtonDisplayListener(listener: ButtonDisplayListener?) {
        consumer = listener
    }

}
