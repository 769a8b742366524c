/*
 * Shows a library banner whose data is JSON kept in the "sp_clear_cache" preferences under
 * "key_library_notify". The cell inflates its layout and hides itself in onFinishInflate. After
 * that, bindData reads and parses the JSON. It shows or hides the cell, loads the banner image and
 * installs a click handler. On click the handler checks the network, sends analytics and then
 * hands the banner to BannerNavigator. Child views are looked up through a lazily created
 * id-to-view cache.
 */
package com.fenlarix.english.ui.expand.cell

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.fenlarix.english.R
import com.fenlarix.english.common.ui.bean.ActivityBanner
import app.common2.BannerNavigator
import app.gift.ImageLoader
import app.gift.ToastHelper
import ui.touch.effect.applyPressFeedback
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsLogger
import com.blankj.utilcode.util.GsonUtils

class SnackToolsCell : FrameLayout {
    /**
     * Stays null until the first findCachedView call, and clearViewCache empties it without
     * dropping the map.
     */
    private var viewCache: HashMap<Int?, View?>? = null

    /**
     * Sends the same parameter map to both trackers: "where_to_appear" is always set, and
     * "Ad_name" only when navName is non-empty. Any exception is caught and printed, so a tracker
     * failure never stops the click handler before navigation.
     */
    private fun staticsEvent(banner: ActivityBanner?) {
        try {
            val params: MutableMap<String, String> = HashMap()
            params["where_to_appear"] = "Library Banner"
            // A null navName turns into "" here, so it is skipped like an empty one.
            if (!TextUtils.isEmpty(banner?.navName?:"")) {
                params["Ad_name"] = banner?.navName?:""
            }
            AnalyticsTracker.trackEvent("Click_landingpage", params)
            AnalyticsLogger.logEventWithParams("Click_landingpage", params)
            // A second parameter map is filled but never sent
            val unsentParams: MutableMap<String, String> = HashMap()
            unsentParams["where_to_appear"] = "Library Banner"
            if (!TextUtils.isEmpty(banner?.navName)) {
                unsentParams["Ad_name"] = banner?.navName?:""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun bindData() {
        // A missing key or an empty string hides the cell, and no parsing is attempted.
        val json = SPUtils.getInstance("sp_clear_cache").getString("key_library_notify")
        if (TextUtils.isEmpty(json)) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            // If parsing gives null, the else branch below hides the cell again, even though it
            // was just made visible.
            val banner = GsonUtils.fromJson(json, ActivityBanner::class.java)
            if (null != banner) {
                // This needs the layout inflated in onFinishInflate, otherwise R.id.image resolves
                // to null.
                ImageLoader.loadImageWithoutTransform(context, banner.bannerUrl, findCachedView(R.id.image) as ImageView?, R.drawable.icon_courselist_top_placeholder)

                (this).applyPressFeedback {
                    // When offline, only a toast is shown; no analytics event is sent and no
                    // navigation happens.
                    if (!NetworkUtils.isConnected()) {
                        ToastHelper.showOtherToastRes(R.string.en_co_TG_287)
                        return@applyPressFeedback
                    }
                    staticsEvent(banner)
                    // For skipType 1 the click is still logged but nothing is opened.
                    if (banner.skipType == 1) {
                        return@applyPressFeedback
                    }
                    try {
                        BannerNavigator.handleBannerClick(banner, "Library Banner")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                visibility = GONE
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        View.inflate(context, R.layout.cell_course_list_center_top, this)
        this.visibility = GONE
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * On a miss it calls findViewById and stores the result. A null result is stored too, so that
     * id is searched again on every later call.
     */
    fun findCachedView(id:Int):View? {
        if (viewCache == null){
            viewCache = hashMapOf()
        }
        var view = viewCache!![id]
         if (view == null){
                view = findViewById(id)
                viewCache!![id] = view
            }
        return view
    }
}
