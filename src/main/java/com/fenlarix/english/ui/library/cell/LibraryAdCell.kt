/*
 * Shows an image banner in a frame only while user info is present and the shared flag allows it.
 * Inflation hides it. bindData then sets visibility, loads the avatar, and wires a tap handler and
 * a close button that clears the flag.
 */
package com.fenlarix.english.ui.library.cell

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.LifecycleObserver
import com.fenlarix.english.R
import com.fenlarix.english.ui.lesson.bean.UserInfo
import app.gift.ImageLoader
import ui.touch.effect.ButtonEffects
import com.blankj.utilcode.util.LogUtils

class LibraryAdCell(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    LifecycleObserver {

    companion object{
        // Once the user closes the ad it stays hidden for every cell until the process restarts
        var adEnabled =true
    }

    private fun hideAd(){
        visibility = View.GONE
    }

    private fun reportAdClick(){
        LogUtils.e("print", "click ad")
    }

    /**
     * Any cell's close button clears the flag, but only that cell hides at once; other visible
     * cells hide only when bound again.
     */
    fun bindData(info: UserInfo?) {
        if (info == null || !adEnabled) {
            hideAd()
        } else {
            visibility = View.VISIBLE
            ImageLoader.loadImageNoPlaceholder(context, info.avatar, findViewById<ImageView>(R.id.iv_ad))
            ButtonEffects.applyPressFeedback(this) {
                reportAdClick()
            }
            ButtonEffects.applyPressFeedback(findViewById<ImageView>(R.id.iv_close)) {
                adEnabled = false
                hideAd()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // This must run before bindData, because the ad and close views it looks up by id only
        // exist after this inflation.
        View.inflate(context, R.layout.cell_library_ad, this)
        hideAd()
    }
}
