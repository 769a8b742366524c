/*
 * Shows a title, scrollable content and a success or failure icon, with a custom label on its main
 * button. The button runs the optional callback and then dismisses. The close icon and back press
 * dismiss without the callback. Outside touches are ignored. The title is capped at 200pt wide,
 * and child views are fetched through the memoizing `getView`.
 */
package com.fenlarix.english.common.ui

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.fenlarix.english.common.R
import com.fenlarix.english.common.util.StrokeTextView
import com.blankj.utilcode.util.AdaptScreenUtils
import ui.touch.effect.ButtonEffects

/**
 * @Description: 提示信息
 */

class PromptDialog(
    context: Context,
    val title: String,
    val content: String,
    val buttonText: String,
    val success: Boolean,
    val callback: (() -> Unit)? = null,
) : FullScreenPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_prompt
    }

    companion object {
        fun show(context: Context, title: String, content: String, buttonText: String, success: Boolean, callback: (() -> Unit)?) {
            // Named arguments pass `callback` through; it may be null, in which case the button
            // only dismisses.
            val promptDialog = PromptDialog(context, title = title, content = content, buttonText = buttonText, success = success, callback = callback)
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(true)
                .hasNavigationBar(false)
                .hasStatusBar(false)
                .hasShadowBg(true)
                .isViewMode(true)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(promptDialog).show()
        }
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        (getView(R.id.tv_prompt_title) as StrokeTextView).applyStroke(4, R.color.white)
        (getView(R.id.tv_prompt_title) as StrokeTextView).text = title
        // UNSPECIFIED specs let the title report its natural unwrapped width, unconstrained by the
        // parent.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        (getView(R.id.tv_prompt_title) as StrokeTextView).measure(widthSpec, heightSpec)
        // Only titles wider than 200pt are capped. For example, a title measuring 260pt gets a
        // layout width of 200pt in px, while a 150pt title keeps its layout width.
        if ((getView(R.id.tv_prompt_title) as StrokeTextView).measuredWidth > AdaptScreenUtils.pt2Px(200f)) {
            (getView(R.id.tv_prompt_title) as StrokeTextView).layoutParams.width = AdaptScreenUtils.pt2Px(200f)
        }
        // `success` picks only the icon; title, content and button text are the same either way.
        if (success) {
            (getView(R.id.iv_prompt_logo) as ImageView).setImageResource(R.drawable.icon_prompt_success)
        } else {
            (getView(R.id.iv_prompt_logo) as ImageView).setImageResource(R.drawable.icon_prompt_failed)
        }
        (getView(R.id.tv_prompt_ok) as TextView).text = buttonText
        ButtonEffects.setDrawableImage(
            getView(R.id.iv_prompt_btn_bg) as ImageView,
            R.drawable.icon_prompt_btn,
            R.drawable.icon_prompt_btn_pressed,
            View.OnClickListener {
                // The callback runs before `dismiss()`, while the popup is still showing.
                callback?.invoke()
                dismiss()
            }
        )
        (getView(R.id.tv_prompt_content) as TextView).movementMethod =
            ScrollingMovementMethod.getInstance()
        (getView(R.id.tv_prompt_content) as TextView).text = content
        (getView(R.id.tv_prompt_content) as TextView).scrollIndicators

        // This path and back press skip the callback, so callers cannot tell a close from no
        // action.
        ButtonEffects.applyPressFeedback(getView(R.id.iv_prompt_close) as ImageView) {
            dismiss()
        }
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
        // A missing id caches null, which still counts as a miss, so `findViewById` is called
        // again next time.
        if (view == null) {
            view = findViewById(i) as? View
            viewCache!![i] = view
        }
        return view
    }
}
