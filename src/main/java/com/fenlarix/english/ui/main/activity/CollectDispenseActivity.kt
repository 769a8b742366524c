package com.fenlarix.english.ui.main.activity

import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenlarix.component.mvvm.BaseActivity
import com.fenlarix.english.R
import com.fenlarix.english.login.ui.viewmodel.RegistViewModel
import com.fenlarix.english.ui.main.bean.CollectProficiencyResponse
import com.fenlarix.english.ui.main.viewmodel.CollectUserInfoViewModel
import app.gift.Router
import app.gift.ToastHelper
import app.gift.UserDispenseCache
import app.usercache.UserManager

/**
 * Onboarding's last step: the child's age and chosen mastery place the user at a level; the user
 * the server gives back is signed in and the library hub opens. A failure shows the server's
 * message and a button to try again.
 */
@Route(path = "/appcollect/dispense")
class CollectDispenseActivity : BaseActivity() {

    @Autowired(name = "age")
    @JvmField
    var age: Int = 0

    @Autowired(name = "select_mastery_data")
    @JvmField
    var masteryListBean: CollectProficiencyResponse.MasteryListBean? = null

    lateinit var viewModel: CollectUserInfoViewModel
    lateinit var registViewModel: RegistViewModel

    override fun getLayoutResId(): Int = R.layout.activity_collect_dispense

    override fun initViewModels() {
        viewModel = getViewModel(CollectUserInfoViewModel::class.java)
        registViewModel = getViewModel(RegistViewModel::class.java)
        bindViewModels(viewModel, registViewModel)
    }

    override fun initData() {
        dispense()
    }

    private fun dispense() {
        findViewById<View>(R.id.tv_retry).visibility = View.GONE
        viewModel.dispenseUser(age, masteryListBean?.masteryId ?: 0)
    }

    override fun initListener() {
        findViewById<View>(R.id.tv_retry).setOnClickListener { dispense() }
        viewModel.dispense.observe(this, Observer { response ->
            UserDispenseCache.saveResponse(response)
            // As the start screen signs in a visitor who is already placed.
            registViewModel.saveUser(response, false)
            registViewModel.postLoginEvent()
            UserManager.getInstance().reportAnalyticsUser()
            Router.buildPostcard("/app/libraryMenu").navigation()
            finish()
        })
        viewModel.message.observe(this, Observer { message ->
            ToastHelper.showToastFormat(message)
            findViewById<View>(R.id.tv_retry).visibility = View.VISIBLE
        })
    }
}
