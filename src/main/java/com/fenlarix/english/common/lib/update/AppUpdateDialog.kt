/*
 * Shows a full-screen update prompt whose options come from an AppUpdateDialogBean. Forced updates
 * always appear and hide the close icon. Optional ones are skipped when a version-plus-date key
 * saved on close matches today's key. show() and closeClick() set and clear
 * AppUpdateChecker.isUpdateDialogShowing, and the LifecycleConsumer is shown in onCreate and
 * dismissed on close.
 */
package com.fenlarix.english.common.lib.update

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.fenlarix.english.common.R
import com.fenlarix.english.common.ui.bean.LifecycleConsumer
import com.fenlarix.english.common.ui.bean.VersionLatestButtonResponse
import app.analytics.AnalyticsLogger
import app.gift.MarketIntents
import app.gift.ToastHelper
import app.update.check.AppUpdateChecker
import ui.touch.effect.ButtonEffects
import com.blankj.utilcode.util.TimeUtils

@SuppressLint("ViewConstructor")
class AppUpdateDialog(
    context: Context,
    var params: AppUpdateDialogBean,
    var consumer: LifecycleConsumer<Any>?
) : FullScreenPopupView(context) {

    companion object {

        const val STATUS_OPTIONAL = 0
        const val STATUS_FORCED = 1
        const val STATUS_UNKNOWN = 2

        /**
         * Builds the version name followed by today's yyyy-MM-dd date. A null name becomes the
         * text "null". If formatting throws, only the current time string is returned.
         */
        fun buildVersionKey(
            versionName: String?
        ): String {
            return try {
                val formatter = TimeUtils.getSafeDateFormat("yyyy-MM-dd")
                versionName + TimeUtils.getNowString(formatter)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                "" + TimeUtils.millis2String(TimeUtils.getNowMills())
            }
        }

        fun showDialog(
            context: Activity?,
            params: AppUpdateDialogBean,
            dialog: LifecycleConsumer<Any>?,
        ) {
            // A null activity shows nothing.
            context ?: return
            // Back press and outside touches cannot dismiss the popup, so it closes only through
            // its own buttons.
            XPopup.Builder(context)
                .moveUpToKeyboard(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .isViewMode(true)
                .asCustom(AppUpdateDialog(context, params, dialog))
                .show()
        }
    }

    private fun closeClick() {
        dismiss()
        // Saving today's key makes show() return null for this version until the date changes.
        SPUtils.getInstance("sp_save").put("KEY_UPDATE", buildVersionKey(params.versionName))
        consumer?.dismiss()
        // Clears the flag that show() set before displaying.
        AppUpdateChecker.isUpdateDialogShowing = false
    }

    /**
     * 返回谷歌更新按钮（type 为 1），没有则返回 null
     */
    private fun haveGoogleButton(): VersionLatestButtonResponse?{
        // A null button list throws inside the try and falls through to null. Otherwise the first
        // button with type 1 is returned.
        try {
            params.buttons!!.forEach {
                if (it.type == 1){
                    return it
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun updateGoogleClick(){
        try {
            // Each failed check shows a toast and leaves the dialog open.
            if (!NetworkUtils.isConnected()) {
                ToastHelper.showOtherToastRes(R.string.en_co_TG_287)
                return
            }
            // Checks whether the Play Store package is installed before building the market
            // intent.
            val googlePlayInstalled = AppUtils.isAppInstalled("com.android.vending")
            if (!googlePlayInstalled) {
                ToastHelper.showOtherToastRes(R.string.en_co_TG_301)
                return
            }
            val data = MarketIntents.buildSelfMarketIntentWithFlag(true)
            if (data != null) ActivityUtils.startActivity(data)

            val updateStatus = params.updateStatus
            // Only optional updates close after the store opens, and neither the daily key nor the
            // showing flag is touched. Forced, unknown or null status keeps the dialog up.
            if (updateStatus != null && updateStatus == STATUS_OPTIONAL) {
                dismiss()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun getImplLayoutId(): Int =
        R.layout.en_co_dialog_message

    override fun onCreate() {
        AnalyticsLogger.logEvent2("AEL_更新弹窗")
        val tvContent = findViewById<TextView>(R.id.content)
        tvContent.text = params.content

        params.updateStatus?.let { t ->
            when (t) {
                STATUS_FORCED -> {
                    // With the close icon gone, a forced prompt can only be left through the store
                    // button, if there is one.
                    findViewById<ImageView>(R.id.iv_close).visibility = GONE
                }
            }
        }

        val googleButton = haveGoogleButton()
        // Without a type-1 button, tv_click keeps whatever visibility the layout gives it.
        if (googleButton != null){
            findViewById<TextView>(R.id.tv_click).visibility = VISIBLE
            findViewById<TextView>(R.id.tv_click).text = googleButton.buttonExplain

            ButtonEffects.applyPurpleButton(
                findViewById<TextView>(R.id.tv_click),
                25f,
                {
                    updateGoogleClick()
                    AnalyticsLogger.logEvent2("AEL_更新弹窗_点击Google")
                }
            )
        }

        consumer?.show()

        ButtonEffects.applyPressFeedback(
            findViewById<ImageView>(R.id.iv_close),
            {
                AnalyticsLogger.logEvent2("AEL_更新弹窗_点击关闭")
                closeClick()
            }
        )

    }

    override fun show(): BasePopupView? {
        val data = params

        // Forced updates skip the daily suppression check entirely.
        if (data.updateStatus == STATUS_FORCED) {
            AppUpdateChecker.isUpdateDialogShowing = true
            return super.show()
        }

        // 非强更才需要处理
        val key = SPUtils.getInstance("sp_save").getString("KEY_UPDATE")
        val nowKey = buildVersionKey(data.versionName)

        // Showing is suppressed only when the saved key equals a freshly built one; the key embeds
        // the date, so a closed prompt stays hidden for the rest of that day.
        if (TextUtils.equals(nowKey, key)) {
            // Returning null here means the popup is never shown and the showing flag stays
            // unchanged.
            return null
        }

        // Set before super.show() so the flag is already true while the popup is being displayed.
        AppUpdateChecker.isUpdateDialogShowing = true
        return super.show()
    }
}
