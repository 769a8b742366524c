/*
 * Full-screen popup offering to open the download screen for a finished lesson, built from an
 * Event passed in as lessonDownloadParam. initView loads the cover image from the Event's
 * description field and the title from its category field. It then wires the close icon and the
 * action button, and both dismiss the popup after 500 ms. The action button first routes to the
 * lesson download screen with the same Event.
 */
package com.fenlarix.english.ui.lesson.dialog

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.fenlarix.english.R
import app.model.Event as LessonDownloadParam
import app.gift.ImageLoader
import ui.touch.effect.ButtonEffects
import com.fenlarix.english.common.ui.cell.AelButtonCell as AelButtonCell2
import app.common2.AppRouter

class LessonFinishedOpenDialog(context: Context,val lessonDownloadParam:LessonDownloadParam):FullScreenPopupView(context){
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_lesson_finished_open
    }

    private fun initView() {
        // The cover address is read from description, and icon_map_default is passed along as the
        // drawable for the image call.
        ImageLoader.loadImageWithoutTransform(
            context,
            lessonDownloadParam.description,
            findViewById<ImageView>(R.id.iv_course_cover),
            R.drawable.icon_map_default
        )
        findViewById<TextView>(R.id.tv_course_title).text=lessonDownloadParam.category
        ButtonEffects.applyPressFeedback(findViewById<ImageView>(R.id.iv_close)){
            // Closes after 500 ms without routing anywhere.
            delayDismiss(500)
        }
        ButtonEffects.applyPressFeedback(findViewById<AelButtonCell2>(R.id.ael_btn_cell)){
            // Routing runs before the delayed dismiss, so the download screen is opened while this
            // popup is still showing.
            AppRouter.openLessonDownload(context,lessonDownloadParam)
            delayDismiss(500)
        }
        findViewById<AelButtonCell2>(R.id.ael_btn_cell).setText(
           StringUtils.getString(R.string.en_co_TG_536))
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }
    companion object{
        fun show(context: Context,lessonDownloadParam:LessonDownloadParam){
            // Unlike the other two dialogs here, a back press closes this one. Outside taps do
            // not, and it appears with no animation over a translucent dark shadow.
            XPopup.Builder(context).dismissOnTouchOutside(false)
                .dismissOnBackPressed(true)
                .hasNavigationBar(false).hasStatusBar(false)
                .hasShadowBg(true)
                .shadowBgColor(Color.parseColor("#B3000000")).isViewMode(true)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(LessonFinishedOpenDialog(context,lessonDownloadParam)).show()
        }
    }
}
