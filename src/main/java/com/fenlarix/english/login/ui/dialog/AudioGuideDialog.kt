/*
 * Shows a full-screen guide popup asking for microphone access, but only while RECORD_AUDIO is not
 * yet granted. The static show checks the permission first and then builds the XPopup around a new
 * instance. onCreate styles the title and wires the button to a PermissionHelper request that
 * dismisses the popup from its callback. Both paths cast the given Context to FragmentActivity, so
 * callers must pass one.
 */
package com.fenlarix.english.login.ui.dialog

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.fenlarix.english.common.util.StrokeTextView
import com.fenlarix.english.login.R
import app.permission.PermissionHelper
import ui.touch.effect.ButtonEffects
import app.ui.callback.dialog.ItemInfo

@SuppressLint("ViewConstructor")
class AudioGuideDialog(context: Context) :
    FullScreenPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_audio_guide
    }

    override fun onCreate() {
        val title = findViewById<StrokeTextView>(R.id.title)
        // The title gets a stroke width of 4 plus a shadow with radius 1 and offsets of 3 and 3 on
        // the inner border text.
        title.applyStroke(4, R.color.white)
        title.borderText.setShadowLayer(
            1f, 3f, 3f, Color.parseColor("#FF8813")
        )
        // The handler reads context at click time, so the popup must be hosted by a
        // FragmentActivity. dismiss is called only inside the requestWithContent callback, not
        // right after the request is started.
        ButtonEffects.applyPressFeedback(findViewById<TextView>(R.id.btn)) {
            val activity = context as FragmentActivity
            PermissionHelper(activity)
                .requestWithContent(ItemInfo("visitor")) {
                    dismiss()
                }
        }

    }

    companion object {
        // Shows the guide only while the record audio permission is not granted
        fun show(
            context: Context
        ) {
            val isPermissionOpen = PermissionHelper(
                context as FragmentActivity
            ).isGranted(Manifest.permission.RECORD_AUDIO)
            if (isPermissionOpen) {
                return
            }
            XPopup.Builder(context)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .hasNavigationBar(false)
                .hasStatusBar(false)
                .isViewMode(true)
                .hasShadowBg(true)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .asCustom(AudioGuideDialog(context))
                .show()
        }
    }
}
