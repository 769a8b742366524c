/*
 * Presents a full-screen popup with a close button and three shortcuts for the current level:
 * switching level, the collection, and the parents area. The companion's show builds and displays
 * it with a scale animation. onCreate refreshes the award tools cell and binds each shortcut, so
 * the popup dismisses first and the matching open function runs after. Each of those functions
 * logs an analytics event and then navigates, and each does nothing when the level info is null.
 */
package com.fenlarix.english.ui.library.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.FullScreenPopupView
import com.fenlarix.english.R
import com.fenlarix.english.ui.lesson.bean.LevelInfo
import com.fenlarix.english.ui.lesson.cell.AwardToolsCell
import app.analytics.AnalyticsTracker
import ui.touch.effect.ButtonEffects
import app.gift.ParentPageTracker
import app.gift.Router
import app.common2.AppRouter
import app.popup.animator.ScaleAnimator

class ToolboxDialog(context: Context, val levelInfo: LevelInfo?, val from: Int) :
    FullScreenPopupView(context) {
    companion object {
        /**
         * This value sets both the popup's animation time and the scale animator's duration, so
         * the two stay in step.
         */
        const val animationDuration = 300
        fun show(
            context: Context,
            info: LevelInfo?,
            from: Int,
        ) {
            // Touching outside does not close the popup, but the back key does.
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(true)
                .hasNavigationBar(false)
                .hasStatusBar(false)
                .hasShadowBg(true)
                .isViewMode(true)
                .animationDuration(animationDuration)
                .customAnimator(ScaleAnimator(animationDuration))
                .asCustom(
                    ToolboxDialog(
                        context,
                        info,
                        from
                    )
                ).show()
        }
    }

    private fun openCollection() {
        levelInfo?.let {
            AnalyticsTracker.trackEvent("Click my collection icon", hashMapOf<String, String>().apply {
                put("Level_Name", it.pointDesc ?: "")
            })
            // A missing package id falls back to 0L and a missing description to an empty string,
            // so the collection still opens for a partly filled level.
            AppRouter.openCollectionHouse(context, it.coursePackageId ?: 0L, it.pointDesc ?: "")
        }
    }

    private fun openLevelSwitch() {
        // Unlike the other shortcuts, this one also needs a non-null package id. Inside run, this
        // is that id, and it is passed on with the caller's from value.
        levelInfo?.coursePackageId?.run {
            AnalyticsTracker.trackEvent("Click level switch icon", hashMapOf<String, String>().apply {
                put("Level_Name", levelInfo?.pointDesc ?: "")
            })
            AppRouter.openCourseLevel(context, this, levelInfo?.pointDesc ?: "", from)

        }
    }

    private fun openParents() {
        levelInfo?.let {
            AnalyticsTracker.trackEvent("Click parents icon", hashMapOf<String, String>().apply {
                put("Level_Name", it.pointDesc ?: "")
            })
            // The entry source, marked as Parents with the level name, is saved before the web
            // route opens.
            ParentPageTracker.saveEnterParentsFrom(hashMapOf<String, String>().apply {
                put("Where to trigger", "Parents")
                put("Level_Name", it.pointDesc ?: "")
            })
            Router.openWeb("/app/main")
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_toolbox

    override fun onCreate() {
        super.onCreate()
        // Both calls act on the same award tools cell: its margins are adjusted, then its star
        // count is refreshed each time the popup is created.
        findViewById<AwardToolsCell>(R.id.cell_award_tools).fixMargin()
        findViewById<AwardToolsCell>(R.id.cell_award_tools).refreshStarCount()
        ButtonEffects.applyPressFeedback(findViewById<LinearLayout>(R.id.ll_level)) {
            // dismissWith runs the action once the dismissal finishes, so navigation starts only
            // after the popup has closed.
            dismissWith {
                openLevelSwitch()
            }
        }
        ButtonEffects.applyPressFeedback(findViewById<LinearLayout>(R.id.ll_awards)) {
            dismissWith {
                openCollection()
            }
        }
        ButtonEffects.applyPressFeedback(findViewById<LinearLayout>(R.id.ll_parent)) {
            dismissWith {
                openParents()
            }
        }
        ButtonEffects.applyPressFeedback(findViewById<ImageView>(R.id.iv_close)) {
            // The close button just dismisses, with no analytics event and no navigation.
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
    }
}
