/*
 * A single routed screen holds both a login cell and a register cell. It shows one of them and
 * hides the other, and callbacks swap them while carrying the typed account and the remember flag
 * across. Route fields pick the starting cell, the skip button and the register cell's IP options.
 * initData lays out visibility and analytics first and then wires the cells. Any login event on
 * the event bus closes the screen.
 */
package com.fenlarix.english.login.ui.activity

import android.content.res.Resources
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.fenlarix.component.mvvm.BaseActivity
import com.fenlarix.english.login.config.event.LoginEvent
import com.fenlarix.english.common.ui.CloudCloseDialog
import com.fenlarix.english.common.ui.bean.UserInfoBean
import com.fenlarix.english.login.R
import com.fenlarix.english.login.lib.cell.LoginCell
import com.fenlarix.english.login.lib.cell.RegisterCell
import com.fenlarix.english.login.ui.viewmodel.LoginViewModel
import com.fenlarix.english.login.ui.viewmodel.RegistViewModel
import kotlinx.android.synthetic.main.activity_regist.*
import lib.toolkit.util.helper.ActivityLifecycleUtils
import lib.tools.core.util.ResourceUtils
import app.analytics.AnalyticsTracker
import app.usercache.UserManager
import app.constant.UrlConstants
import app.eventbus.EventBusUtils
import app.eventbus.AppEvents as EventChannels
import app.display.DisplayScaler
import ui.touch.effect.ButtonEffects
import app.gift.EventTrackingHelper
import app.gift.Router
import kotlin.jvm.JvmField

// 登录账号注册统一使用此页面
@Route(path = "/login/login")
class RegisterActivity : BaseActivity() {

    /**
     * accept ignores its Boolean and opens the cloud library menu. Because it is an object, it
     * holds no reference to the activity.
     */
    object CloseConfirmCallback : ActivityLifecycleUtils.Callback2<Boolean> {
        override fun accept(t: Boolean) {
            Router.openCloudLibraryMenu()
        }
    }

    /**
     * Needs both view models set by initViewModels, otherwise the cells receive null. Each switch
     * callback flips visibility with GONE and updates isLogin, so the skip button's analytics name
     * the page that is visible at that moment.
     */
    private fun initCell() {
        register.configure(isNavBackVisible, isSwitchLoginOrRegist,isIpEffects,ipTitle,ipAudio)
        register.init(this, mRegistViewModel)
        //登录页-->注册页
        login.setButtonFlags(isNavBackVisible, isSwitchLoginOrRegist)
        login.init(this, mLoginViewModel, mRegistViewModel)

        login.callBack = (object : LoginCell.LoginCallBack {
            override fun onSwitchToRegister(account: String, isRemember: Boolean) {
                login.visibility = View.GONE
                register.visibility = View.VISIBLE
                register.restoreInput(account, isRemember)
                isLogin = false
            }
        })

        //注册页-->登录页
        register.callBack = object : RegisterCell.SignInSwitchCallBack {
            override fun onSwitch(account: String, isRemember: Boolean) {
                login.visibility = View.VISIBLE
                register.visibility = View.GONE
                login.fillAccount(account, isRemember)
                isLogin = true
            }
        }

        // Only the register cell observes the lifecycle; the login cell is not registered.
        lifecycle.addObserver(register)
    }

    /**
     * Decides which cell initView shows first, and flips each time the user switches between
     * cells.
     */
    @Autowired(name = "IS_LOGIN")
    @JvmField
    var isLogin: Boolean = false

    @Autowired(name = "IS_SKIP")
    @JvmField
    var isSkip = false

    @Autowired(name = "IS_IP_EFFECTS")
    @JvmField
    var isIpEffects = false

    @Autowired(name = "IP_AUDIO")
    @JvmField
    var ipAudio = 0

    /**
     * Stays null until initViewModels runs.
     */
    private var mRegistViewModel: RegistViewModel? = null
    private var mLoginViewModel: LoginViewModel? = null

    @Autowired(name = "IS_NAV_BACK_VISIBLE")
    @JvmField
    var isNavBackVisible = true

    @Autowired(name = "IS_SWITCH_LOGIN_OR_REGIST")
    @JvmField
    var isSwitchLoginOrRegist = true

    @Autowired(name = "IP_TITLE")
    @JvmField
    var ipTitle = ""

    @Autowired(name = "WHERE_ARE_FROM")
    @JvmField
    var whereAreFrom: String = ""

    private fun initView() {

        if (isLogin) {
            val maps: HashMap<String, String> = HashMap()
            EventTrackingHelper.putTriggerSource(maps, whereAreFrom)
            AnalyticsTracker.trackEventWithParams("Open login in", maps)
            login.visibility = View.VISIBLE
            // The first hidden cell uses INVISIBLE, which keeps its layout space, while later
            // switches use GONE.
            register.visibility = View.INVISIBLE
        } else {
            //是否为课程功能跳转
            val maps: HashMap<String, String> = java.util.HashMap()
            // When the current path is the course screen, generic reward content is recorded;
            // otherwise it is taken from the cached login user.
            if (UrlConstants.ExtraKeys.currentPath == "/app/course") {
                EventTrackingHelper.putRewardContent(maps)
            } else {
                val studentBean =
                    UserManager.getInstance().getLoginUserInfo(UserInfoBean::class.java)
                EventTrackingHelper.putRewardContentFromBean(maps, studentBean)
            }
            EventTrackingHelper.putTriggerSource(maps, whereAreFrom)
            AnalyticsTracker.trackEventWithParams("Open sign up page", maps)

            login.visibility = View.INVISIBLE
            register.visibility = View.VISIBLE
        }

        // The skip button appears only when the IS_SKIP extra is true.
        if (isSkip) {
            tv_skip.visibility = View.VISIBLE
            tv_skip.text = ResourceUtils.getString(R.string.en_co_TG_521)
            ButtonEffects.applyPressFeedback(tv_skip, View.OnClickListener {
                // The dialog opens and the skip event is tracked as soon as the user taps, before
                // any choice in the dialog.
                CloudCloseDialog.show(
                    this, CloseConfirmCallback
                )
                if (isLogin) {
                    AnalyticsTracker.trackEvent("Skip login in")
                } else {
                    AnalyticsTracker.trackEvent("Skip sign ups")
                }
            })
        } else {
            tv_skip.visibility = View.GONE
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_regist
    }

    override fun initData() {
        // initView runs first, so the starting visibility is set before initCell attaches the
        // callbacks.
        initView()
        initCell()
    }

    override fun initListener() {
        // Any LoginEvent finishes the activity, and the event's contents are ignored.
        EventBusUtils.observeChannel<LoginEvent>(EventChannels.loginEvents)
            .observe(this, object : Observer<LoginEvent?> {
                override fun onChanged(t: LoginEvent?) {
                    finish()
                }
            })
    }

    override fun initViewModels() {
        mRegistViewModel = getViewModel(RegistViewModel::class.java)
        mLoginViewModel = getViewModel(LoginViewModel::class.java)
        bindViewModels(mLoginViewModel, mRegistViewModel)
    }


    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要隐藏
     */
    private fun isShouldHideKeyboard(v: View?, ev: MotionEvent): Boolean {
        // Only an EditText with focus can ask for the keyboard to hide. The check compares
        // screen-raw coordinates with strict bounds. For an EditText at left 100 and width 200,
        // right is 300, so a tap at rawX 300 counts as outside and hides the keyboard.
        if (v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationOnScreen(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            return !(ev.rawX > left && ev.rawX < right && ev.rawY > top && ev.rawY < bottom)
        }
        return false
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Checking only ACTION_DOWN means a gesture runs the test once. The event is passed to
        // super either way.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (isShouldHideKeyboard(currentFocus, ev)) {
                KeyboardUtils.hideSoftInput(this)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun getResources(): Resources {
        // Every resource lookup goes through DisplayScaler's scaling.
        return DisplayScaler.adaptMinSideDefault(super.getResources())
    }

    override fun onBackPressed() {
        // Both cells are told about back, whichever one is visible, before the default back
        // handling runs.
        register.onBackClick()
        login.onBackClick()
        super.onBackPressed()
    }

    override fun onDestroy() {
        // The cells unbind their views before the base teardown runs.
        register.unbindViews()
        login.unbindViews()
        super.onDestroy()
    }
}
