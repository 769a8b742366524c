/*
 * Puts the parent button and, outside production, a developer button in the bottom-right of the
 * course map. It adds its own layout once inflated from XML and then sets up click handlers. A tap
 * on the parent button logs two analytics events carrying the current level name and then opens
 * the "/app/main" web route. The level name comes from a host-supplied CallBack; until one is set,
 * or when it returns no level, the name is sent as an empty string.
 */
package com.fenlarix.english.ui.lesson.cell.course

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleObserver
import app.analytics.AnalyticsTracker
import app.shared.common.core.config.GlobalConfig
import app.gift.ParentPageTracker
import app.gift.Router
import ui.touch.effect.applyPressFeedback
import app.common2.AppRouter
import com.fenlarix.english.R
import com.fenlarix.english.ui.lesson.bean.LevelInfo
import kotlinx.android.synthetic.main.cell_course_list_right_bottom.view.*

/**
 * 闯关地图的右下角的图标（家长按钮）
 */
class CourseListRightBottomCell(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs), LifecycleObserver {

    // Null until the host calls setCellCallBack, which leaves Level_Name empty in both events.
    private var callBack: CallBack? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Must come before initListener, because im and iv_developer only resolve once this layout
        // has been added as children.
        inflate(context, R.layout.cell_course_list_right_bottom, this)
        initListener()
    }

    private fun initListener() {
        /**
         * 家长
         */
        im.applyPressFeedback {
            toParentController()
        }

        // Outside production the developer button is shown and opens the developer screen. In
        // production it is hidden and gets no click handler.
        if (!GlobalConfig.getEnvEnum().isProduction) {
            iv_developer.visibility = VISIBLE
            iv_developer.applyPressFeedback {
                AppRouter.openDeveloper(context)
            }
        } else {
            iv_developer.visibility = GONE
        }
    }

    private fun toParentController() {
        val info = hashMapOf<String, String>()
        // The callback is queried again for info2 below, so the two events could carry different
        // names if the level changes in between.
        info["Level_Name"] = callBack?.getLevelInfo()?.pointDesc ?: ""
        AnalyticsTracker.trackEvent("Click parents icon", info)

        val info2 = hashMapOf<String, String>()
        info2["Where to trigger"] = "Parents"
        info2["Level_Name"] = callBack?.getLevelInfo()?.pointDesc ?: ""

        ParentPageTracker.track(info2)

        // Runs only after both tracking calls have been made.
        Router.openWeb("/app/main")
    }

    fun setCellCallBack(callBack: CallBack) {
        this.callBack = callBack
    }

    interface CallBack {
        fun getLevelInfo(): LevelInfo?
    }
}
