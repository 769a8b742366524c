package app.feed.model

import com.fenlarix.english.common.ui.bean.UserInfoBean
import com.fenlarix.english.lib.dialog.GiftBoxDialog

/**
 * Gift box listener.
 */
interface GiftBoxListener {
    /**
     * onGiftSelected.
     */
    fun onGiftSelected(dialog: GiftBoxDialog, giftInfo: UserInfoBean.GiftInfo)
}
