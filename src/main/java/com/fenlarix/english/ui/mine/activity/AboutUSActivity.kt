/*
 * Shows the settings "about" screen: a back icon, a styled title, and three rows that each open a
 * web page. initData builds the title bar. The ButterKnife @OnClick handler routes taps by view
 * id. The about row prefers a URL stored under "about_us_key" in the "sp_save" preferences and
 * falls back to a fixed URL. The terms and privacy rows open fixed URLs through WebLauncher.
 */
package com.fenlarix.english.ui.mine.activity

import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.constant.WebUrls
import com.fenlarix.english.common.lib.screen.MyAdaptScreenUtils
import app.web.WebLauncher
import app.gift.Router
import app.analytics.AnalyticsLogger
import butterknife.OnClick
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SpanUtils
import com.fenlarix.component.mvvm.BaseActivity
import com.fenlarix.english.R
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.StringUtils

/**
 * @Description 设置-关于
 */
@Route(path = "/appabout/ace")
class AboutUSActivity : BaseActivity() {

    override fun getLayoutResId(): Int = R.layout.activity_about_us

    override fun initViewModels() {}

    override fun initData() {
        initView()
    }

    private fun initView() {

        mTitleBar.setLeftIcon(R.drawable.en_co_back_c879ff)

        // The title text becomes one span sized at 22pt converted to pixels, set in the medium
        // font; the !! on getFont throws if the font cannot be loaded.
        SpanUtils.with(mTitleBar.titleView)
            .append(StringUtils.getString(R.string.en_co_TG_406)).setFontSize(AdaptScreenUtils.pt2Px(22f))
            .setTypeface(ResourcesCompat.getFont(this, R.font.ael_medium)!!)
            .create()
    }

    override fun initListener() {
    }

    @OnClick(R.id.rl_about_english, R.id.rl_terms_use, R.id.privacy)
    fun onViewClicked(view: View) {
        when (view.id) {
            // 关于我们
            R.id.rl_about_english -> {
                // A missing or empty stored value counts as absent, so the built-in about URL is
                // opened instead; the analytics event is logged in either case.
                val aboutKey = SPUtils.getInstance("sp_save").getString("about_us_key")
                if (!TextUtils.isEmpty(aboutKey)) {
                    Router.openUrl(aboutKey)
                } else {
                    Router.openUrl(WebUrls.aboutUsUrl())
                }
                AnalyticsLogger.logEvent("设置_关于Ace Early Learning")
            }
            // 使用条款
            R.id.rl_terms_use -> {
                WebLauncher.openWithOptions(this, WebUrls.termsUrl(), false)
            }
            R.id.privacy -> {
                WebLauncher.openWithOptions(this, WebUrls.privacyUrl(), false)
            }
        }
    }

    /**
     * Every resource lookup goes through MyAdaptScreenUtils.adaptMin, so the sizes used on this
     * screen are scaled by it.
     */
    override fun getResources(): Resources? {
        return MyAdaptScreenUtils.adaptMin(super.getResources())
    }
}
