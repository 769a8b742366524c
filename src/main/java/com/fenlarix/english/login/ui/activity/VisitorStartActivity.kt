/*
 * Shows the visitor start screen. It renders a pulsing bubble button that asks StartViewModel to
 * create a visitor, and a link that opens login. When the start bean LiveData emits, the observer
 * caches the home type and routes the user to info collection or the main course, based on the
 * user info and the register strategy. The bubbleAnimator field is set once iv_start is laid out,
 * and it is stopped on click and in onDestroy. The exitTime field gates the double back press that
 * exits the app.
 */
package com.fenlarix.english.login.ui.activity

import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.daimajia.androidanimations.library.YoYo
import com.fenlarix.component.mvvm.BaseActivity
import com.fenlarix.english.login.R
import com.fenlarix.english.common.bean.UserDispenseResponse as StartBean
import com.fenlarix.english.login.ui.viewmodel.RegistViewModel
import com.fenlarix.english.login.ui.viewmodel.StartViewModel

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ObjectUtils
import app.gift.ImageLoader
import app.analytics.AnalyticsTracker
import app.model.UserConfig
import app.animation.ScaleInAnimator
import app.usercache.UserManager
import com.fenlarix.english.common.lib.screen.MyAdaptScreenUtils
import ui.touch.effect.ButtonEffects
import app.gift.Router
import app.gift.ToastHelper

import kotlinx.android.synthetic.main.activity_visitor_start.*

@Route(path = "/login/start")
class VisitorStartActivity : BaseActivity() {

    private lateinit var startViewModel: StartViewModel
    private lateinit var registViewModel: RegistViewModel
    // Holds the time of the last back press that showed the toast. Its starting value of 0 means
    // the first press always shows the toast.
    private var exitTime: Long = 0

    // Stays null until the post block in initListener runs, so every stop call uses a safe call.
    var bubbleAnimator: YoYo.YoYoString? = null

    override fun getLayoutResId(): Int = R.layout.activity_visitor_start

    override fun initViewModels() {
        startViewModel = getViewModel(StartViewModel::class.java)
        registViewModel = getViewModel(RegistViewModel::class.java)
        bindViewModels(startViewModel, registViewModel)
    }

    override fun initData() {
        // Finishes every other open activity, leaving only the newest one on the stack.
        ActivityUtils.finishAllActivitiesExceptNewest()
        tv_start_guide.applyStroke(4, R.color.white)
        tv_start_guide.getBorderText().setShadowLayer(1f, 5f, 5f, Color.parseColor("#9DD2F8"))
        AnalyticsTracker.track("Enter 'create a new visitor' page")

        ImageLoader.load(this, R.drawable.icon_visitor_start_bg, iv_start_bg)
    }

    override fun initListener() {
        // The bubble layout is inflated without a parent and rendered to a bitmap, so iv_start
        // shows a static image of it.
        val bubbleLayout = View.inflate(this, R.layout.en_lo_visitor_start_bubble_btn, null)
        val bubbleBitmap = ImageUtils.view2Bitmap(bubbleLayout)
        iv_start.setImageBitmap(bubbleBitmap)
        ButtonEffects.applyPressFeedback(iv_start) {
            // Stops the endless pulse once the user taps, before the visitor request starts.
            bubbleAnimator?.stop()
            AnalyticsTracker.track("Click 'create a new visitor' button")
            startViewModel.createVisitor()
        }

        // Deferred until iv_start has been laid out. The scale then grows toward 1.1 and reverses
        // every 1000 ms, forever, until stopped.
        iv_start.post {
            bubbleAnimator = YoYo.with(ScaleInAnimator.createAnimator(1.1f))
                .pivotX(Float.MAX_VALUE)
                .pivotY(Float.MAX_VALUE)
                .repeat(YoYo.INFINITE)
                .repeatMode(ValueAnimator.REVERSE)
                .duration(1000)
                .interpolate(AccelerateDecelerateInterpolator())
                .playOn(iv_start)
        }

        ButtonEffects.applyPressFeedback(tv_have_account) {
            AnalyticsTracker.track("Click 'I have an account' button")
            Router.openLogin(
                UserConfig.builderWithName("/app/libraryMenu")
                    .setSoundEnabled(false)
                    .setRemark("create a new visitor page")
                    .build()
            )
        }

        startViewModel.getStartBean().observe(this, Observer { startBean ->
            if (startBean != null) {
                // When ObjectUtils.isEmpty reports the user info as empty, the user goes to info collection
                // before the home type is cached or any strategy is checked.
                if (ObjectUtils.isEmpty(startBean.getUserInfo())) {
                    gotoUserInfoCollect()
                } else {
                    //缓存home页面类型
                    SPUtils.getInstance("sp_clear_cache").put("key_main_show_type", startBean.getShowType())
                    // Strategies 1 and 2 both go straight to the main course. With any other
                    // strategy value the observer does nothing and the screen stays.
                    when(startBean.getRegisterStrategy()){
                        1 -> {
                            gotoMainCourse(startBean)
                        }
                        2 -> {
                            gotoMainCourse(startBean)
                        }
                        // Under strategy 3, status 2 goes to info collection and status 1 goes to
                        // the main course. Any other status leaves the user here.
                        3 -> {
                            if(startBean.getUserInfo().getStatus() == 2){
                                gotoUserInfoCollect()
                            }else if(startBean.getUserInfo().getStatus() == 1){
                                gotoMainCourse(startBean)
                            }
                        }
                    }
                }
            }
        })
        // Whatever message the start response carries is shown as a toast.
        startViewModel.getStartResponse().observe(this, Observer {
            ToastHelper.showToastFormat(it.getMessage())
        })
    }

    // Every resource lookup for this activity, including layout inflation, goes through adaptMin.
    override fun getResources(): Resources {
        return MyAdaptScreenUtils.adaptMin(super.getResources())
    }

    override fun onBackPressed() {
        // A second back press within two seconds exits the app
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastHelper.showOtherToastFormat(StringUtils.getString(R.string.en_co_TG_306))
            exitTime = System.currentTimeMillis()
        } else {
            AppUtils.exitApp()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the infinite repeat so it does not keep running after the screen is gone.
        bubbleAnimator?.stop()
    }

    private fun gotoMainCourse(startBean :StartBean){
        // The user is saved and the login event is posted before analytics and navigation, so the
        // main course opens with the user already stored.
        registViewModel.saveUser(startBean, false)
        registViewModel.postLoginEvent()
        UserManager.getInstance().reportAnalyticsUser()
        Router.buildPostcard("/app/libraryMenu").navigation()
    }

    private fun gotoUserInfoCollect(){
        Router.buildPostcard("/app/collect").navigation()
    }

}
