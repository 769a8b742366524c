/*
 * show either runs onConfirm at once, when every permission is held, or shows a full-screen popup
 * over the top activity. In the popup, only the button leads on. onConfirm receives the dialog in
 * both cases, so the caller always gets an instance, even one never shown.
 */
package com.fenlarix.english.common.lib.rxpermission

import android.content.Context
import android.content.pm.PackageManager
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.fenlarix.english.common.R
import com.blankj.utilcode.util.ActivityUtils

/**
 * Explains, with a picture, why the app asks for a permission before the system asks; its button
 * goes on to the request. Nothing is shown when every permission asked for is already held.
 */
class PermissionRequestDialog(context: Context, @DrawableRes val image: Int, val onConfirm: OnConfirm) :
    FullScreenPopupView(context) {

    /**
     * A fun interface, so Kotlin callers can pass a lambda.
     */
    fun interface OnConfirm {
        fun onConfirm(dialog: PermissionRequestDialog)
    }

    companion object {
        fun show(@DrawableRes image: Int, onConfirm: OnConfirm, vararg permissions: String) {
            val activity = ActivityUtils.getTopActivity()
            // The dialog is built before the check, so a skipped request still passes an unshown
            // dialog to onConfirm.
            val dialog = PermissionRequestDialog(activity, image, onConfirm)
            // all over an empty list is true, so a call with no permissions confirms without
            // showing anything. With two permissions and only one granted, the popup shows.
            if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
                // Called on the caller's thread, before show returns.
                onConfirm.onConfirm(dialog)
                return
            }
            // Back and outside touches are both turned off, so the button is the only way out of
            // the popup.
            XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .hasShadowBg(true)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .asCustom(dialog)
                .show()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.profession_lib_permission_request
    }

    /**
     * XPopup calls this after inflating the layout, so both views are found.
     */
    override fun onCreate() {
        findViewById<ImageView>(R.id.iv_permission).setImageResource(image)
        findViewById<android.view.View>(R.id.container_ok).setOnClickListener {
            // Dismissed first, so the system request appears without the popup in front.
            dismiss()
            onConfirm.onConfirm(this)
        }
    }
}
