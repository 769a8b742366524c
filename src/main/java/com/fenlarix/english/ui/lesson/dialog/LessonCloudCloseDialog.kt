/*
 * Full-screen popup that shows a TranslationCloudCell and, when the cell's l callback fires,
 * passes the course action to LearningTracker. initView makes the cell visible and registers that
 * callback. The callback calls o() on the cell and then gotoLessonChapter, which reports to the
 * caller through callback.
 */
package com.fenlarix.english.ui.lesson.dialog

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.Utils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.FullScreenPopupView
import com.fenlarix.english.R
import com.fenlarix.english.common.ui.cell.TranslationCloudCell
import app.common2.LearningTracker

class LessonCloudCloseDialog(context: Context, var fileType:Int, val position:Int,
                             val callback: Utils.Consumer<Boolean>?) : FullScreenPopupView(context){

    override fun getImplLayoutId(): Int {
       return R.layout.activity_cloud_close
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }


    /**
     * The Boolean given to the inner consumer is ignored, null included. callback receives true
     * each time dispatchCourseAction invokes the consumer, and nothing happens when callback is
     * null.
     */
    private fun gotoLessonChapter(){
        LearningTracker.dispatchCourseAction(fileType,
            position,object:Utils.Consumer<Boolean?>{
                override fun accept(t: Boolean?) {
                    callback?.accept(true)
                }
            })
    }

    private fun initView() {
        // cloud_cell is looked up both as FrameLayout and as TranslationCloudCell, so the view in
        // the layout must be of both types.
        findViewById<FrameLayout>(R.id.cloud_cell).visibility = View.VISIBLE
        findViewById<TranslationCloudCell>(R.id.cloud_cell).l {
           findViewById<TranslationCloudCell>(R.id.cloud_cell).o()
            gotoLessonChapter()
        }

    }

    companion object{
        fun show( context: Context, fileType:Int, position:Int,callback:Utils.Consumer<Boolean>?) {
            // Neither back presses nor outside taps close this popup, and no shadow or blur is
            // drawn behind it.
            XPopup.Builder(context).moveUpToKeyboard(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .hasShadowBg(false)
                .hasBlurBg(false)
                .hasNavigationBar(false)
                .isViewMode(true)
                .asCustom(
                    LessonCloudCloseDialog(
                        context,
                        fileType,
                        position,
                        callback
                    )
                ).show()
        }
    }
}
