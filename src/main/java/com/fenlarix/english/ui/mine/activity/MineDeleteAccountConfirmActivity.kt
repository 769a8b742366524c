/*
 * Collects a password and asks DeleteAccountViewModel to delete the account, showing progress and
 * the outcome. initViewModels must create viewModel before initListener subscribes to its success
 * and error LiveData. initData must create loadingDialog before any submit can show it. Tapping
 * the shadow button runs submit, which rejects an empty password, shows the dialog and calls
 * deleteAccount. The success observer clears caches, shows a toast and finishes a second later;
 * the error observer shows the message in a dialog. Touches outside the focused text field hide
 * the keyboard.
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
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.shape.SelectorBuilder
import ui.touch.effect.ButtonEffects
import com.fenlarix.english.common.lib.screen.MyAdaptScreenUtils
import app.gift.AppCleaner
import app.gift.ToastHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.lihang.ShadowLayout
import com.fenlarix.component.mvvm.BaseActivity
import com.fenlarix.english.R
import com.fenlarix.english.common.lib.dialog.LoadingLandscapeDialog
import com.fenlarix.english.login.ui.dialog.ErrorDialog as PortraitErrorDialog
import com.fenlarix.english.ui.mine.viewmodel.DeleteAccountViewModel
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ColorUtils

@Route(path = "/app/delete/account/confirm")
class MineDeleteAccountConfirmActivity : BaseActivity() {

    lateinit var viewModel: DeleteAccountViewModel
    lateinit var loadingDialog: LoadingLandscapeDialog

    override fun getLayoutResId(): Int = R.layout.activity_delete_account_confirm

    override fun initData() {
        mTitleBar.setLeftIcon(R.drawable.en_co_back_c879ff)

        SpanUtils.with(mTitleBar.titleView)
            .append(StringUtils.getString(R.string.en_co_TG_540))
            .setFontSize(AdaptScreenUtils.pt2Px(22f))
            .setTypeface(ResourcesCompat.getFont(this, R.font.ael_medium)!!)
            .create()

        // The explanation text comes from the "sp_save" preferences; if the key is missing, the
        // text view is left blank.
        val confirmPassword = SPUtils.getInstance("sp_save").getString("key_confirmPasswordExplain", "")
        val tvConfirmPassword = findViewById<TextView>(R.id.tv_delete_account)
        tvConfirmPassword.text = confirmPassword

        val et = findViewById<EditText>(R.id.et_password)
        // DigitsKeyListener accepts only the listed characters: ASCII letters, digits and the
        // given symbols, plus a few full-width marks. Anything else, spaces included, cannot be
        // typed.
        et.keyListener = (DigitsKeyListener.getInstance(
            "0123456789" +
                    "abcdefghijklmnopqrstuvwxyz" +
                    "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
                    ".{}[]:@*^%\$#@!\"'\\|、+_-=,.>《》~`;,/"
        ))
        // Gives the field a grey rounded background with a corner radius of 22pt converted to
        // pixels.
        findViewById<EditText>(R.id.et_password).background =
            SelectorBuilder.builder().solid(ColorUtils.getColor(R.color.color_F4F5F7))
                .radius(AdaptScreenUtils.pt2Px(22f)).build()
        findViewById<EditText>(R.id.et_password).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // An empty field uses 13pt text and any content switches it to 20pt; deleting the
                // last character brings it back to 13pt.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s?.length == 0) {
                        findViewById<EditText>(R.id.et_password).setTextSize(
                            TypedValue.COMPLEX_UNIT_PT,
                            13f
                        )
                    } else {
                        findViewById<EditText>(R.id.et_password).setTextSize(
                            TypedValue.COMPLEX_UNIT_PT,
                            20f
                        )
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }

            }
        )

        // The press-feedback helper wraps the click listener, and every tap calls submit.
        ButtonEffects.applyPressFeedback(findViewById<ShadowLayout>(R.id.sl_delete_account), View.OnClickListener {
            submit();
        })

        loadingDialog = LoadingLandscapeDialog.createDefault()
    }

    private fun submit() {
        val password = findViewById<EditText>(R.id.et_password).text.toString()
        // Only an empty string is rejected; a toast explains why and no request is sent.
        if (TextUtils.isEmpty(password)) {
            ToastHelper.showOtherToastFormat(StringUtils.getString(R.string.en_co_TG_295))
            return
        }
        // The dialog stays up until one of the two observers in initListener dismisses it.
        loadingDialog.show()
        viewModel.deleteAccount(password)
    }

    override fun initListener() {

        // On success the loading dialog is dismissed, all caches are cleared, a toast is shown,
        // and the activity finishes after a 1000 ms delay on the UI thread.
        viewModel.deleteSuccessLiveData().observe(this, Observer<String> { s ->
            loadingDialog.dismiss()
            AppCleaner.clearAllCaches()
            // If the toast throws, the exception is caught and printed, so the delayed finish is
            // still scheduled.
            try {
                ToastHelper.showToastFormat(StringUtils.getString(R.string.en_co_TG_545))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ThreadUtils.runOnUiThreadDelayed({ finish() }, 1000)
        })

        // The error string from the view model goes to the portrait ErrorDialog; if that dialog
        // fails to show, the exception is only printed and the screen stays open.
        viewModel.deleteErrorLiveData().observe(this, Observer<String> { s ->
            loadingDialog.dismiss()
            try {
                PortraitErrorDialog.show(mContext, s)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        });

    }

    override fun initViewModels() {
        // The provider is scoped to this activity, so the same view model instance survives
        // configuration changes.
        viewModel = ViewModelProvider(this).get(DeleteAccountViewModel::class.java)
    }

    /**
     * Only ACTION_DOWN is checked. The event is always passed on to super, so the tap still
     * reaches its target after the keyboard is hidden.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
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
        BarUtils.setStatusBarColor(
            this,
            ColorUtils.getColor(R.color.white)
        )
    }

    /**
     * Resource lookups are scaled through MyAdaptScreenUtils.adaptMin, as on the other settings
     * screens.
     */
    override fun getResources(): Resources {
        return MyAdaptScreenUtils.adaptMin(super.getResources())
    }

    // True when v is an EditText and the touch lies outside its bounds on screen
    fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        return if (v is EditText) {
            // Example: a field at screen position (100, 400) sized 300x60 covers x 100..400 and y
            // 400..460, so a touch at (50, 420) is outside and returns true. Because the
            // comparisons are strict, a touch exactly on an edge also counts as outside.
            val l = intArrayOf(0, 0)
            v.getLocationOnScreen(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.height
            val right = left + v.width
            !(event.rawX > left && event.rawX < right
                    && event.rawY > top && event.rawY < bottom)
        } else false
    }

}
