/*
 * Shows a replay panel that holds either a static logo or a local video, plus "again" and "next"
 * buttons whose clicks go to callbacks set by the host. setUrls picks the mode and records it in
 * isGrand. synCompletion, synPause and synPlay read isGrand, so they drive the player only when a
 * video path was given. onFinishInflate inflates the layout, sizes the views from the app screen
 * height and wires the buttons and the player's stop listener. It must therefore run before
 * setUrls or any sync call reaches the child views.
 */
package com.fenlarix.english.ui.lesson.cell

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.fenlarix.english.R
import app.gift.ViewLayoutUtils
import ui.touch.effect.ButtonEffects
import app.ui.callbacks.LifecycleCallbacks
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ColorUtils
import kotlinx.android.synthetic.main.cell_sing_reset_tool.view.*
import java.io.File

class SingResetToolCell : FrameLayout {

    /**
     * Starts as true, so sync calls reach the player even before setUrls has run. Only an empty or
     * null path sets it to false.
     */
    var isGrand = true
    /**
     * Each callback is optional and is skipped when unset. Consumer<Void> carries no value, so
     * each one is invoked with null.
     */
    private var callbackReset: Utils.Consumer<Void>? = null
    private var callbackNext: Utils.Consumer<Void>? = null
    private var callbackComplete: Utils.Consumer<Void>? = null

    fun setAutoCompleteCallback(c: Utils.Consumer<Void>) {
        callbackComplete = c
    }

    fun setNextCallback(c: Utils.Consumer<Void>) {
        callbackNext = c
    }

    fun setResetCallback(c: Utils.Consumer<Void>) {
        callbackReset = c
    }

    /**
     * A null or empty path shows only the logo and hides the video view. If mediaType is 0, the
     * logo is shown but the video view is left visible. Any exception is printed and swallowed,
     * which can leave the views only partly configured.
     */
    fun setUrls(u: String?, mediaType:Int) {
        try {
            if (u == null || TextUtils.isEmpty(u)) {
                isGrand = false
                resetVideoView.visibility = View.GONE
                resetImage.visibility = View.VISIBLE
                resetImage.setImageResource(R.drawable.sing_reset_logo)
                return
            }
            if (mediaType == 0) {
                resetImage.visibility = View.VISIBLE
                resetImage.setImageResource(R.drawable.sing_reset_logo)
            }
            isGrand = true
            resetVideoView.setShowType(-4)
            resetVideoView.setBackgroundColor(ColorUtils.getColor(R.color.black))
            resetVideoView.setChangeTransform(true)
            resetVideoView.playPosition = 2
            if (!resetVideoView.currentPlayer.isInPlayingState()) {
                resetVideoView.setUp(
                    "file://$u",
                    true,
                    File(PathUtils.getExternalAppCachePath()),
                    null,
                    ""
                )
                resetVideoView.startPlayLogic()
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Pauses the player and then resets its UI; the order is the same as in the stop listener.
     */
    fun synCompletion() {
        try {
            if (!isGrand) return
            resetVideoView.onVideoPause()
            resetVideoView.resetUi()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    fun synPause() {
        try {
            if (!isGrand) return
            resetVideoView.onVideoPause()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    fun synPlay(curr: Int) {
        try {
            if (!isGrand) return
            // The seek runs in every state. Only the two states below also get a start or resume
            // call; any other state is left as it is.
            resetVideoView.seekTo(curr.toLong())
            when (resetVideoView.currentPlayer.currentState) {
                // playback finished
                6 -> {
                    resetVideoView.startPlayLogic()
                }
                // paused
                5 -> {
                    resetVideoView.onVideoResume()
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The layout is inflated here rather than in the constructor, so the synthetic view
        // references are usable only after inflation.
        View.inflate(context, R.layout.cell_sing_reset_tool, this)

        // video area: width is 1.09 times its height
        val per1 = 2.63f
        // For a screen height of 2630 px, videoHeight is 1000 and the video area becomes 1090 by
        // 1000.
        val videoHeight = (ScreenUtils.getAppScreenHeight() / per1).toInt()
        ViewLayoutUtils.setViewSize( f_videoView,
                (videoHeight * 1.09f).toInt(), videoHeight)

        // buttons: width is 1.86 times their height
        val per2 = 4.67f
        // For a screen height of 934 px, buttonHeight is 200 and buttonWidth is 372. Each icon is
        // 934 / 12 = 77.8, which truncates to 77.
        val buttonHeight = (ScreenUtils.getAppScreenHeight() / per2).toInt()
        val buttonWidth = (buttonHeight * 1.86f).toInt()
        ViewLayoutUtils.setViewSize(reset_again, buttonWidth, buttonHeight)
        ViewLayoutUtils.setViewSize(reset_next, buttonWidth, buttonHeight)

        val per3 = 12f
        val iconSize = (ScreenUtils.getAppScreenHeight() / per3).toInt()
        ViewLayoutUtils.setViewSize(iv_reset_again, iconSize, iconSize)
        ViewLayoutUtils.setViewSize(iv_reset_next, iconSize, iconSize)

        ButtonEffects.applyPressFeedback(reset_again, View.OnClickListener {
            // The player is paused before startPlayLogic, and the host is notified after playback
            // is restarted.
            resetVideoView.onVideoPause()
            resetVideoView.startPlayLogic()
            callbackReset?.accept(null)
        })

        ButtonEffects.applyPressFeedback(reset_next, View.OnClickListener {
            callbackNext?.accept(null)
        })

        resetVideoView.setLaPlayerCustomListener(object : LifecycleCallbacks() {
            // resetUi runs only in video mode, but callbackComplete fires in either mode.
            override fun onStop() {
                if (isGrand) {
                    resetVideoView.resetUi()
                }
                callbackComplete?.accept(null)
            }
        })
    }
}
