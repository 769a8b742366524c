/*
 * Shows the pending `EventState.userGuide` text once in a scrollable prompt, then clears it. A
 * one-second countdown on the OK label dismisses the popup on its own. The button and the close
 * icon dismiss it earlier. `onDismiss` disposes the countdown stream, so no tick or completion
 * reaches views after the popup is gone. `getView` caches child lookups by id.
 */
package com.fenlarix.english.common.ui

import android.content.Context
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.constant.EventState
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.fenlarix.english.common.R
import com.blankj.utilcode.util.StringUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import ui.touch.effect.ButtonEffects

/**
 * @Description: 词库提示信息
 */

class LibraryPromptDialog(
    context: Context,
    val content: String,
) : FullScreenPopupView(context) {
    /**
     * Set by `initView` and disposed in `onDismiss`; it stays null if the popup is dismissed
     * before `onCreate`.
     */
    var countdownDisposable: Disposable? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_library_prompt
    }

    companion object {
        fun show(context: Context) {
            val promptPrefix = EventState.userGuide
            // `TextUtils.isEmpty` is true for null as well as "", and either case shows nothing.
            if (TextUtils.isEmpty(promptPrefix)) {
                return
            }
            // The field is cleared before showing, so each value set in `userGuide` produces at
            // most one prompt.
            EventState.userGuide = ""
            val cloudFollowDialog = LibraryPromptDialog(context, promptPrefix)
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(true)
                .hasNavigationBar(false)
                .hasStatusBar(false)
                .hasShadowBg(true)
                .isViewMode(true)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(cloudFollowDialog).show()
        }
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        (getView(R.id.iv_prompt_logo) as ImageView).setImageResource(R.drawable.icon_prompt_success)
        ButtonEffects.setDrawableImage(
            getView(R.id.iv_prompt_btn_bg) as ImageView,
            R.drawable.icon_prompt_btn,
            R.drawable.icon_prompt_btn_pressed,
            View.OnClickListener {
                dismiss()
            }
        )
        (getView(R.id.tv_prompt_content) as TextView).movementMethod =
            ScrollingMovementMethod.getInstance()
        (getView(R.id.tv_prompt_content) as TextView).text = content
        (getView(R.id.tv_prompt_content) as TextView).scrollIndicators

        ButtonEffects.applyPressFeedback(getView(R.id.iv_prompt_close) as ImageView) {
            dismiss()
        }
        (getView(R.id.tv_prompt_ok) as TextView).text = getCounter(countdown.toLong())
        // Arguments are start 0, count `countdown`, initial delay 0 and period 1 s, so it emits
        // 0..5 at 0..5 seconds, the first one at once.
        countdownDisposable = Flowable.intervalRange(
            0,
            countdown.toLong(),
            0,
            1,
            TimeUnit.SECONDS
        ).observeOn(AndroidSchedulers.mainThread()).doOnNext { l ->
            val remaining = countdown.toLong() - l - 1.toLong()
            // `remaining` runs 5,4,3,2,1 for l=0..4. At l=5 it is 0, which is skipped, so the
            // label never reads 0 before completion.
            if (remaining > 0.toLong()) {
                (getView(R.id.tv_prompt_ok) as TextView).text = getCounter(remaining)
            }
        }.doOnComplete {
            // Fires right after the last tick, about five seconds after `onCreate`. If the user
            // dismissed first, `onDismiss` has already disposed the stream and this does not run.
            dismiss()
        }.subscribe()
    }

    fun getCounter(counter: Long): String {
        // Appends a string resource to the number, so 5 becomes "5" plus that resource text.
        return counter.toString() + StringUtils.getString(R.string.en_co_TG_547)
    }

    /**
     * Initialized during construction, so it already holds 6 when `onCreate` calls `initView`.
     */
    private val countdown = 6

    override fun onDismiss() {
        super.onDismiss()
        // Stops pending ticks and the completion `dismiss`, whichever way the popup closed.
        countdownDisposable?.dispose()
    }

    private var viewCache: HashMap<Int, View?>? = null
    fun clearViewCache() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    fun getView(i: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![i]
        // A null result is cached but treated as a miss, so the lookup repeats on every call for
        // an absent id.
        if (view == null) {
            view = findViewById(i) as? View
            viewCache!![i] = view
        }
        return view
    }
}
