/*
 * Shows a full-screen info popup with a title, a body and two ways to close it. showText passes
 * plain text through the constructor. showSpannable builds the instance itself, sets
 * spannableContent and only then shows it, so onCreate can prefer the styled body. Both builders
 * turn off dismissal on outside touch, leaving the close icon, the bottom button and the back
 * press as the ways out.
 */
package com.fenlarix.english.login.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.fenlarix.english.common.ui.cell.AelButtonCell
import com.fenlarix.english.login.R
import com.blankj.utilcode.util.StringUtils
import ui.touch.effect.ButtonEffects

@SuppressLint("ViewConstructor")
class InfoDialog(
    context: Context,
    val titile: String?,
    val content: String?
) : FullScreenPopupView(context) {

    /**
     * This must be set before the popup is shown, because onCreate reads it only once; when it is
     * non-null it takes the place of content.
     */
    var spannableContent: SpannableString? = null

    companion object {

        fun showText(context: Context, title: String?, content: String?) {
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(true)
                .hasNavigationBar(false)
                .hasStatusBar(false)
                .hasShadowBg(true)
                .isViewMode(true).popupAnimation(
                    PopupAnimation.ScaleAlphaFromCenter
                )
                .asCustom(
                    InfoDialog(context, title, content)
                ).show()
        }

        fun showSpannable(context: Context, title: String?, spannable: SpannableString?) {
            // An empty content is passed, so a null spannable still leads onCreate to an empty
            // body.
            val dialog = InfoDialog(
                context,
                title, ""
            )
            dialog.spannableContent = spannable
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(true)
                .hasNavigationBar(false)
                .hasStatusBar(false)
                .hasShadowBg(true)
                .isViewMode(true)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .asCustom(dialog)
                .show()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_info
    }

    override fun onCreate() {
        // A null title or content is shown as an empty string rather than the text "null".
        findViewById<TextView>(R.id.tv_title).text = titile ?: ""
        if (spannableContent != null) {
            findViewById<TextView>(R.id.tv_content).text = spannableContent
        } else {
            findViewById<TextView>(R.id.tv_content).text = content ?: ""
        }
        ButtonEffects.applyPressFeedback(
            findViewById<ImageView>(R.id.iv_delete)
        ) {
            dismiss()
        }
        // The button label comes from a string resource, and both this button and the delete icon
        // only dismiss.
        findViewById<AelButtonCell>(R.id.ael_btn).setText(
            StringUtils.getString(R.string.en_co_TG_360)
        )
        findViewById<AelButtonCell>(R.id.ael_btn).setButtonClickListener {
            dismiss()
        }
    }
}
