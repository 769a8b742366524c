/*
 * Content for the gift-box dialog that shows an equity gift. init inflates its layout into this
 * view, outlines and fills in the title, sets the button text and makes the button dismiss the
 * owning dialog. The children exist only after that inflation.
 */
package com.fenlarix.english.ui.lesson.cell.gift

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.feed.model.GiftBoxListener
import com.fenlarix.english.R
import com.fenlarix.english.common.ui.bean.UserInfoBean
import com.fenlarix.english.common.ui.cell.AelButtonCell2
import com.fenlarix.english.common.util.StrokeTextView
import com.fenlarix.english.lib.dialog.GiftBoxDialog
import app.common.ui.core.view.click.applyPressFeedback

class GiftEquityCell(context: Context) : FrameLayout(context), GiftBoxListener {
    class EquityDismissListener(private val dialog: GiftBoxDialog) : OnClickListener {
        override fun onClick(view: View) {
            dialog.dismiss()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    override fun init(controller: GiftBoxDialog, giftInfo:UserInfoBean.GiftInfo) {
        View.inflate(context, R.layout.cell_gift_equity, this)

        // A stroke of width 4 in the color resource is applied before the text is set, so the
        // title draws outlined. A null title becomes an empty string.
        findViewById<StrokeTextView>(R.id.tv_start_guide).applyStroke(4, R.color.color_D13310)
        findViewById<StrokeTextView>(R.id.tv_start_guide).text = giftInfo.giftTitle ?: ""
        findViewById<AelButtonCell2>(R.id.ael_btn_cell).setText(giftInfo.giftButton ?: "")
        // Pressing the button only dismisses the controller dialog passed to init.
        findViewById<AelButtonCell2>(R.id.ael_btn_cell).applyPressFeedback(EquityDismissListener(controller))
    }

}
