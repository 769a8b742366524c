/*
 * Asks whether the user is a child or a parent. It labels two equal-width buttons, plays each
 * role's Lottie animation once, and reveals each button 600 ms later. The age and the chosen
 * mastery entry arrive as fields injected by the router. This screen adds no listeners or view
 * models of its own.
 */
package com.fenlarix.english.ui.main.activity

import android.content.res.Resources
import android.view.View

import com.airbnb.lottie.LottieDrawable
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenlarix.component.mvvm.BaseActivity
import com.fenlarix.english.R
import com.fenlarix.english.ui.main.bean.CollectProficiencyResponse

import com.fenlarix.english.common.lib.screen.MyAdaptScreenUtils
import app.analytics.AnalyticsTracker
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import kotlinx.android.synthetic.main.activity_collect_user_role.*

@Route(path = "/app/collect/role")
class CollectUserRoleActivity : BaseActivity() {

    // Set from the "age" extra on injection, and stays 0 if that extra is absent.
    @Autowired(name = "age")
    @JvmField
    var age: Int = 0

    // Stays null when the caller sends no "select_mastery_data" extra.
    @Autowired(name = "select_mastery_data")
    @JvmField
    var masteryListBean: CollectProficiencyResponse.MasteryListBean? = null

    override fun getLayoutResId(): Int = R.layout.activity_collect_user_role

    override fun initListener() {}

    override fun initViewModels() {}

    override fun initData() {
        toolbar.setup()
        run {
            // Both role buttons get the same width of 213, so they line up.
            ael_parent_btn.setWidth(213.0f)
            val text = StringUtils.getString(R.string.en_co_TG_533)
            ael_parent_btn.setText(text)
        }

        run {
            ael_child_btn.setWidth(213.0f)
            val text = StringUtils.getString(R.string.en_co_TG_534)
            ael_child_btn.setText(text)
        }

        lv_child.setAnimation("lottie/student_role.json")
        lv_child.repeatMode = LottieDrawable.RESTART
        // A count of 0 plays the animation once with no repeats.
        lv_child.repeatCount = 0
        lv_child.speed = 1f
        lv_child.playAnimation()

        //为了延迟显示
        ThreadUtils.runOnUiThreadDelayed(Runnable {
            // Runs on the main thread 600 ms after being posted, so the child button appears after
            // its animation has begun.
            ael_child_btn.visibility = View.VISIBLE
        }, 600)

        lv_parent.setAnimation("lottie/panret_role.json")
        lv_parent.repeatMode = LottieDrawable.RESTART
        lv_parent.repeatCount = 0
        lv_parent.speed = 1f
        lv_parent.playAnimation()

        //为了延迟显示
        ThreadUtils.runOnUiThreadDelayed(Runnable {
            // Uses the same 600 ms delay as the child button, so both buttons appear together.
            ael_parent_btn.visibility = View.VISIBLE
        }, 600)
        AnalyticsTracker.track("Open Select child or parent")
    }

    override fun getResources(): Resources {
        // All resource lookups go through adaptMin, whereas the age screen uses adaptMax.
        return MyAdaptScreenUtils.adaptMin(super.getResources())
    }
}
