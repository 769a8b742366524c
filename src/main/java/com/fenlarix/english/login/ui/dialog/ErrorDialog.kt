/*
 * Dialogs are built only through show. It sets the XPopup options: an outside touch does not
 * dismiss the dialog, the back key does, a dim background is drawn and the popup scales in from
 * the centre. onCreate fills the shared info layout, hiding its title and putting the message in
 * the body.
 */
package com.fenlarix.english.login.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import com.fenlarix.english.common.ui.cell.AelButtonCell
import com.fenlarix.english.login.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import ui.touch.effect.ButtonEffects

/**
 * The login screens' error prompt: the message, and a button (or the close icon) that dismisses it.
 */
@SuppressLint("ViewConstructor")
class ErrorDialog(context: Context, val message: String?) : FullScreenPopupView(context) {

    companion object {

        fun show(context: Context, message: String?) {
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(true)
                .hasShadowBg(true)
                .isViewMode(true)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .asCustom(ErrorDialog(context, message))
                .show()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_info
    }

    override fun onCreate() {
        findViewById<TextView>(R.id.tv_title).visibility = View.GONE
        // A null message shows an empty body rather than the text null.
        findViewById<TextView>(R.id.tv_content).text = message ?: ""
        ButtonEffects.applyPressFeedback(findViewById<ImageView>(R.id.iv_delete)) { dismiss() }
        // The button label is always the same string resource, and both the button and the close
        // icon do nothing but dismiss.
        findViewById<AelButtonCell>(R.id.ael_btn).setText(StringUtils.getString(R.string.en_co_TG_360))
        findViewById<AelButtonCell>(R.id.ael_btn).setButtonClickListener { dismiss() }
    }
}
