/*
 * Asks the user to turn on notifications through a popup over the current top activity.
 * showIfNeeded skips the popup when notifications are already enabled or when a stored flag says
 * it has appeared before. onCreate sets that flag, so later calls skip the popup even if
 * notifications are still off. The close icon only dismisses, while the confirm container
 * dismisses and then opens the notification settings.
 */
package com.fenlarix.english.common.lib.rxpermission

import android.content.Context
import android.widget.ImageView
import com.lihang.ShadowLayout
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.fenlarix.english.common.R
import com.fenlarix.english.common.util.NotificationUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils

class NotificationRequestDialog(context: Context) : FullScreenPopupView(context) {

    companion object {
        // Whether the request dialog has been shown before
        private fun isShown(): Boolean {
            // Reads from the "sp_save" preference file and returns false when the key was never
            // written.
            return SPUtils.getInstance("sp_save").getBoolean("SHOW_NOTIFICATION", false)
        }

        private fun saveShownFlag() {
            SPUtils.getInstance("sp_save").put("SHOW_NOTIFICATION", true)
        }

        fun showIfNeeded() {
            val activity = ActivityUtils.getTopActivity()
            if (NotificationUtils.isNotificationEnabled(activity) || isShown()) return
            val popup = XPopup.Builder(activity)
                .moveUpToKeyboard(false)
                .autoOpenSoftInput(false)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .hasShadowBg(true)
                .enableDrag(true)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .asCustom(NotificationRequestDialog(activity))
            popup.show()
        }
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.delete).setOnClickListener {
            dismiss()
        }
        findViewById<ShadowLayout>(R.id.container_ok).setOnClickListener {
            dismiss()
            NotificationUtils.openNotificationSettings(context)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.profession_lib_notification_request
    }

    override fun onCreate() {
        // The flag is set on creation rather than on a button press, so closing by back press or
        // by the icon still counts as shown.
        saveShownFlag()
        initListener()
    }
}
