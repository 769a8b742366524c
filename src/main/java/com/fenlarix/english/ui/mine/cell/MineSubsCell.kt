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
import f.g.a.c.b
import f.g.a.c.u

class MineSubsCell(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private fun toCoursePurchaseActivity(view: View) {
        PayRouter.openCoursePurchase(view.context, "My profile")
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        // Children are inflated only after this view's own XML finishes, so setData must not run
        // before onFinishInflate or every findViewById below returns null.
        View.inflate(context, R.layout.cell_mine_subs, this)
    }

    fun setData(data: UserInfoBean?) {
        if(data == null)return
        // Only vipStatus 1 counts as a member; any other value, including 0 or unknown codes,
        // shows the unselected block.
        if (data.vipStatus == 1) {
            findViewById<RelativeLayout>(R.id.subscribe_unselected).visibility = GONE
            findViewById<RelativeLayout>(R.id.subscribe_selected).visibility = VISIBLE
            //会员
            SpanUtils.c0(findViewById<TextView>(R.id.time_content))
                .a(data.vipExpireDesc).G(u.o("#FFFFFF"))
                .D(b.m(16F))
                .Q(2F, 0F, 1F, u.o("#511C9A"))
                .l(10)
                .a(data.expireTime).G(u.o("#FFFE08"))
                .D(b.m(18F))
                .Q(2F, 0F, 1F, u.o("#511C9A"))
                .p()
            // The listener is replaced on each setData, so repeated calls never stack handlers;
            // both branches open the same purchase screen.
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
