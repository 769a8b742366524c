/*
 * Shows a full-screen cloud animation and waits for its close listener. `show` turns off
 * back-press and outside-touch dismissal, so that listener is the only way out. `onCreate` wires
 * the listener. `getView` memoizes child lookups by id for every later access.
 */
package com.fenlarix.english.common.ui

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.Utils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.FullScreenPopupView
import com.fenlarix.english.common.R
import com.fenlarix.english.common.ui.cell.TranslationCloudCell

/**
 * Full-screen popup hosting a TranslationCloudCell; the callback receives true when the cell's
 * close listener fires, then the clouds part and the popup dismisses itself.
 */
class CloudCloseDialog(
    context: Context,
    val callback: Utils.Consumer<Boolean>?
) : FullScreenPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_cloud_close
    }

    companion object {
        fun show(context: Context, callback: Utils.Consumer<Boolean>?) {
            val cloudCloseDialog =
                CloudCloseDialog(context, callback)
            // With no shadow or blur background, the popup draws only the cloud cell, and the
            // screen beneath stays visible wherever the cell is transparent.
            XPopup.Builder(context)
                .moveUpToKeyboard(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .hasShadowBg(false)
                .hasBlurBg(false)
                .hasNavigationBar(false)
                .isViewMode(true)
                .asCustom(cloudCloseDialog)
                .show()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // `initView` must run after `super.onCreate`, because `getView` relies on `findViewById`
        // and the inflated layout.
        initView()
    }

    private fun initView() {
        (getView(R.id.cloud_cell) as TranslationCloudCell).visibility = View.VISIBLE
        (getView(R.id.cloud_cell) as TranslationCloudCell).setOnCloseListener {
            (getView(R.id.cloud_cell) as TranslationCloudCell).close()
            callback?.accept(true)
            // The next screen is ready under the clouds: they part, and the dialog goes.
            (getView(R.id.cloud_cell) as TranslationCloudCell).hide { dismiss() }
        }
    }

    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Empties the map but keeps it, so the next `getView` for each id searches the view tree
     * again.
     */
    fun clearViewCache() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    fun getView(i: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![i]
        // A null lookup is stored too, but it still counts as a miss, so a missing id is searched
        // for on every call.
        if (view == null) {
            view = findViewById(i) as? View
            viewCache!![i] = view
        }
        return view
    }
}
