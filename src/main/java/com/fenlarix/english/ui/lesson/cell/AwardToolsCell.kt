/*
 * A panel that shows the current user's star total, kept as a string under "star_count" plus user
 * id in the "sp_save" store. saveRewardStars overwrites that total from a UserInfo's rewards.
 * updateStar(count) slides the panel in and, after a delay, adds count to the stored total, shows
 * it and posts an empty string event. updateStar() and refreshStarCount only re-read and show the
 * stored value.
 */
package com.fenlarix.english.ui.lesson.cell

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.fenlarix.english.R
import com.fenlarix.english.ui.lesson.bean.UserInfo
import kotlinx.android.synthetic.main.cell_award_tools.view.*
import app.usercache.UserManager
import app.eventbus.AppEvents
import app.eventbus.EventBusUtils
import app.gift.ViewLayoutUtils
import com.blankj.utilcode.util.CollectionUtils as ArrayUtils
import com.blankj.utilcode.util.SPUtils as SpUtils
import com.blankj.utilcode.util.ThreadUtils

class AwardToolsCell(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {

    companion object {
        /**
         * 保存奖励小星星
         */
        fun saveRewardStars(info: UserInfo?) {
            info ?: return
            // 1. 从userInfo中获得reward, 遍历所有的type为1的reward对象的scount
            var sCount: Int? = 0
            if (!ArrayUtils.isEmpty(info.rewards)) {
                try {
                    // The last type 1 reward wins: scounts 5 then 7 store "7". A null scount is
                    // stored as "null", which setStarCount reads back as 0.
                    for (reward in info.rewards!!) {
                        if (reward.type != null && reward.type!! == 1) {
                            sCount = reward.scount
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any exception drops a value already found.
                    sCount = 0
                }
            }

            // 2. 保存当前用户的star_count
            SpUtils.getInstance("sp_save").put("star_count${UserManager.getInstance().getUserId()}", sCount.toString())
        }

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        inflate(context, R.layout.cell_award_tools, this)
        // Adding 0 rewrites the stored total as parsed, shows it and posts the event.
        setStarCount(0)
    }

    private fun setStarCount(count: Int) {
        // Only 0 to 3 is accepted; other counts change nothing.
        if (count < 0 || count > 3) return

        val slian = SpUtils.getInstance("sp_save").getString("star_count${UserManager.getInstance().getUserId()}")
        var sCount = 0
        // A missing or unparsable value counts as 0; stored "4" plus 2 gives "6".
        try {
            sCount = slian.toInt()
        } catch (e: Exception) {
        }
        val star = (sCount + count).toString()
        SpUtils.getInstance("sp_save").put("star_count${UserManager.getInstance().getUserId()}", star)

        star_count.text = star

        EventBusUtils.observeChannel(AppEvents.stringEvents).post("")

    }

    fun fixMargin() {
        ViewLayoutUtils.setMargins(rl_award_tools, 0, 0, 0, 0)
    }

    fun hide() {
        if (visibility == View.GONE) return
        // Visibility stays unchanged; only the animation hides the panel.
        YoYo.with(Techniques.SlideOutDown).duration(300).playOn(this)
    }

    fun show() {
        visibility = View.VISIBLE
        YoYo.with(Techniques.SlideInUp).duration(300).playOn(this)
    }

    fun updateStar(count: Int) {
        if (count <= 0) return

        this.visibility = View.VISIBLE
        YoYo.with(Techniques.SlideInUp).duration(300).playOn(this)

        // Counts above 3 wait 1800 ms but are then rejected by setStarCount, so only the slide-in
        // shows.
        if (count <= 1) {
            ThreadUtils.getMainHandler().postDelayed({ setStarCount(count) }, 1600)
        } else if (count == 2) {
            ThreadUtils.getMainHandler().postDelayed({ setStarCount(count) }, 1700)
        } else if (count >= 3) {
            ThreadUtils.getMainHandler().postDelayed({ setStarCount(count) }, 1800)
        }
    }

    fun refreshStarCount() = updateStar()

    fun updateStar() {
        // This reads the total without adding to it or posting the event; a missing key shows "0".
        star_count.text = SpUtils.getInstance("sp_save").getString("star_count${UserManager.getInstance().getUserId()}", "0")
    }
}
