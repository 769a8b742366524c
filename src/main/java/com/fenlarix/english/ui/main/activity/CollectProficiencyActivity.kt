package com.fenlarix.english.ui.main.activity

import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenlarix.component.mvvm.BaseActivity
import com.fenlarix.english.R
import com.fenlarix.english.ui.main.viewmodel.CollectUserInfoViewModel
import app.common2.AppRouter
import app.gift.ToastHelper

/**
 * Onboarding after the age page: the levels of mastery that the server offers for the child's age;
 * the one chosen goes on to the placement page with the age.
 */
@Route(path = "/appcollect/proficiency")
class CollectProficiencyActivity : BaseActivity() {

    @Autowired(name = "age")
    @JvmField
    var age: Int = 0

    lateinit var viewModel: CollectUserInfoViewModel

    override fun getLayoutResId(): Int = R.layout.activity_collect_proficiency

    override fun initViewModels() {
        viewModel = getViewModel(CollectUserInfoViewModel::class.java)
        bindViewModels(viewModel)
    }

    override fun initData() {
        viewModel.requestMastery(age)
    }

    override fun initListener() {
        viewModel.mastery.observe(this, Observer { response ->
            val list = findViewById<LinearLayout>(R.id.ll_mastery)
            list.removeAllViews()
            response?.masteryList?.forEach { mastery ->
                val choice = layoutInflater.inflate(R.layout.item_collect_mastery, list, false) as TextView
                choice.text = mastery.masteryName
                choice.setOnClickListener { AppRouter.openDispense(this, age, mastery) }
                list.addView(choice)
            }
        })
        viewModel.message.observe(this, Observer { ToastHelper.showToastFormat(it) })
    }
}
