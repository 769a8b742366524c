package com.fenlarix.english.ui.lesson.cell

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/**
 * The speaking page's evaluation state: hidden while scoring works, and showing the engine's error
 * (no network, a failed score) when it does not.
 */
class SpeakingWordNetworkCell(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val message = TextView(context).also { addView(it) }

    fun showState(ok: Boolean, feedback: String?) {
        message.text = feedback
        visibility = if (ok) View.GONE else View.VISIBLE
    }
}
