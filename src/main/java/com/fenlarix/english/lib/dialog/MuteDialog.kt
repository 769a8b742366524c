/*
 * A centred XPopup view that reuses the shared message layout, puts the given text in it and
 * leaves only the close icon.
 */
package com.fenlarix.english.lib.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.fenlarix.english.R
import ui.touch.effect.ButtonEffects

/**
 * Tells the child that the device is on silent or vibrate, so the lesson cannot be heard.
 */
class MuteDialog(context: Context, private val text: String) : CenterPopupView(context) {

    companion object {
        fun show(activity: Activity, text: String) {
            XPopup.Builder(activity).asCustom(MuteDialog(activity, text)).show()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.en_co_dialog_message

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.content).text = text
        // The action button is hidden, so the close icon is the only control on the popup.
        findViewById<View>(R.id.tv_click).visibility = View.GONE
        // The close icon is handed to ButtonEffects, with dismiss as its action.
        ButtonEffects.applyPressFeedback(findViewById<ImageView>(R.id.iv_close)) { dismiss() }
    }
}
