/*
 * Shows an age picker with six buttons for ages 3 to 8 while a looping Lottie character plays, and
 * opens the proficiency screen with the chosen age. initListener builds the hint animator over the
 * buttons and progress bar and starts it. Each tap goes through ageOnClickListener, which logs the
 * age, highlights the button, routes on and then calls enableClicks. The animator is a lateinit
 * shared by the tap handler and onDestroy, so both need initListener to have run first.
 */
package com.fenlarix.english.ui.main.activity

import android.content.res.Resources
import android.util.Pair
import android.view.View

import com.airbnb.lottie.LottieDrawable
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenlarix.component.mvvm.BaseActivity
import com.fenlarix.english.R
import app.animation3.HintAnimator as CollectUserInfoAnimator
import com.fenlarix.english.ui.main.viewmodel.CollectUserInfoViewModel

import app.analytics.AnalyticsLogger
import com.fenlarix.english.common.lib.screen.MyAdaptScreenUtils
import app.common2.AppRouter
import app.analytics.AnalyticsTracker
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.MapUtils
import kotlinx.android.synthetic.main.activity_collect_user_info.*
import ui.touch.effect.applyPressFeedback

/**
 * ARouter opens this screen by this path string.
 */
@Route(path = "/app/collect")
class CollectUserInfoActivity : BaseActivity() {

    lateinit var viewModel: CollectUserInfoViewModel

    /**
     * Accessing this before initListener assigns it throws UninitializedPropertyAccessException,
     * and onDestroy accesses it unconditionally.
     */
    private lateinit var animator: CollectUserInfoAnimator

    override fun getLayoutResId(): Int = R.layout.activity_collect_user_info

    override fun initData() {
        initView()
        initAnimation()
    }

    private fun initAnimation() {
        // Images named inside the JSON file are loaded from this assets folder.
        lottieView.imageAssetsFolder = "lottie/tigo"
        lottieView.setAnimation("lottie/tigo/tigo.json")
        lottieView.repeatMode = LottieDrawable.RESTART
        // Together with RESTART, this loops from the first frame until the view stops.
        lottieView.repeatCount = LottieDrawable.INFINITE
        lottieView.speed = 0.9f
        lottieView.scale = 1f
        lottieView.playAnimation()
    }

    internal fun initView() {

    }

    override fun initListener() {
        // The progress bar is driven by the same animator as the six age buttons.
        animator = CollectUserInfoAnimator(f_3, f_4, f_5, f_6, f_7, f_8, progressBar)
        animator.startAnimations()

        // The number passed is the age sent on, so f_3 routes with 3.
        f_3.applyPressFeedback { ageOnClickListener(it, 3) }
        f_4.applyPressFeedback { ageOnClickListener(it, 4) }
        f_5.applyPressFeedback { ageOnClickListener(it, 5) }
        f_6.applyPressFeedback { ageOnClickListener(it, 6) }
        f_7.applyPressFeedback { ageOnClickListener(it, 7) }
        f_8.applyPressFeedback { ageOnClickListener(it, 8) }
    }

    private fun ageOnClickListener(view: View, ageIdx: Int) {
        // A logging failure is only printed, so a tap still highlights the button and navigates.
        try {
            AnalyticsLogger.logEventWithParams("AEL_点击年龄按钮",
                MapUtils.newHashMap(Pair.create("age", ageIdx.toString())))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        animator.highlightView(view)

        // For example, tapping f_6 passes 6 on to the proficiency screen.
        AppRouter.openProficiency(this, ageIdx)

        animator.enableClicks()
    }

    override fun initViewModels() {
        viewModel = getViewModel(CollectUserInfoViewModel::class.java)
        bindViewModels(viewModel)
    }

    override fun getResources(): Resources = MyAdaptScreenUtils.adaptMax(super.getResources())

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default back handling, so back closes every activity ActivityUtils tracks
        // instead of returning to an earlier screen.
        ActivityUtils.finishAllActivities()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // Stops the animator's running animations before the activity is torn down.
        animator.cancelAnimations()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Logged on each resume, so returning to this screen counts again.
        AnalyticsLogger.logEvent("AEL_信息收集页")
        AnalyticsTracker.track("Open Select age page")
    }
}
