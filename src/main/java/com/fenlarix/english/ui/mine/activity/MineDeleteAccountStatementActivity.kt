package com.fenlarix.english.ui.mine.activity

import android.content.res.Resources
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import ui.touch.effect.ButtonEffects
import app.core.main.common.ui.screen.MyAdaptScreenUtils
import app.common2.AppRouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SpanUtils
import com.lihang.ShadowLayout
import com.fenlarix.component.mvvm.BaseActivity
import com.fenlarix.english.R
import f.g.a.c.a1
import f.g.a.c.b
import f.g.a.c.f_2
import f.g.a.c.h1
import f.g.a.c.u

@Route(path = "/app/delete/account/statement")
class MineDeleteAccountStatementActivity : BaseActivity() {

    override fun getLayoutResId(): Int = R.layout.activity_delete_account_statement

    override fun initData() {
        mTitleBar.setLeftIcon(R.drawable.en_co_back_c879ff)

        SpanUtils.with(mTitleBar.titleView)
            .a(h1.d(R.string.en_co_TG_537))
            .D(b.m(22f))
            .setTypeface(ResourcesCompat.getFont(this, R.font.ael_medium)!!)
            .p()

        // Explanation text comes from "sp_save"; when "key_deleteAccountExplain" is missing, the
        // view stays blank instead of failing.
        val deleteExplain = a1.k("sp_save").r("key_deleteAccountExplain", "")
        val tvDelete = findViewById<TextView>(R.id.tv_delete_account)
        tvDelete.text = deleteExplain

        // This button only goes on to the confirm screen; the account is deleted there after a
        // password is entered.
        ButtonEffects.applyPressFeedback(findViewById<ShadowLayout>(R.id.sl_delete_account), View.OnClickListener {
            AppRouter.openDeleteAccountConfirm(this)
        })
    }

    /**
     * After the base setup, the status bar is recoloured white.
     */
    override fun statusBarSetting() {
        super.statusBarSetting()
        f_2.D(
            this,
            u.a(R.color.white)
        )
    }

    /**
     * Resources pass through adaptMin, like the other settings screens.
     */
    override fun getResources(): Resources {
        return MyAdaptScreenUtils.adaptMin(super.getResources())
    }

    override fun initListener() {

    }

    override fun initViewModels() {

    }

}
