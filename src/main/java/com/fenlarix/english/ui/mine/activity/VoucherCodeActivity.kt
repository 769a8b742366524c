/*
 * Lets the user type a voucher code and redeem it through VoucherCodeViewModel. initData sets up
 * the title, the input field and the button, which calls submit. submit checks that the code is
 * not empty, shows a loading dialog and calls exchangeCode. initListener observes two results: on
 * success it posts the voucher data on the event bus and closes the screen, and on error it shows
 * a dialog. Both viewModel and loadingDialog are lateinit, so initViewModels must run before
 * initListener, and initData must run before any submit or observer callback.
 */
package com.fenlarix.english.ui.mine.activity

import android.content.res.Resources
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.fenlarix.component.mvvm.BaseActivity
import com.fenlarix.english.R
import com.fenlarix.english.common.lib.dialog.LoadingLandscapeDialog
import com.fenlarix.english.common.ui.cell.AelButtonCell
import com.fenlarix.english.login.ui.dialog.ErrorDialog as PortraitErrorDialog
import com.fenlarix.english.ui.mine.viewmodel.VoucherCodeViewModel
import com.blankj.utilcode.util.AdaptScreenUtils
import app.ui.shape.SelectorBuilder
import app.eventbus.AppEvents
import app.eventbus.LabelInfo
import app.eventbus.EventBusUtils
import com.fenlarix.english.common.lib.screen.MyAdaptScreenUtils
import ui.touch.effect.ButtonEffects
import app.gift.ToastHelper

@Route(path = "/app/voucher/code")
class VoucherCodeActivity : BaseActivity() {

    private lateinit var viewModel: VoucherCodeViewModel
    private lateinit var loadingDialog: LoadingLandscapeDialog

    override fun getLayoutResId(): Int {
        return R.layout.activity_voucher_code
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Acts only on ACTION_DOWN, and always passes the event to super, so the tap still reaches
        // its target after the keyboard closes.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isShouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideSoftInput(this)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun statusBarSetting() {
        super.statusBarSetting()
        //状态栏修改一下颜色
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.white))
    }

    override fun getResources(): Resources {
        // Every resource lookup in this activity, including the pt sizes used below, goes through
        // MyAdaptScreenUtils.adaptMin.
        return MyAdaptScreenUtils.adaptMin(super.getResources())
    }

    /**
     * 判断用户按下位置
     */
    fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        // Returns true only when the focused view is an EditText and the raw screen point lies
        // outside its bounds. The comparisons are strict, so edge pixels count as outside. For
        // example, with left 100 and width 200, right is 300, so rawX 300 hides the keyboard. A
        // null or non-EditText focus returns false.
        if (v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationOnScreen(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.height
            val right = left + v.width
            return !(event.rawX > left && event.rawX < right
                    && event.rawY > top && event.rawY < bottom)
        }
        return false
    }

    override fun initViewModels() {
        viewModel = ViewModelProvider(this).get(VoucherCodeViewModel::class.java)
    }

    override fun initData() {
        mTitleBar.setLeftIcon(R.drawable.en_co_back_c879ff)
        SpanUtils.with(mTitleBar.getTitleView())
            .append(StringUtils.getString(R.string.en_co_TG_556))
            .setFontSize(AdaptScreenUtils.pt2Px(22f))
            .setTypeface(ResourcesCompat.getFont(this, R.font.ael_medium)!!)
            .create()

        val voucherCodeEv = findViewById<EditText>(R.id.et_voucher_code)
        // Limits what can be typed to the listed letters, digits and symbols.
        voucherCodeEv.keyListener =
            DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ.{}[]:@*^%\$#@!\"'\\|、+_-=,.>《》~`;,/")
        voucherCodeEv.background = SelectorBuilder.create()
            .solidColor(ColorUtils.getColor(R.color.color_F4F5F7))
            .cornerRadius(AdaptScreenUtils.pt2Px(26.5f))
            .build()

        voucherCodeEv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An empty field uses 15pt and any text uses 20pt. A null sequence falls into the
                // else branch and also gets 20pt.
                if (s != null && s.isEmpty()) {
                    findViewById<EditText>(R.id.et_voucher_code).setTextSize(
                        TypedValue.COMPLEX_UNIT_PT,
                        15f
                    )
                } else {
                    findViewById<EditText>(R.id.et_voucher_code).setTextSize(
                        TypedValue.COMPLEX_UNIT_PT,
                        20f
                    )
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        findViewById<AelButtonCell>(R.id.ael_btn).setText(StringUtils.getString(R.string.en_co_TG_299))
        ButtonEffects.applyPressFeedback(
            findViewById<AelButtonCell>(R.id.ael_btn),
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    submit()
                }
            }
        )

        // Created here because submit and both observers call it.
        loadingDialog = LoadingLandscapeDialog.createDefault()
    }

    override fun initListener() {
        // On success, dismisses the loading dialog. It then posts the title, tips and days as a
        // LabelInfo on configEvents, followed by true on boolEvents, before finishing the screen
        // 100ms later.
        viewModel.getVoucherData().observe(this, Observer {
            loadingDialog.dismiss()
            EventBusUtils.get(AppEvents.configEvents).post(LabelInfo(it.title,it.tips, it.days))
            EventBusUtils.get(AppEvents.boolEvents).post(true)
            //延迟100ms
            ThreadUtils.runOnUiThreadDelayed({
                finish()
            }, 100)
        })

        viewModel.getErrorMessage().observe(this, Observer {
            loadingDialog.dismiss()
            // Any exception thrown while showing the error dialog is printed instead of crashing
            // the activity.
            try {
                PortraitErrorDialog.show(mContext, it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    private fun submit() {
        val code = findViewById<EditText>(R.id.et_voucher_code).text.toString()
        // isEmpty rejects only a zero-length string, so a code of just spaces is still sent.
        if (TextUtils.isEmpty(code)) {
            ToastHelper.showToastText(StringUtils.getString(R.string.en_co_TG_557))
            return
        }
        // The loading dialog stays up until one of the two observers in initListener dismisses it.
        loadingDialog.showLoading()
        viewModel.exchangeCode(code)
    }

}
