/*
 * Logs the parents' page events with an optional parameter map kept in an in-memory static cache
 * under pageName. Callers store the map first through cacheEventMap or its aliases, and each event
 * then reads it back; if nothing is cached, the event goes out without parameters. onPageClose and
 * clearCache remove the entry, so a later visit doesn't reuse old parameters. Every cache and
 * logging call is wrapped, so failures are only printed.
 */
package app.gift

import app.analytics.AnalyticsTracker
import com.blankj.utilcode.util.CacheMemoryStaticUtils

/**
 * ParentPageTracker 家长页面的  埋点 数据 记录
 */

class ParentPageTracker {

    companion object {

        /**
         * 暂存埋点数据所用的缓存 key
         */
        var pageName: String = "ParentController"

        /**
         * 上报家长页面 page view
         */
        fun trackPageView() {
            try {
                // If the value under this key is not a Map, the cast throws and the event is not
                // logged at all.
                val cache = CacheMemoryStaticUtils.get(pageName) as Map<String, String>?
                if (cache != null) {
                    AnalyticsTracker.logEvent("Parents' page", cache)
                } else {
                    AnalyticsTracker.logEvent("Parents' page")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * 点击返回家长页面事件
         */
        fun trackBackClick() {
            try {
                val cache = CacheMemoryStaticUtils.get(pageName) as Map<String, String>?
                if (cache != null) {
                    AnalyticsTracker.logEvent("Click Back to Parents' page", cache)
                } else {
                    AnalyticsTracker.logEvent("Click Back to Parents' page")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * 验证成功事件
         */
        fun trackVerifySuccess() {
            try {
                val cache = CacheMemoryStaticUtils.get(pageName) as Map<String, String>?
                if (cache != null) {
                    AnalyticsTracker.logEvent("Parents verify their info successfully", cache)
                } else {
                    AnalyticsTracker.logEvent("Parents verify their info successfully")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * The parents' gate calls these through `tracker`: page shown, back, verified, closed.
         */
        val tracker get() = Companion

        /**
         * These aliases let callers use tracker.onPageShow() and the like; each one only forwards
         * to the method it names.
         */
        fun onPageShow() = trackPageView()

        fun onNavBackClick() = trackBackClick()

        fun onVerifySuccess() = trackVerifySuccess()

        fun onPageClose() = clearCache()

        /** Where the parents' page was entered from, for its events (the map's icon and toolbox). */
        fun saveEnterParentsFrom(map: MutableMap<String, String>) = cacheEventMap(map)

        /**
         * Works the same as saveEnterParentsFrom: a later call replaces the cached map rather than
         * merging with it.
         */
        fun track(map: MutableMap<String, String>) = cacheEventMap(map)

        /**
         * 缓存埋点数据
         */
        fun cacheEventMap(map: MutableMap<String, String>) {
            try {
                // Because pageName is a var, changing it before a read makes events look under the
                // new key and miss maps stored under the old one.
                CacheMemoryStaticUtils.put(pageName, map)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * 清空缓存
         */
        fun clearCache() {
            try {
                CacheMemoryStaticUtils.remove(pageName)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }
}
