/*
 * Shows a lesson's cover and a progress bar while the lesson's resources are made ready, then
 * moves on to the lesson. The ids and names arrive as ARouter extras, and requestServer asks the
 * view model for the lesson detail. The detail observer either skips downloading when a complete
 * local cache is found, or binds the FileDownloader service with a DownloadStarter.
 * DownloadStarter decides whether to resume or restart, then starts a task whose
 * DownloadProgressListener drives the seek bar and calls toNext when the task completes. toNext
 * opens the lesson detail or the single module, and finish pauses any task still tracked in
 * downloadId.
 */
package com.fenlarix.english.ui.lesson.activity

import android.animation.ValueAnimator
import android.content.res.Resources
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.kingja.loadsir.core.LoadSir
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.model.FileDownloadStatus
import com.fenlarix.component.mvvm.BaseActivity
import com.fenlarix.english.R
import com.fenlarix.english.common.ui.cell.ToolbarCell
import com.fenlarix.english.ui.lesson.bean.LessonDetailBean
import com.fenlarix.english.ui.lesson.viewmodel.LessonDetailViewModel as CourseDetailViewModel
import app.common2.AppRouter
import app.common2.CacheFileHelper
import com.fenlarix.english.util.CurrentLevelHolder as LevelInfoStore
import app.download.DownloadCallback
import app.download.DownloadTasks
import com.fenlarix.english.common.lib.screen.MyAdaptScreenUtils
import app.gift.ImageLoader
import app.gift.Router
import app.lesson.course.award.CacheDirChecker
import app.ui.loadstate.LoadController as BaseLoadService
import app.ui.loadstate.ReloadListener
import app.ui.loadstate.callback.EmptyCallback
import app.ui.loadstate.callback.ErrorCallback
import app.ui.loadstate.callback.LoadingCallback
import app.ui.loadstate.callback.TimeoutCallback
import ui.touch.effect.ButtonEffects
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.ObjectUtils
import base.util.logging.AppManager
import app.analytics.AnalyticsTracker
import app.usercache.UserManager
import kotlinx.android.synthetic.main.activity_download_lesson.*

@Route(path = "/app/lesson/download")
class DownloadLessonActivity : BaseActivity() {

    // Injected from "package_id"; the detail observer copies it onto the received bean, and
    // toLessonDetail forwards it.
    @JvmField
    @Autowired(name = "package_id")
    var packageId: Long = 0
    @JvmField
    @Autowired(name = "lesson_id")
    var lessonId: Long = 0 //课程ID

    var lessonSavePath: String? = null

    private lateinit var viewModel: CourseDetailViewModel
    private lateinit var baseLoadService: BaseLoadService
    // Assigned only in the detail observer, before noNeedDownload or startDownload is called;
    // toNext is reached only through those paths, so it is set by then.
    private lateinit var lessonDetailBean: LessonDetailBean
    @JvmField
    @Autowired(name = "weekName")
    var weekName: String = ""
    @JvmField
    @Autowired(name = "lesson_name")
    var lessonName: String = ""
    @JvmField
    @Autowired(name = "level_name")
    var levelName: String = ""
    @JvmField
    @Autowired(name = "lesson_cover")
    var lessonCover: String = "" //课程封面地址

    var defaultProgress = 10
    var maxProgress = 100
    // Stays -1 until DownloadStarter.run stores the started task's id; finish pauses the task only
    // when it is not -1.
    var downloadId = -1
    // initView creates baseLoadService, which the reload listener and the detail observers use to
    // switch load states.
    override fun initData() {
        logEvent("Course Cover Display Waiting Page")
        initView()
        requestServer()
    }

    override fun getLayoutResId(): Int = R.layout.activity_download_lesson

    override fun initListener() {
        // 进度条只用于展示，屏蔽拖动
        findViewById<SeekBar>(R.id.seekBar).setOnTouchListener(ConsumeTouchListener)
        ButtonEffects.applyPressFeedback(toolbar.findViewById(R.id.iv_nav_back)) {
            backToHomepageEvent()
            finish()
        }
        // Empty data shows the empty state and stops. Otherwise route extras are copied onto the
        // bean, it is cached in memory, and the download-or-skip choice is made.
        viewModel.lessonDetailLiveData.observe(this, Observer {
            if (ObjectUtils.isEmpty(it.data)) {
                baseLoadService.showEmpty()
                return@Observer
            }
            baseLoadService.showSuccess2()
            // Inside apply the bean is the nearest receiver, so each left-hand name is the bean's
            // property, filled from the activity's injected field.
            it.data!!.apply {
                packageId = this@DownloadLessonActivity.packageId//需要把这个赋上值
                weekName = this@DownloadLessonActivity.weekName
                levelName = this@DownloadLessonActivity.levelName
            }
            lessonDetailBean = it.data!!

            //课程卡片相关内容显示
            findViewById<TextView>(R.id.tv_course_title).text = it.data?.lessonName

            // Kept in memory under "LessonDetailBean" before the download choice, so screens
            // opened later can read the detail by that key.
            CacheMemoryStaticUtils.put("LessonDetailBean", it.data)
            val lessonDirPath = CacheFileHelper.getLessonDir(lessonId)
            // The download is skipped only when all three hold: the cache flag for storyUrl is set
            // (markCacheFlag sets it only after a completed download), the lesson directory
            // exists, and it has a non-empty file.
            val hasCacheFile = CacheDirChecker.hasNonEmptyFile(lessonDirPath)
            // 本地已经有缓存文件了，不需要从网络上下载资源
            if (CacheFileHelper.hasCacheFlag(it.data?.storyUrl) && FileUtils.isFileExists(lessonDirPath) && hasCacheFile) {
                noNeedDownload()
            } else {
                // Compared as text, so only the exact string "0.0" counts as having nothing to
                // download; "0" would still start a download.
                if (("0.0" != it.data?.lessonSize)) {
                    startDownload(it.data?.storyUrl!!)
                } else {
                    noNeedDownload()
                }
            }
        })

        // Network errors show the error state; its reload button calls requestServer again.
        viewModel.errorLiveData.observe(this, Observer {
            //网络错误
            baseLoadService.showNetworkState()
        })
    }

    override fun initViewModels() {
        viewModel = ViewModelProvider(this)[CourseDetailViewModel::class.java]
        addViewModels(viewModel)
    }

    // The packageId sent here comes from the current level info, not from the route extra, and is
    // null when no level is stored.
    private fun requestServer() {
        val params = HashMap<String, Any?>()
        params["lessonId"] = lessonId
        params["userId"] = UserManager.getInstance().userId
        val levelInfo = LevelInfoStore.currentLevelInfo
        params["packageId"] = levelInfo?.coursePackageId
        viewModel.getLessonDetail(params)
    }

    private fun initView() {
        toolbar!!.applyDefaultStyle()
        toolbar!!.findViewById<ImageView>(R.id.iv_nav_back).setImageResource(R.drawable.icon_lesson_download_back)
        // Wraps rl_container with Loading as the default state, so loading shows until the
        // observer picks success or empty; both reload callbacks simply repeat the request.
        baseLoadService = BaseLoadService.wrapRegistered(LoadSir.Builder()
            .addCallback(LoadingCallback())
            .setDefaultCallback(LoadingCallback::class.java)
            .addCallback(EmptyCallback())
            .addCallback(ErrorCallback())
            .addCallback(TimeoutCallback())
            .build(), rl_container, object : ReloadListener() { //错误界面点击触发回调
            override fun onEmptyButtonReload(v: View) {
                requestServer()
            }

            override fun onReloadDefault(v: View) {
                requestServer()
            }
        })
        // The cover comes from the route extra, so it shows before the detail request returns,
        // with a placeholder until loaded.
        ImageLoader.loadImageWithoutTransform(this, lessonCover, findViewById(R.id.iv_course_cover), R.drawable.icon_map_default)
    }


    /*
     *返回首页点击埋点
     * */
    private fun backToHomepageEvent() {
        val map: MutableMap<String?, String?> = HashMap()
        map["From which interface to back"] = "Course Cover Display Waiting Page"
        map["Course_ID"] = lessonId.toString()
        map["Course_Name"] = lessonName
        map["Level_Name"] = levelName
        map["Week_Name"] = weekName
        AnalyticsTracker.trackEvent("Click Back to homepage", map)
    }

    /*
     *下载成功埋点
     * */
    private fun downloadLogEvent(downloadTime: Long) {
        try {
            val map: MutableMap<String?, String?> = HashMap()
            map["download time"] = downloadTime.toString() //下载时长
            map["Course_ID"] = lessonId.toString()
            map["Course_Name"] = lessonName
            map["Level_Name"] = levelName
            map["Week_Name"] = weekName
            AnalyticsTracker.trackEvent("Successful download", map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun logEvent(eventKey: String) {
        try {
            // Any exception from building or sending the event is caught and printed, so analytics
            // cannot interrupt the page flow.
            val map: MutableMap<String?, String?> = HashMap()
            map["Course_ID"] = lessonId.toString()
            map["Course_Name"] = lessonName
            map["Level_Name"] = levelName
            map["Week_Name"] = weekName
            AnalyticsTracker.trackEvent(eventKey, map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun noNeedDownload() {
        // Animates the seek bar from 0 to its max over 1000 ms. With a max of 100, the listener
        // calls toNext when the animated value reaches 100, at the end of the animation.
        val animator = ValueAnimator.ofInt(0, findViewById<SeekBar>(R.id.seekBar).max)
        animator.duration = 1000
        animator.addUpdateListener { valueAnimator ->
            val index = valueAnimator.animatedValue as Int
            findViewById<SeekBar>(R.id.seekBar).progress = index
            if (index == findViewById<SeekBar>(R.id.seekBar).max) {
                toNext()
            }
        }
        animator.start()
    }

    private fun startDownload(downloadUrl: String) {
        logEvent("Download Course resources")
        var lessonDirPath = CacheFileHelper.getLessonDir(lessonId)
        var initProgress = 0
        CacheFileHelper.saveCachePath(downloadUrl)
        // Seconds since the epoch; onDownloaded subtracts this, so "download time" is reported in
        // whole seconds.
        val downloadStartTime = System.currentTimeMillis() / 1000
        // This id lets DownloadStarter query the status of an earlier task for the same URL before
        // deciding to resume.
        var cacheId = CacheFileHelper.getCacheId(downloadUrl)

        // FileDownloader runs the DownloadStarter once its service is connected, so the status
        // query and task creation happen only after binding.
        FileDownloader.getImpl().bindService(DownloadStarter(cacheId , lessonDirPath , initProgress , downloadUrl , downloadStartTime))
    }


    // Returns when the activity is finishing, so late calls do not navigate. More than one module
    // goes to toLessonDetail, which finishes at once. Exactly one module opens directly. Either
    // way, and with zero modules, finish is also posted after 2000 ms.
    private fun toNext(){
        if (isFinishing)
            return
        if (!ObjectUtils.isEmpty(lessonDetailBean)) {
            if (lessonDetailBean.modelList.size > 1) {
                toLessonDetail()
            } else if (lessonDetailBean.modelList.size > 0) {
                // 只有一个模块时直接打开
                Router.openCloudClose(lessonDetailBean.modelList[0].fileType, 0)
            }
            ThreadUtils.runOnUiThreadDelayed(Runnable { finish() }, 2000)
        }
    }

    private fun toLessonDetail() {
        // Detaching both observers first stops later LiveData emissions from restarting the
        // download or navigation.
        viewModel.lessonDetailLiveData.removeObservers(this)
        viewModel.errorLiveData.removeObservers(this)
        AppRouter.openCourseDetail(this , packageId, weekName, lessonId, lessonName, levelName, 2)
        finish()
    }

    override fun statusBarSetting() {
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarVisibility(this, false)
        BarUtils.setNavBarVisibility(this, false)
    }


    // Pausing here leaves the task in the paused state, which DownloadStarter.run checks on the
    // next visit to keep partial files instead of clearing the directory.
    override fun finish() {
        AppManager.removeActivity(this)
        if (downloadId != -1) {
            FileDownloader.getImpl().pause(downloadId)
        }
        super.finish()
    }

    // Every resource lookup on this activity goes through MyAdaptScreenUtils.adaptMax.
    override fun getResources(): Resources {
        return MyAdaptScreenUtils.adaptMax(super.getResources())
    }

    // Bar visibility is reapplied on every resume because another screen may have changed it.
    override fun onResume() {
        super.onResume()
        statusBarSetting()
    }

    private object ConsumeTouchListener: View.OnTouchListener {
        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            return true
        }

    }

    // Runs once the downloader service is bound, and decides between resuming a paused task and a
    // fresh start. targetProgress becomes the threshold below which real progress is not shown.
    inner class DownloadStarter(
        private val cacheId: Int,
        private val lessonDirPath: String,
        private var targetProgress: Int,
        private val downloadUrl: String,
        private val startTime: Long
    ): Runnable {

        override fun run() {
            // A paused status for this id and directory means an earlier task was paused, for
            // example by finish, so its partial files are kept and the threshold is 0.
            if (FileDownloader.getImpl().getStatus(cacheId, lessonDirPath) == FileDownloadStatus.paused) {
                // 防止 数据文件被误删
                targetProgress = 0
            } else {
                targetProgress = 10 // 默认刻度
                // Any other status means a fresh download, so the lesson directory is passed to
                // FileUtils.deleteAllInDir before the task is created there.
                FileUtils.deleteAllInDir(lessonDirPath)
            }

            // Runs from 0 to targetProgress over 1800 ms; progress cancels it once the real rate
            // passes the threshold.
            val animator = ValueAnimator.ofInt(0, targetProgress)
            animator.duration = 1800

            animator.start()

            // Stored on the activity so finish can pause this task.
            downloadId = DownloadTasks.createTaskWithFilename(
                lessonDirPath,
                downloadUrl,
                DownloadProgressListener(animator))
                .start()

            // Saved under the URL so getCacheId returns this id on the next visit, for the
            // paused-status check.
            CacheFileHelper.saveCacheIdValue(downloadUrl, downloadId)
        }

        inner class DownloadProgressListener(
            private val animator: ValueAnimator
        ): DownloadCallback() {

            /**
             * Reports the elapsed seconds and sets the cache flag, so the next visit to this
             * lesson can skip the download, then moves on through toNext.
             */
            override fun onDownloaded(task: BaseDownloadTask) {
                val endTime = System.currentTimeMillis() / 1000
                downloadLogEvent(endTime - startTime)
                CacheFileHelper.markCacheFlag(downloadUrl)
                toNext()
            }

            /**
             * Only logs the error; the seek bar stays at its last value, and no retry or
             * navigation follows.
             */
            override fun error(task: BaseDownloadTask, e: Throwable) {
                super.error(task, e)
                e.printStackTrace()
            }

            override fun progress(task: BaseDownloadTask, soFar: Int, total: Int) {
                // Percentage of bytes received, truncated: 3,000,000 of 12,000,000 gives 25.
                val rate = (soFar.toFloat() / total * 100.0f).toInt()
                // For a fresh download the threshold is 10, so rates of 10 or less are not drawn.
                // For a resumed task it is 0, so any positive rate is drawn.
                if (rate > targetProgress){
                    if (animator.isRunning) {
                        animator.cancel()
                    }
                    findViewById<SeekBar>(R.id.seekBar).progress = rate
                }
            }
        }

    }

}
