/*
 * Shows the profile screen's subscription banner in one of two states, picked by the member flag
 * of a user bean. After XML inflation the cell inflates its own child layout. setData then makes
 * one of the two banners visible and gives it a click listener. For members it also fills a styled
 * text with the expiry description and expiry time. Either banner opens the course purchase
 * screen. setData must run after onFinishInflate, since every lookup searches the inflated
 * children.
 */
package com.fenlarix.english.ui.mine.cell

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.level.cache.PayRouter
import com.blankj.utilcode.util.SpanUtils
import com.fenlarix.english.R
import com.fenlarix.english.common.ui.bean.UserInfoBean
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.ColorUtils

class MineSubsCell(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private fun toCoursePurchaseActivity(view: View) {
        // Both banners use the same source label, so the purchase screen gets the same label
        // whichever state was tapped.
        PayRouter.openCoursePurchase(view.context, "My profile")
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        // Adds cell_mine_subs as children of this cell; without it, every findViewById in setData
        // returns null and the property access throws.
        View.inflate(context, R.layout.cell_mine_subs, this)
    }

    fun setData(data: UserInfoBean?) {
        // A null bean leaves visibility and listeners exactly as the previous bind set them.
        if(data == null)return
        // Only a value of exactly 1 counts as a member; 0 or any other value takes the non-member
        // branch.
        if (data.vipStatus == 1) {
            findViewById<RelativeLayout>(R.id.subscribe_unselected).visibility = GONE
            // The time text built below is white 16pt description, ten spaces of gap, then yellow
            // 18pt expiry time, both with the same shadow.
            findViewById<RelativeLayout>(R.id.subscribe_selected).visibility = VISIBLE
            //会员
            SpanUtils.with(findViewById<TextView>(R.id.time_content))
                .append(data.vipExpireDesc).setForegroundColor(ColorUtils.string2Int("#FFFFFF"))
                .setFontSize(AdaptScreenUtils.pt2Px(16F))
                .setShadow(2F, 0F, 1F, ColorUtils.string2Int("#511C9A"))
                .appendSpace(10)
                .append(data.expireTime).setForegroundColor(ColorUtils.string2Int("#FFFE08"))
                .setFontSize(AdaptScreenUtils.pt2Px(18F))
                .setShadow(2F, 0F, 1F, ColorUtils.string2Int("#511C9A"))
                .create()
            // setOnClickListener replaces any earlier listener, so repeated binds never stack
            // handlers.
            findViewById<RelativeLayout>(R.id.subscribe_selected).setOnClickListener {
                toCoursePurchaseActivity(it)
            }
        } else {
            //非会员
            findViewById<RelativeLayout>(R.id.subscribe_unselected).visibility = VISIBLE
            findViewById<RelativeLayout>(R.id.subscribe_selected).visibility = GONE
            findViewById<RelativeLayout>(R.id.subscribe_unselected).setOnClickListener {
                toCoursePurchaseActivity(it)
            }
        }
    }
}
