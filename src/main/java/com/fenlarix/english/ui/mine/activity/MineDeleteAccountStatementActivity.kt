/*
 * Shows the account-deletion statement screen. It has a styled title, explanation text read from
 * the "sp_save" preferences under "key_deleteAccountExplain", and a button that opens the
 * confirmation screen through AppRouter. All setup happens in initData, and nothing on this screen
 * is observed, so initListener and initViewModels stay empty.
 */
package com.fenlarix.english.ui.mine.activity

import android.content.res.Resources
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import ui.touch.effect.ButtonEffects
import com.fenlarix.english.common.lib.screen.MyAdaptScreenUtils
import app.common2.AppRouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SpanUtils
import com.lihang.ShadowLayout
import com.fenlarix.component.mvvm.BaseActivity
import com.fenlarix.english.R
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ColorUtils

@Route(path = "/app/delete/account/statement")
class MineDeleteAccountStatementActivity : BaseActivity() {

    override fun getLayoutResId(): Int = R.layout.activity_delete_account_statement

    override fun initData() {
        mTitleBar.setLeftIcon(R.drawable.en_co_back_c879ff)

        SpanUtils.with(mTitleBar.titleView)
            .append(StringUtils.getString(R.string.en_co_TG_537))
            .setFontSize(AdaptScreenUtils.pt2Px(22f))
            .setTypeface(ResourcesCompat.getFont(this, R.font.ael_medium)!!)
            .create()

        // If the key is missing, the explanation view is left blank.
        val deleteExplain = SPUtils.getInstance("sp_save").getString("key_deleteAccountExplain", "")
        val tvDelete = findViewById<TextView>(R.id.tv_delete_account)
        tvDelete.text = deleteExplain

        // The button only navigates to the confirmation screen; no deletion happens here.
        ButtonEffects.applyPressFeedback(findViewById<ShadowLayout>(R.id.sl_delete_account), View.OnClickListener {
            AppRouter.openDeleteAccountConfirm(this)
        })
    }

    /**
     * The white status bar is set after the base settings run, so it replaces any colour they
     * chose.
     */
    override fun statusBarSetting() {
        super.statusBarSetting()
        BarUtils.setStatusBarColor(
            this,
            ColorUtils.getColor(R.color.white)
        )
    }

    /**
     * Every resource lookup is scaled through MyAdaptScreenUtils.adaptMin, so the pt-based sizes
     * set above depend on it.
     */
    override fun getResources(): Resources {
        return MyAdaptScreenUtils.adaptMin(super.getResources())
    }

    override fun initListener() {

    }

    override fun initViewModels() {

    }

}
