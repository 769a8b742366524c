/*
 * Content for the gift-box dialog that shows a gift banner. init inflates the layout into this
 * view, chooses the artwork by open type, fills in the title and button text, and makes the button
 * dismiss the owning dialog. Every child lookup depends on that inflation, so it must come first.
 */
package com.fenlarix.english.ui.lesson.cell.gift

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.feed.model.GiftBoxListener
import com.fenlarix.english.R
import com.fenlarix.english.common.ui.bean.UserInfoBean
import com.fenlarix.english.common.ui.cell.AelButtonCell2
import com.fenlarix.english.lib.dialog.GiftBoxDialog
import app.gift.ImageLoader
import app.common.ui.core.view.click.applyPressFeedback

class GiftBannerCell(context: Context) : FrameLayout(context), GiftBoxListener {

    /**
     * Click handler that only closes the dialog it was built with.
     */
    class BannerDismissListener(private val dialog: GiftBoxDialog) : OnClickListener {
        override fun onClick(view: View) {
            dialog.dismiss()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    override fun init(controller: GiftBoxDialog, giftInfo:UserInfoBean.GiftInfo) {
        View.inflate(context, R.layout.cell_gift_banner, this)

        // Open type 2 shows the banner art and 3 shows the questionnaire art. Any other value
        // keeps whatever image the layout defines.
        if (giftInfo.giftOpenType == 2) {
            ImageLoader.loadResource(findViewById<ImageView>(R.id.iv_image).context, R.drawable.icon_gift_banner, findViewById<ImageView>(R.id.iv_image))
        } else if (giftInfo.giftOpenType == 3) {
            ImageLoader.loadResource(findViewById<ImageView>(R.id.iv_image).context, R.drawable.icon_gift_questionnaire, findViewById<ImageView>(R.id.iv_image))
        }

        // A null title or button text becomes an empty string.
        findViewById<TextView>(R.id.tv_start_guide).text = giftInfo.giftTitle ?: ""

        findViewById<AelButtonCell2>(R.id.ael_btn_cell).setText(giftInfo.giftButton ?: "")
        // Pressing the button only dismisses the controller dialog passed to init.
        findViewById<AelButtonCell2>(R.id.ael_btn_cell).applyPressFeedback(BannerDismissListener(controller))
    }

}
