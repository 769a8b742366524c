/*
 * Shows a full-screen XPopup banner dialog and reports and routes taps on its image. show11 builds
 * the dialog, and XPopup then calls getImplLayoutId and onCreate, where the image is loaded and
 * the click listeners are set. An image tap passes a throttle and a network check, logs a
 * Click_landingpage event, and then hands the banner to BannerNavigator. completeCourse selects
 * the source label used in both the event and the navigation call, and whether extras from
 * dataPointDelegate are added.
 */
package com.fenlarix.english.lib.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import app.common2.BannerNavigator
import app.feed.model.ExtraProvider
import app.gift.ImageLoader
import app.gift.ToastHelper
import app.analytics.AnalyticsTracker
import support.util.ClickThrottle
import app.analytics.AnalyticsLogger
import com.blankj.utilcode.util.NetworkUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.fenlarix.english.R
import com.fenlarix.english.common.ui.bean.ActivityBanner

/**
 * The class lacks the (Context, AttributeSet) constructor that layout inflation needs, so it can
 * only be built in code, as show11 does.
 */
@SuppressLint("ViewConstructor")
class MarketDialog @JvmOverloads constructor(
    context: Context,
    val banner: ActivityBanner?,
    private val completeCourse: Boolean,//is complete course
    val dataPointDelegate: ExtraProvider?
) :
    FullScreenPopupView(context) {
    companion object {
        /**
         * A null activity makes this a no-op; otherwise the popup ignores outside touches but
         * closes on back press.
         */
        fun show11(activity: Activity?, banner: ActivityBanner?, completeCourse: Boolean , dataPointDelegate: ExtraProvider?) {
            if (activity == null) return
            XPopup.Builder(activity)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(true)
                .hasNavigationBar(false)
                .hasStatusBar(false)
                .isViewMode(true).hasShadowBg(true)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .asCustom(
                    MarketDialog(
                        activity,
                        banner,
                        completeCourse,
                        dataPointDelegate
                    )
                ).show()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_market
    }

    override fun onCreate() {
        // A null banner passes a null URL to the loader along with the placeholder drawable.
        ImageLoader.loadImageWithoutTransform(context, banner?.bannerUrl, findViewById(R.id.im), R.drawable.icon_course_list_dialog_placeholder)
        findViewById<ImageView>(R.id.im).setOnClickListener {
            // Taps that ClickThrottle rejects do nothing at all.
            if (!ClickThrottle.isValidClick(it)) return@setOnClickListener
            // When offline, a toast is shown and the popup closes without logging or navigating.
            if (!NetworkUtils.isConnected()) {
                ToastHelper.showOtherToastRes(R.string.en_co_TG_287)
                dismiss()
                return@setOnClickListener
            }

            // Logging runs before the skipType check, so taps that do not navigate are still
            // counted.
            reportClickEvent()

            // When skipType is 1, the handler returns before dismiss, so the popup stays open and
            // nothing is opened.
            if (banner?.skipType == 1) return@setOnClickListener

            // Only the complete-course path passes dataPointDelegate extras to navigation; the
            // homepage path passes none.
            if (isCompleteCourse()) {
                BannerNavigator.handleBanner(banner, "Complete course popup", dataPointDelegate?.getExtras())
            } else {
                BannerNavigator.handleBannerClick(banner, "Homepage popup")
            }

            dismiss()
        }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }

    fun isCompleteCourse(): Boolean {
        return completeCourse
    }

    // Reports the landing page click together with where the popup appeared
    private fun reportClickEvent() {
        // Any exception while building or sending the event is printed and swallowed, so the click
        // handler still goes on to navigate.
        try {
            if (completeCourse) {
                val paramsMap: MutableMap<String, String?> = HashMap()
                paramsMap["where_to_appear"] = "Complete course popup"
                // Ad_name is set only for a non-empty navName; a null banner or an empty navName
                // leaves the key out.
                if (!TextUtils.isEmpty(banner?.navName)) {
                    paramsMap["Ad_name"] = banner?.navName ?: ""
                }
                dataPointDelegate?.let {
                    // Extras are added last, so any extra keyed where_to_appear or Ad_name
                    // replaces the value set above.
                    paramsMap.putAll(it.getExtras())
                }

                // One map goes to both analytics sinks under the same event name.
                AnalyticsTracker.trackEvent("Click_landingpage", paramsMap)
                AnalyticsLogger.logEventWithParams("Click_landingpage", paramsMap)

                val paramsMap2: MutableMap<String, String?> = HashMap()
                paramsMap2["where_to_appear"] = "Complete course popup"
                if (!TextUtils.isEmpty(banner?.navName)) {
                    paramsMap2["Ad_name"] = banner?.navName ?: ""
                }

                dataPointDelegate?.let {
                    paramsMap2.putAll(it.getExtras())
                }
            } else {
                // The homepage event carries only where_to_appear and, if present, Ad_name, with
                // no delegate extras.
                val paramsMap: MutableMap<String, String?> = HashMap()
                paramsMap["where_to_appear"] = "Homepage popup"
                if (!TextUtils.isEmpty(banner?.navName)) {
                    paramsMap["Ad_name"] = banner?.navName ?: ""
                }

                AnalyticsTracker.trackEvent("Click_landingpage", paramsMap)
                AnalyticsLogger.logEventWithParams("Click_landingpage", paramsMap)

                val paramsMap2: MutableMap<String, String?> = HashMap()
                paramsMap2["where_to_appear"] = "Homepage popup"
                if (!TextUtils.isEmpty(banner?.navName)) {
                    paramsMap2["Ad_name"] = banner?.navName ?: ""
                }
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
