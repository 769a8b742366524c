/*
 * A FrameLayout that inflates a layout holding an AwardToolsCell, sends taps on that cell to the
 * collection house screen, and saves the user's star count to shared preferences before asking the
 * cell to refresh. The analytics label and routing arguments come from a LevelInfoProvider that
 * the host supplies through setCellCallBack. Until one is set, every level field falls back to an
 * empty string or 0L. bindData hides the award cell when there is no user info and shows it
 * otherwise.
 */
package com.fenlarix.english.ui.lesson.cell.course

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleObserver
import com.fenlarix.english.R
import app.usercache.UserManager
import ui.touch.effect.applyPressFeedback
import com.fenlarix.english.ui.lesson.bean.LevelInfo
import com.fenlarix.english.ui.lesson.bean.UserInfo
import com.fenlarix.english.ui.lesson.cell.AwardToolsCell
import app.common2.AppRouter
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsLogger
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.CollectionUtils

class CourseListLeftBottomCell(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet), LifecycleObserver {
    /**
     * Stays null until setCellCallBack is called; openCollection reads it at tap time, so a
     * provider set later still takes effect.
     */
    private var cellCallBack: LevelInfoProvider? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        View.inflate(context, R.layout.cell_course_list_left_bottom, this)
        // The lookup only succeeds after the inflate on the line above has attached the layout, so
        // these two steps must stay in this order.
        findViewById<AwardToolsCell>(R.id.cell_award_tools).applyPressFeedback {
            openCollection()
        }
    }

    /**
     * 打开收集
     */
    private fun openCollection() {
        AnalyticsLogger.logEvent("AEL_Collectionhouse按钮")
        HashMap<String, String>().apply {
            // A missing provider or level info gives an empty Level_Name rather than skipping the
            // event.
            this["Level_Name"] = cellCallBack?.getLevelInfo()?.pointDesc ?: ""
            AnalyticsTracker.trackEvent("Click my collection icon", this)
        }
        // The provider is queried again for each argument, so the package id and the description
        // come from separate getLevelInfo calls; without level info the route gets 0L and "".
        AppRouter.openCollectionHouse(context, cellCallBack?.getLevelInfo()?.coursePackageId ?: 0L,
            cellCallBack?.getLevelInfo()?.pointDesc ?: "")
    }

    fun bindData(userInfo: UserInfo?) {
        if (userInfo == null) {
            findViewById<AwardToolsCell>(R.id.cell_award_tools).visibility = View.GONE
        } else {
            findViewById<AwardToolsCell>(R.id.cell_award_tools).visibility = View.VISIBLE
            // Rewards that are empty by CollectionUtils.isEmpty keep the count at 0; otherwise the last reward of
            // type 1 wins, and a null scount from it is stored as "null".
            var starCount: Int? = 0
            if (CollectionUtils.isEmpty(userInfo.rewards)) {
                starCount = 0
            } else {
                userInfo.rewards?.forEach {
                    if (it?.type == 1) {
                        starCount = it.scount
                    }
                }
            }
            // The key is scoped to the current user id, so user 42 is stored under "star_count42"
            // in the "sp_save" file, and the count is saved as a String, for example 5 becomes
            // "5".
            SPUtils.getInstance("sp_save")
                .put("star_count${UserManager.getInstance().getUserId()}", starCount.toString())
            findViewById<AwardToolsCell>(R.id.cell_award_tools).refreshStarCount()
        }
    }

    fun hideStar() {
        findViewById<AwardToolsCell>(R.id.cell_award_tools).hide()
    }

    fun showStar() {
        findViewById<AwardToolsCell>(R.id.cell_award_tools).show()
    }

    fun updateStar() {
        findViewById<AwardToolsCell>(R.id.cell_award_tools).refreshStarCount()
    }

    fun setCellCallBack(callBack: LevelInfoProvider) {
        this.cellCallBack = callBack
    }

    /**
     * Implemented by the host so this cell can read the current level lazily on each tap instead
     * of holding a copy.
     */
    interface LevelInfoProvider {
        fun getLevelInfo(): LevelInfo?
    }
}
