/*
 * Shows a looping Lottie animation in the top-right of the course map as a tap target for the
 * library. A tap clears the shared firstLaunch flag, logs an event with the current level name
 * from CurrentLevelHolder (imported here as LibraryRepository), and opens the library menu.
 */
package com.fenlarix.english.ui.lesson.cell.course

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleObserver
import com.airbnb.lottie.LottieDrawable
import app.analytics.AnalyticsTracker
import app.gift.Router
import ui.touch.effect.applyPressFeedback
import com.fenlarix.english.util.CurrentLevelHolder as LibraryRepository
import com.fenlarix.english.R
import kotlinx.android.synthetic.main.cell_course_list_right_top.view.*

/**
 * 闯关地图的右上角的图标（课程书）
 */
class CourseListRightTopCell(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), LifecycleObserver {

    override fun onFinishInflate() {
        super.onFinishInflate()
        inflate(context, R.layout.cell_course_list_right_top, this)
        initView()
    }

    private fun initView() {
        // The second argument is Lottie's cache key for the composition parsed from this asset
        // stream.
        libraryView.setAnimation(context.assets.open("lottie/library.json"), "cache_library")
        // Together with INFINITE below, this restarts the animation from its first frame on every
        // loop, with no end.
        libraryView.repeatMode = LottieDrawable.RESTART
        libraryView.repeatCount = LottieDrawable.INFINITE
        libraryView.speed = 1.0f
        libraryView.scale = 1.0f
        libraryView.enableMergePathsForKitKatAndAbove(true)
        libraryView.playAnimation()
        libraryView.applyPressFeedback {
            click()
        }
    }

    fun showLibraryGuide() {
    }

    private fun click() {
        // firstLaunch lives in the companion object, so it is shared by all instances, and nothing
        // here sets it back to true.
        firstLaunch = false
        val info = hashMapOf<String, String>()
        // Falls back to an empty string when the holder has no current level.
        info["Level_Name"] = LibraryRepository.currentLevelInfo()?.pointDesc ?: ""
        AnalyticsTracker.trackEvent("Click the newlibrary icon", info)
        Router.openLibraryMenu()
    }

    companion object {
        // Cleared once the library icon has been clicked
        var firstLaunch = true
    }
}
