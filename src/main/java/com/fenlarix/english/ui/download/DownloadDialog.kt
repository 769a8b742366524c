/*
 * Shows a full-screen popup that downloads one file into a cache directory chosen by type and
 * taskId, shows progress on a read-only seek bar, and reports the outcome through a Boolean
 * consumer. The companion show builds the popup with XPopup, and onCreate fills the toolbar, cover
 * and title, then starts the download once the FileDownloader service is bound. When the download
 * finishes, the URL is flagged as cached and a CloudCloseDialog leads to toNext. The overridden
 * dismiss reads that flag: if it is set, the popup closes after 200 ms; if not, the consumer gets
 * false and any started task is paused.
 */
package com.fenlarix.english.ui.download

import android.animation.ValueAnimator
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.model.FileDownloadStatus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.fenlarix.english.R
import com.fenlarix.english.common.ui.CloudCloseDialog
import com.fenlarix.english.common.ui.cell.ToolbarCell
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import app.common2.CacheFileHelper
import app.download.DownloadCallback
import app.download.DownloadTasks
import ui.touch.effect.ButtonEffects
import app.gift.ImageLoader
import app.gift.ToastHelper

/**
 * callBack receives true through toNext after the download completes, and false when the popup is
 * dismissed while the URL has no cache flag.
 */
class DownloadDialog(
    context: Context,
    val type: String,
    val taskId: Long,
    val name: String?,
    private val downloadUrl: String,
    val iconUrl: String?,
    val callBack: Utils.Consumer<Boolean>
) : FullScreenPopupView(context) {
    companion object {

        const val TYPE_GAME = "Game"

        fun show(
            context: Context, type: String, taskId: Long, name: String?, downloadUrl: String, iconUrl: String?,
            callback: Utils.Consumer<Boolean>
        ) {
            // Tapping outside cannot close the popup, but a back press can, and it goes through
            // the overridden dismiss.
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(true)
                .hasNavigationBar(false)
                .isViewMode(true)
                .hasShadowBg(false)

                .popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(DownloadDialog(context, type, taskId, name, downloadUrl, iconUrl, callback))
                .show()
        }

    }

    /**
     * Set in startDownload; it is both the path used for the status lookup and the download
     * target.
     */
    private var localSavePath: String? = null

    private fun initListener() {
        // Progress bar is display-only: swallow all touches
        findViewById<SeekBar>(R.id.seekBar).setOnTouchListener(object : View.OnTouchListener {

            // Returning true consumes every touch event, so the user cannot drag the bar.
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return true
            }
        })
    }

    private fun initView() {
        findViewById<ToolbarCell>(R.id.toolbar).applyDefaultStyle()
        findViewById<ToolbarCell>(R.id.toolbar).showBackButton()
        ButtonEffects.applyPressFeedback(
            findViewById<ToolbarCell>(R.id.toolbar).findViewById<View>(com.fenlarix.english.pay.R.id.iv_nav_back),
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    dismiss()
                }
            })
        ImageLoader.loadBlurredImageWithPlaceholder(
            context,
            iconUrl, findViewById<ImageView>(R.id.iv_course_cover),
            AdaptScreenUtils.pt2Px(19f),
            R.drawable.icon_loading_default
        )
        findViewById<TextView>(R.id.tv_course_title).text = name ?: ""

        startDownload()
    }

    /**
     * Stays -1 until a task is created, and dismiss only pauses a task when it has changed.
     */
    private var downloadId = -1


    private fun startDownload() {
        // On a blank URL no task is created, so downloadId stays -1 and the popup stays open.
        if (StringUtils.isTrimEmpty(downloadUrl)) {
            ToastHelper.showOtherToastFormat(StringUtils.getString(R.string.en_co_TG_387))
            return
        }
        localSavePath = CacheFileHelper.getCategoryDir(type, taskId)
        CacheFileHelper.saveCachePath(downloadUrl)
        val cacheId = CacheFileHelper.getCacheId(downloadUrl)
        // The runnable runs once the service is bound, and getStatus and task creation happen
        // inside it.
        FileDownloader.getImpl().bindService(object : Runnable {

            override fun run() {
                val status = FileDownloader.getImpl()
                    .getStatus(
                        cacheId, localSavePath
                    )
                var oldPro = 0
                // A paused task keeps its partial file and resumes from it; in any other state the
                // target path is passed to FileUtils.deleteAllInDir first and the bar animates toward 10 as a head
                // start.
                if (status == FileDownloadStatus.paused) {
                    oldPro = 0
                } else {
                    oldPro = 10
                    FileUtils.deleteAllInDir(localSavePath)
                }
                val oldProgress = oldPro

                // The animator runs from 0 to oldProgress over 1800 ms, and progress cancels it
                // once real progress passes oldProgress.
                val valueAnimator = ValueAnimator.ofInt(
                    0,
                    oldProgress
                )
                valueAnimator.duration = 1800

                valueAnimator.start()
                downloadId = DownloadTasks.createTaskWithFilename(
                    localSavePath,
                    downloadUrl,
                    object : DownloadCallback() {
                        override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                            // For 512 of 2048 bytes this gives 25.0, then 25. After a fresh start
                            // oldProgress is 10, so updates of 10 percent or less never reach the
                            // bar. A totalBytes of 0 yields NaN (toInt 0) or Infinity (toInt
                            // Int.MAX_VALUE).
                            val progress = soFarBytes.toFloat() / totalBytes * 100f
                            val p = progress.toInt()
                            if (p > oldProgress) {
                                if (valueAnimator.isRunning()) {
                                    valueAnimator.cancel()
                                }
                                findViewById<SeekBar>(R.id.seekBar).setProgress(p)
                            }
                        }

                        // Errors are only logged, so the popup stays open and the caller hears
                        // nothing until a dismiss reports false.
                        override fun error(task: BaseDownloadTask, e: Throwable) {
                            super.error(task, e)
                            e.printStackTrace()
                        }

                        override fun onDownloaded(task: BaseDownloadTask) {
                            // The flag is set before the follow-up dialog, so the later dismiss
                            // takes the delayed path and never reports false.
                            CacheFileHelper.markCacheFlag(downloadUrl)

                            CloudCloseDialog.show(
                                context,
                                object : Utils.Consumer<Boolean> {
                                    override fun accept(t: Boolean) {
                                        // The Boolean from the close dialog is ignored, and any
                                        // answer continues.
                                        toNext()
                                    }
                                })

                        }
                    }
                ).start()
                // This runs right after start() returns and stores the new task id under the URL.
                CacheFileHelper.saveCacheIdValue(downloadUrl, downloadId)

            }
        })

    }


    /**
     * accept(true) comes first, and the dismiss that follows finds the cache flag already set.
     */
    private fun toNext() {
        callBack.accept(true)
        dismiss()
    }

    override fun dismiss() {
        // The flag is read per URL, so a URL flagged earlier also closes with the delay, without
        // reporting false or pausing.
        if (CacheFileHelper.hasCacheFlag(downloadUrl)) {
            ThreadUtils.runOnUiThreadDelayed(object : Runnable {
                override fun run() {
                    // The qualified super calls the base dismiss from inside the Runnable instead
                    // of re-entering this override.
                    super@DownloadDialog.dismiss()
                }
            }, 200)
        } else {
            callBack.accept(false)
            if (downloadId != -1) {
                FileDownloader.getImpl().pause(downloadId)
            }

            super.dismiss()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // initView calls startDownload, so the seek bar's touch listener is attached after the
        // service bind has been requested.
        initView()
        initListener()
    }


    /**
     * This layout must contain the toolbar, seekBar, iv_course_cover and tv_course_title ids that
     * the findViewById calls look up.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_download
    }

}
