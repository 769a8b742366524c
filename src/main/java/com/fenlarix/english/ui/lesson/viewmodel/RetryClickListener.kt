/*
 * Reload listener that runs the given callback on a default reload and ignores the empty-state
 * button.
 */
package com.fenlarix.english.ui.lesson.viewmodel

import android.view.View
import app.ui.loadstate.ReloadListener

class RetryClickListener(private val callback: () -> Unit) : ReloadListener() {

    override fun onReloadDefault(v: View) {
        callback()
    }

    override fun onEmptyButtonReload(v: View) {
    }
}
