/*
 * Reports analytics when a gift box dialog on the course list screen opens; on close it unlocks
 * gifts, plays reward animations and may open a landing page. dialogType picks the flow: 0 handles
 * course point rewards, 1 handles the new user gift, and any other value does nothing in either
 * method. Within a flow, the gift's giftType and giftOpenType choose the branch. Cell views are
 * looked up on the activity by id on each use, so the activity's layout must contain them.
 */
package com.fenlarix.english.ui.lesson.activity

import android.text.TextUtils
import app.analytics.AnalyticsLogger
import app.common2.BannerNavigator
import app.eventbus.AppEvents
import app.eventbus.EventBusUtils
import app.analytics.AnalyticsTracker
import com.fenlarix.english.R
import com.fenlarix.english.common.ui.bean.ActivityBanner
import com.fenlarix.english.common.ui.bean.UserInfoBean
import com.fenlarix.english.lib.dialog.GiftBoxDialog
import com.fenlarix.english.ui.lesson.cell.course.CourseListContentCell
import com.fenlarix.english.ui.lesson.cell.course.CourseListLeftTopCell

class GiftDismissListener(
    private val activity: CourseListActivity,
    private val dialogType: Int,
    private val gift: UserInfoBean.GiftInfo,
) : GiftBoxDialog.Listener {

    override fun show() {
        when (dialogType) {
            0 -> {
                val map = hashMapOf<String, String>()
                map["Reward content"] = gift.giftTitle ?: ""

                // Maps the open type to a label, e.g. 2 gives "Reservation landing page"; unknown
                // types give an empty string, which the check below keeps out of the event.
                val openWay = when (gift.giftOpenType) {
                    1 -> "Gift box"
                    2 -> "Reservation landing page"
                    3 -> "User research page"
                    else -> ""
                }
                if (!TextUtils.isEmpty(openWay)) {
                    map["Open rewards type"] = openWay
                }
                // Screen extras are merged last, so a clashing key from them overwrites the reward
                // fields set above.
                map.putAll(statisticsProvider(activity).extras)
                AnalyticsTracker.trackEvent("Get course point rewards", map)
            }
            1 -> {
                val map = hashMapOf<String, String>()
                // Missing level info yields an empty level name instead of skipping the event.
                map["Level_Name"] = activity.findViewById<CourseListLeftTopCell>(R.id.cell_left_top).levelInfo?.pointDesc ?: ""
                map["Gift content"] = gift.pointDesc ?: ""
                AnalyticsTracker.trackEvent("New user gift", map)
            }
        }
    }

    override fun dismiss() {
        when (dialogType) {
            0 -> {
                // Both gift types clear the gift lock, but only giftType 1 also plays the VIP
                // animation and posts true on the boolean event channel; other gift types do
                // neither.
                if (2 == gift.giftType) {
                    setGiftLock(activity, false)
                } else if (1 == gift.giftType) {
                    setGiftLock(activity, false)
                    // The first flag is true only for the landing-page open types 2 and 3, and the
                    // callbacks passed here do nothing.
                    if (gift.giftOpenType == 2 || gift.giftOpenType == 3) {
                        activity.findViewById<CourseListLeftTopCell>(R.id.cell_left_top).showVipAnimation(true, NoOpCallbackA)
                    } else {
                        activity.findViewById<CourseListLeftTopCell>(R.id.cell_left_top).showVipAnimation(false, NoOpCallbackB)
                    }
                    EventBusUtils.observeChannel(AppEvents.boolEvents).post(true)
                }
                // For open types 2 and 3 the gift's URL is wrapped in a banner and handed to the
                // navigator, and the landing-page click is sent to both analytics sinks along with
                // the screen extras.
                if (gift.giftOpenType == 2 || gift.giftOpenType == 3) {
                    val banner = ActivityBanner()
                    banner.skipUrl = gift.giftOpenUrl
                    BannerNavigator.handleBanner(banner, "Get course point rewards", statisticsProvider(activity).extras)
                    val props1 = mutableMapOf("where_to_appear" to "Get course point rewards")
                    if (!TextUtils.isEmpty(banner.navName)) {
                        props1["Ad_name"] = banner.navName ?: ""
                    }
                    props1.putAll(statisticsProvider(activity).extras)
                    AnalyticsTracker.trackEvent("Click_landingpage", props1)
                    AnalyticsLogger.logEventWithParams("Click_landingpage", props1)
                    val map2 = hashMapOf("where_to_appear" to "Get course point rewards")
                    if (!TextUtils.isEmpty(banner.navName)) {
                        map2["Ad_name"] = banner.navName ?: ""
                    }
                    map2.putAll(statisticsProvider(activity).extras)
                }
            }
            1 -> {
                if (gift.giftType == 2) {
                    // Each animation gets a callback that starts the guide animation, so the guide
                    // is chained after the gift animation.
                    activity.findViewById<CourseListContentCell>(R.id.cell_content).showFreeCourseAnimation {
                        activity.findViewById<CourseListContentCell>(R.id.cell_content).showGuideAnimation()
                    }
                } else if (gift.giftType == 1) {
                    activity.findViewById<CourseListLeftTopCell>(R.id.cell_left_top).showVipAnimation(false) {
                        activity.findViewById<CourseListContentCell>(R.id.cell_content).showGuideAnimation()
                    }
                }
            }
        }
    }

}
