/*
 * Shows a full-screen popup with a message text and one button, and reports its lifecycle to an
 * optional controller. The static show call drops the request when the activity or response is
 * null or the description is empty. Otherwise it builds an XPopup that neither the back press nor
 * an outside touch can close. On creation the popup fills its two texts and tells the controller
 * it is shown. Both the close icon and the button pass the response to accept before dismissing,
 * and the dismissal then calls the controller's dismiss.
 */
package com.fenlarix.english.common.lib.message

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.FullScreenPopupView
import com.fenlarix.english.common.R
import com.fenlarix.english.common.ui.bean.MessageResponse
import app.ui.callback.dialog.DialogController
import ui.touch.effect.ButtonEffects

class MessageDialog(
    context: Context,
    var params: MessageResponse,
    var callback: DialogController<MessageResponse>?
) :
    FullScreenPopupView(context) {

    companion object {
        fun show(
            activity: Activity?,
            params: MessageResponse?, block: DialogController<MessageResponse>?
        ) {
            if (activity == null) {
                return
            }
            params ?: return
            // TextUtils.isEmpty is true for null as well as for empty text, so either case skips
            // the popup.
            if (TextUtils.isEmpty(params.msgDesc)) {
                return
            }
            XPopup.Builder(activity).moveUpToKeyboard(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .hasStatusBar(false).hasNavigationBar(false).isViewMode(true)
                .asCustom(MessageDialog(activity, params, block))
                .show()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.en_co_dialog_message
    }

    override fun onCreate() {
        val tvContent: TextView = findViewById(R.id.content)
        tvContent.text = params.msgDesc
        val tvBtn: TextView = findViewById(R.id.tv_click)
        tvBtn.text = params.msgBtn

        val close = findViewById<ImageView>(R.id.iv_close)
        ButtonEffects.applyPressFeedback(close) {
            callback?.accept(params)
            dismiss()
        }
        ButtonEffects.applyPurpleButton(findViewById<TextView>(R.id.tv_click), 25f) {
            callback?.accept(params)
            dismiss()
        }
        callback?.show()
    }

    override fun onDismiss() {
        super.onDismiss()
        callback?.dismiss()
    }
}
