/*
 * Every public call ends in trackTimedEvent, which builds a property map from the current level's
 * description and three values held in CacheMemoryStaticUtils, adds a stay time for one event name
 * only, and passes the map to AnalyticsTracker.report. Any exception is printed and swallowed, so
 * a failed report never reaches the caller.
 */
package app.analytics2

import com.fenlarix.english.util.CurrentLevelHolder as LevelHolder
import app.analytics.AnalyticsTracker
import com.fenlarix.english.ui.lesson.bean.LevelInfo
import com.blankj.utilcode.util.CacheMemoryStaticUtils

class EventTracker {

    companion object {
        fun trackEvent(eventName: String) {
            // Passes -1 as the time, which is read only by the stay-time branch.
            trackTimedEvent(eventName, -1)
        }

        /** The lesson screens' names for the two calls here. */
        fun track(eventName: String) = trackEvent(eventName)

        fun logEvent(eventName: String) = trackEvent(eventName)

        /**
         * The time argument is a start timestamp in milliseconds, not an elapsed duration.
         */
        fun trackDuration(eventName: String, time: Long) = trackTimedEvent(eventName, time)

        fun logDuration(eventName: String, time: Long) = trackTimedEvent(eventName, time)

        fun trackTimedEvent(eventName: String, time: Long) {
            try {
                val map: HashMap<String, Any?> = HashMap()
                val levelInfo: LevelInfo? = LevelHolder.instance.currentLevelInfo()
                // A missing level gives an empty string; category and content may go in as null,
                // while topic falls back to "".
                map["Level_Name"] = levelInfo?.pointDesc ?: ""
                val domainLibrary: Any? =
                    CacheMemoryStaticUtils.get("LIBRARY_CATEGORY_NAME")
                map["Category name"] = domainLibrary
                val topic: String? =
                    CacheMemoryStaticUtils.get("LIBRARY_CONTENT_TOPIC_NAME")
                map["Topic name"] = topic ?: ""
                val content: Any? =
                    CacheMemoryStaticUtils.get("LIBRARY_CONTENT_NAME")
                map["Content name"] = content
                if (eventName == "Stay time for content learning") {
                    // Whole seconds, truncated: a start of 1,000,000 ms and a current time of
                    // 1,045,500 ms give 45.
                    val duration = (System.currentTimeMillis() - time) / 1000
                    map["Stay time"] = "$duration"
                }
                AnalyticsTracker.report(eventName, map)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
