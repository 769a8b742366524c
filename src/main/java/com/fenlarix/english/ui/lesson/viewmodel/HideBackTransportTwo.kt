/*
 * Load-state transport that makes iv_nav_back invisible in the view it is applied to; the course
 * list uses it for the error state.
 */
package com.fenlarix.english.ui.lesson.viewmodel

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.kingja.loadsir.core.Transport
import com.fenlarix.english.pay.R

object HideBackTransportTwo : Transport {

    override fun order(context: Context, view: View) {
        val ivBack = view.findViewById<ImageView>(R.id.iv_nav_back)
        ivBack.visibility = View.INVISIBLE
    }
}
