/*
 * Binds the avatar and login area of the profile screen from a user bean. setData first posts
 * whether the user is a member on a shared boolean event channel. It then chooses the member or
 * non-member avatar container, and then the logged-in or logged-out row, using the login state in
 * UserManager at bind time. Finally it saves the bean through UserManager. Taps check login again
 * when they happen: a logged-in user opens profile editing, anyone else opens the login screen
 * with the bean's register gift details. Like the subscription cell, setData needs the layout
 * inflated in onFinishInflate first.
 */
package com.fenlarix.english.ui.mine.cell

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.gift.ImageLoader
import app.model.UserConfig
import app.eventbus.AppEvents
import app.eventbus.EventBusUtils
import app.gift.Router
import app.usercache.UserManager
import app.common2.AppRouter
import app.analytics.AnalyticsLogger
import com.lihang.ShadowLayout
import com.fenlarix.english.R
import com.fenlarix.english.common.ui.bean.UserInfoBean
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ObjectUtils

class MineUserInfoCell(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * The avatar URL is taken separately from the bean because the caller passes whichever image
     * view matches the member state.
     */
    private fun setAvatar(avatar: String?, iv: ImageView, bean: UserInfoBean) {
        // A null or empty URL falls back to the bundled placeholder drawable rather than loading
        // nothing.
        if (!TextUtils.isEmpty(avatar)) {
            ImageLoader.load(iv.context, avatar, iv)
        } else {
            iv.setImageResource(R.drawable.icon_collect_1)
        }
        iv.setOnClickListener { toMineEditActivity(it, bean) }
    }

    private fun toMineEditActivity(view: View, bean: UserInfoBean) {
        // Login is read at tap time, not at bind time, so a user who logged in after the last bind
        // reaches the edit screen.
        val isLogin = UserManager.getInstance().isLoggedIn
        if (isLogin) {
            AppRouter.openEditProfile(view.context)
            AnalyticsLogger.logEvent("点击个人资料区域") //埋点
        } else {
            // When the user is logged out, the tap goes to login instead, carrying this route
            // string for the guest builder.
            toRegist(bean, "/app/mine/edit")
        }
    }

    /**
     * Builds the login request; with no register gift the defaults stay false, an empty
     * description and type 0.
     */
    private fun toRegist(bean: UserInfoBean, uri: String) {
        var registerGift = false
        var registerGiftDesc = ""
        var giftType = 0
        // For example, a registerGift with giftType 2 sets registerGift true and passes 2 and its
        // description on.
        if (!ObjectUtils.isEmpty(bean) && !ObjectUtils.isEmpty(bean.registerGift)) {
            registerGift = true
            registerGiftDesc = bean.registerGift.registerGiftDesc
            giftType = bean.registerGift.giftType
        }
        Router.openLogin(
            UserConfig.guestBuilderWithName(uri)
                .setRegisterGift(registerGift)
                .setRegisterGiftDesc(registerGiftDesc)
                .setGiftType(giftType)
                .setSource("My profile")
                .build()
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        View.inflate(context, R.layout.cell_mine_user_info, this)
    }

    @SuppressLint("SetTextI18n")
    fun setData(data: UserInfoBean?) {
        if(data == null){
            return
        }
        // Posted on every non-null bind, even when the flag has not changed, before any view is
        // touched.
        EventBusUtils.observeChannel(AppEvents.boolEvents).post(data.vipStatus == 1)
        if (data.vipStatus == 1) {
            //会员
            findViewById<ShadowLayout>(R.id.sl_avatar).visibility = GONE
            findViewById<FrameLayout>(R.id.vip_avatar).visibility = VISIBLE
            setAvatar(data.avatar, findViewById(R.id.ivAvatar2), data)
        } else {
            //非会员
            findViewById<ShadowLayout>(R.id.sl_avatar).visibility = VISIBLE
            findViewById<FrameLayout>(R.id.vip_avatar).visibility = GONE
            setAvatar(data.avatar, findViewById(R.id.ivAvatar1), data)
        }
        // Read once here; the rows shown stay as they are until the next setData, even if the
        // login state changes.
        val isLogin = UserManager.getInstance().isLoggedIn
        if (isLogin) {
            //登录
            findViewById<LinearLayout>(R.id.login_mode).visibility = VISIBLE
            findViewById<LinearLayout>(R.id.logout_mode).visibility = GONE
            // Null or empty English name falls back to a string resource.
            if (!TextUtils.isEmpty(data.babyNameEn)) {
                findViewById<TextView>(R.id.tv_login).text = data.babyNameEn
            } else {
                findViewById<TextView>(R.id.tv_login).text = StringUtils.getString(R.string.en_co_TG_318)
            }

            findViewById<TextView>(R.id.tv_login).setOnClickListener {
                toMineEditActivity(it, data)
            }

            findViewById<ImageView>(R.id.iv_et).setOnClickListener {
                toMineEditActivity(it, data)
            }

        } else {
            //未登录
            findViewById<LinearLayout>(R.id.login_mode).visibility = GONE
            findViewById<LinearLayout>(R.id.logout_mode).visibility = VISIBLE
            // Label is two string resources joined with a slash.
            findViewById<TextView>(R.id.tv_logout).text = StringUtils.getString(R.string.en_co_TG_196) + "/" + StringUtils.getString(R.string.en_co_TG_198)
            findViewById<TextView>(R.id.tv_logout).isClickable = true
            findViewById<TextView>(R.id.tv_logout).setOnClickListener {
                toRegist(
                    data,
                    ""
                )
            }
            // The gift promotion shows only when the bean has a registerGift; otherwise it is
            // hidden so earlier promo text is not left showing.
            if (!ObjectUtils.isEmpty(data) && !ObjectUtils.isEmpty(data.registerGift)) {
                findViewById<ShadowLayout>(R.id.sl_logout).visibility = VISIBLE

                findViewById<TextView>(R.id.tv_equity).text =
                    data.registerGift.registerGiftContent
                findViewById<ShadowLayout>(R.id.sl_logout).setOnClickListener {
                    // Uses an empty route, unlike the avatar path which passes the edit route.
                    if (!ObjectUtils.isEmpty(data)) toRegist(
                        data,
                        ""
                    )
                }
            } else {
                findViewById<ShadowLayout>(R.id.sl_logout).visibility = GONE
            }
        }
        //保存用户信息
        UserManager.getInstance().saveLoginUserInfo(data)

    }
}
