/*
 * Decides from the wrapped piece bean whether an award event or dialog runs. playFinishCourse
 * posts a CourseSpeedEvent built from the cached lesson detail. showAwardDialog picks a dialog by
 * award type and shows it through XPopup. Whenever no dialog is shown, the consumer is called at
 * once with null so the caller can go on; otherwise the consumer is handed to the dialog.
 */
package app.lesson.course.award

import androidx.fragment.app.FragmentActivity
import app.eventbus.AppEvents
import app.eventbus.EventBusUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.fenlarix.english.common.eventbus.CourseSpeedEvent
import com.fenlarix.english.ui.lesson.bean.CourseAwardEffectCompletionBean
import com.fenlarix.english.ui.lesson.bean.CourseAwardEffectPieceBean
import com.fenlarix.english.ui.lesson.bean.LessonDetailBean
import com.fenlarix.english.ui.lesson.dialog.CourseAward2Dialog
import com.fenlarix.english.ui.lesson.dialog.CourseAward3Dialog
import com.fenlarix.english.ui.lesson.dialog.CourseAward4Dialog
import com.fenlarix.english.ui.lesson.dialog.CourseAward5Dialog
import com.fenlarix.english.ui.lesson.dialog.CourseAwardBaseDialog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ColorUtils

/**
 *    Desc:     奖励播放逻辑拦截，根据当前条件判断是否可进行动画展示
 */
class CourseAwardPresenter {

    var pieceBean: CourseAwardEffectPieceBean? = null
    var completionBean: CourseAwardEffectCompletionBean? = null

    /**
     * Each constructor fills only its own bean and the other stays null. So for a presenter built
     * from a completion bean, playFinishCourse does nothing and showAwardDialog only calls the
     * consumer.
     */
    constructor(pieceBean: CourseAwardEffectPieceBean?) {
        this.pieceBean = pieceBean
    }

    constructor(completionBean: CourseAwardEffectCompletionBean?) {
        this.completionBean = completionBean
    }

    companion object {
        fun fromPieceBean(pieceBean: CourseAwardEffectPieceBean?): CourseAwardPresenter {
            return CourseAwardPresenter(pieceBean)
        }

        fun fromCompletionBean(completionBean: CourseAwardEffectCompletionBean?): CourseAwardPresenter {
            return CourseAwardPresenter(completionBean)
        }
    }

    /**
     * Acts only when pieceBean asks for animation and a LessonDetailBean is cached under that key;
     * otherwise nothing is posted.
     */
    fun playFinishCourse() {
        LogUtils.e("finishCourse", "1")
        if (null != pieceBean && pieceBean!!.awardAnimation) {
            LogUtils.e("finishCourse", "2")
            val lessonDetailBean = CacheMemoryStaticUtils.get("LessonDetailBean") as LessonDetailBean?
            if (null != lessonDetailBean) {
                LogUtils.e("finishCourse", "3")
                EventBusUtils.observeChannel(AppEvents.courseSpeedEvents).post(CourseSpeedEvent().apply {
                    showCollectionHouseURL = lessonDetailBean.rewardInfo?.toysUrl
                    // The collection animation flag is true exactly when rewardInfo is present,
                    // which is the same condition that supplies the house URL above.
                    showCollectionAnimation = lessonDetailBean.rewardInfo != null
                    activityBanner = lessonDetailBean.finishLessonBanner
                })
            }
        }
    }

    fun showAwardDialog(consumer: Utils.Consumer<Void?>) {
        if (null == pieceBean) {
            consumer.accept(null)
            return
        }
        val awardType = pieceBean!!.awardType
        // Type 0, like any type outside 2–5 below, means no dialog is shown.
        if (awardType == 0) {
            consumer.accept(null)
            return
        }

        try {
            val awardWhich = pieceBean!!.awardWhich
            val playAnimate = pieceBean!!.awardAnimation
            // A top activity that is null or not a FragmentActivity throws here, and the catch
            // turns that into a null callback.
            val activity = ActivityUtils.getTopActivity() as FragmentActivity
            var dialog: CourseAwardBaseDialog
            when (awardType) {
                2 -> dialog = CourseAward2Dialog(activity, awardWhich, playAnimate, consumer)
                3 -> dialog = CourseAward3Dialog(activity, awardWhich, playAnimate, consumer)
                4 -> dialog = CourseAward4Dialog(activity, awardWhich, playAnimate, consumer)
                5 -> dialog = CourseAward5Dialog(activity, awardWhich, playAnimate, consumer)
                else -> {
                    consumer.accept(null)
                    return
                }
            }

            // The back key and outside touches cannot dismiss the popup, so closing it is left to
            // the dialog.
            val builder = XPopup.Builder(activity).moveUpToKeyboard(false)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false).hasShadowBg(true)
                    .hasStatusBar(false).hasNavigationBar(false).isViewMode(true)
                    .shadowBgColor(ColorUtils.string2Int("#D9272727"))
                    .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)

            builder.asCustom(dialog).show()
        }catch (e:Exception){
            e.printStackTrace()
            consumer.accept(null)
        }
    }
}
