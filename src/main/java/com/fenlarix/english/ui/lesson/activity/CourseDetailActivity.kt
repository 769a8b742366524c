/*
 * Shows one lesson's modules as a horizontal list, but only after checking that the lesson's
 * resource files are on disk. The lesson and package ids arrive as route extras. The detail is
 * either fetched through the view model or, when opened with course_from 2, taken from an
 * in-memory cache entry and re-posted to the same LiveData, so one observer handles both paths.
 * That observer fills the adapter, stores the detail under the "LessonDetailBean" key and updates
 * the award cell. It then either shows the content at once or first opens a download dialog.
 * Module taps, locked modules, downloads and back navigation are each reported to the analytics
 * tracker with the same course fields.
 */
package com.fenlarix.english.ui.lesson.activity

import android.content.res.Resources
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import app.analytics.AnalyticsTracker as EventTracker
import com.fenlarix.component.mvvm.BaseActivity
import app.network.model.ApiResponse
import app.analytics.AnalyticsLogger
import com.fenlarix.english.R
import app.common2.CacheFileHelper
import app.ui.loadstate.ResultConvertor as BaseConverter
import app.ui.loadstate.LoadController as BaseLoadService
import app.ui.loadstate.ReloadListener
import com.fenlarix.english.common.lib.screen.MyAdaptScreenUtils
import app.usercache.UserManager
import com.fenlarix.english.common.ui.cell.ToolbarCell
import app.gift.Router
import app.gift.ToastHelper
import app.result.BackResult
import app.lesson.course.award.CacheDirChecker
import com.fenlarix.english.lib.dialog.DownloadLessonDialog
import com.fenlarix.english.lib.event.LessonDetaiEventBean
import com.fenlarix.english.ui.lesson.adapter.CourseDetailAdapter
import com.fenlarix.english.ui.lesson.bean.CourseDetailBaseEntity
import com.fenlarix.english.ui.lesson.bean.LessonDetailBean
import com.fenlarix.english.ui.lesson.cell.CourseAwardCell
import com.fenlarix.english.ui.lesson.viewmodel.LessonDetailViewModel as CourseDetailViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.DebouncingUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/app/course/detail")
class CourseDetailActivity : BaseActivity() {

    override fun getLayoutResId(): Int {
        return R.layout.activity_course_detail
    }

    override fun registEventBus(): Boolean {
        return true
    }


    private lateinit var adapter: CourseDetailAdapter

    private lateinit var viewModel: CourseDetailViewModel
    private lateinit var mBaseLoadService: BaseLoadService
    /**
     * Set once the first non-empty detail arrives. onResume refreshes the award cell only after
     * that, because the cache key is empty before then.
     */
    private var isDataRefreshed = false

    /**
     * Route extra. A value of 0 here or in lessonId makes initView leave the page at once.
     */
    @Autowired(name = "package_id")
    @JvmField
    var packageId: Long = 0

    @Autowired(name = "lesson_id")
    @JvmField
    var lessonId: Long = 0

    /**
     * True only when initView exits on its own, so onBackPressed skips the back-to-homepage event
     * for that exit.
     */
    private var isInterrupt = false

    @Autowired(name = "weekName")
    @JvmField
    var weekName: String = ""

    @Autowired(name = "lesson_name")
    @JvmField
    var lessonName: String = ""

    @Autowired(name = "level_name")
    @JvmField
    var levelName: String = ""

    /**
     * Only the value 2 is checked: it makes initData try the cached detail before asking the
     * server, and any other value always requests.
     */
    @Autowired(name = "course_from")
    @JvmField
    var from: Int = 1


    override fun initData() {

        initView()
        initLoadService()
        statisEvent()

        if (from == 2) {
            // This entry is written by the detail observer in initListener and removed in
            // onDestroy.
            val lessonDetail = CacheMemoryStaticUtils.get("LessonDetailBean") as LessonDetailBean?

            if (ObjectUtils.isEmpty(lessonDetail)) {
                //刷新的数据为null，则也要请求服务器
                requestServer()
            } else {
                //获取缓存成功则不用调用请求数据

                val apiResponse = ApiResponse<LessonDetailBean>()
                // Wraps the cached bean in a success-shaped response so the detail observer treats
                // it exactly like a server reply. LiveData hands its latest value to an observer
                // even if that observer is registered after this post.
                apiResponse.code = 200
                apiResponse.data = lessonDetail
                viewModel.getLessonDetailData().postValue(apiResponse)

            }
        } else {
            requestServer()
        }

    }


    /**
     * Binds the load-state views to the container. A default reload repeats the server request,
     * while the empty-state button does nothing.
     */
    private fun initLoadService() {
        mBaseLoadService =
            BaseLoadService.register(findViewById<RelativeLayout>(R.id.container), object :
                ReloadListener() {

                override fun onReloadDefault(v: View) {
                    requestServer()
                }

                override fun onEmptyButtonReload(v: View) {

                }
            }, BaseConverter())

    }


    override fun initListener() {
        findViewById<ToolbarCell>(R.id.toolbarCell).setNavBackClickListener {
            onBackPressed()
        }



        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

                val current = DebouncingUtils.isValid(view)
                if (!current) {
//        非频繁操作可继续执行
                    return
//        频繁操作不再继续走下面的逻辑
                }
                // The cast holds because every adapter entry is a CourseDetailBaseEntity. Only
                // itemType 1 entries are modules; the placeholder at index 0 is not.
                val bean = this@CourseDetailActivity.adapter.data[position] as CourseDetailBaseEntity

                if (bean.itemType == 1) {
                    bean as LessonDetailBean.LessonInfoListBean
                    clickModuleEvent(
                        bean.modelId.toString(),
                        bean.modelName
                    )
                    // Subtracts 1 for the placeholder at adapter index 0, so the module index is
                    // passed on: a tap at adapter position 3 opens module index 2.
                    defaultClick(bean, position - 1)

                }
            }
        })

        viewModel.getLessonDetailData()
            .observe(this, Observer<ApiResponse<LessonDetailBean>> { response ->

                if (ObjectUtils.isEmpty(response.data)) {
                    // An empty payload, whether from the server or from an absent cache, goes to
                    // the load service so it shows the matching state, and the list is left
                    // untouched.
                    mBaseLoadService.showResult(response)
                    return@Observer
                }
                isDataRefreshed = true
                initAwardProgress(response.data)
                // The emptiness check above guarantees data is present here, so this !! cannot
                // throw.
                val data = response.data!!
                // The route values are written onto the bean before it is cached, so the cached
                // object carries them too.
                data.packageId = packageId
                data.weekName = weekName
                data.levelName = levelName
                //缓存课程详情数据
                CacheMemoryStaticUtils.put("LessonDetailBean", response.data)


                findViewById<ToolbarCell>(R.id.toolbarCell).setNavTitle(data.lessonName)
                // The list is rebuilt from scratch on each delivery, placeholder first and then
                // the modules. This is why every adapter position is one above its module index.
                adapter.data.clear()
                adapter.addData(LessonDetailBean.LessonInfoPlaceholder())
                adapter.addData(data.modelList)

                locationItem()

                // The lesson is shown directly only when the story URL has a cache flag, the
                // lesson directory exists and CacheDirChecker accepts it. If any one of these
                // fails, the download dialog opens.
                val index = CacheFileHelper.getLessonDir(lessonId)
                var res = CacheDirChecker.isValid(index);
                if (CacheFileHelper.hasCacheFlag(data.storyUrl) && FileUtils.isFileExists(
                        CacheFileHelper.getLessonDir(
                            lessonId
                        )
                    ) && res
                ) {
//                    有缓存
                    mBaseLoadService.showResult(response)
                    logEvent("Open module page")
                    isFirst = false
                } else {
                    logEvent("Download Course resources")
                    // Both ends use whole seconds, so the logged time is truncated: a start at
                    // 1000 s and an end at 1012 s logs 12.
                    val startTime = System.currentTimeMillis() / 1000
                    DownloadLessonDialog
                        .show(
                            this@CourseDetailActivity,
                            lessonId,
                            data.storyUrl,
                            data.lessonSize,
                            object : Utils.Consumer<BackResult> {
                                override fun accept(result: BackResult) {
                                    // On success, the same response goes to the load service, as
                                    // in the cached branch. Only SUCCESS and ON_BACK are handled;
                                    // any other result is ignored here.
                                    if (result === BackResult.SUCCESS) {
                                        val endTime = System.currentTimeMillis() / 1000
                                        downloadLogEvent(endTime - startTime)
                                        mBaseLoadService.showResult(response)
                                        logEvent("Open module page")
                                        isFirst = false
                                    } else if (result === BackResult.ON_BACK) {
                                        try {
                                            backToHomepageEvent("Download Course resources")
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                            })
                }
            })

        viewModel.getErrorData()
            .observe(this, Observer<ApiResponse<LessonDetailBean>> { response ->
                mBaseLoadService.showResult(response)
                // The server message is toasted in addition to being shown through the load
                // service.
                ToastHelper.showOtherToastFormat(response.message)
            })


    }

    /**
     * Cleared once the module content is first shown. From then on, every onResume logs another
     * module page open.
     */
    private var isFirst = true

    // Scrolls to the first module item whose isOk is 1
    private fun locationItem() {
        // Stays -1 when no module has isOk 1, and then nothing scrolls.
        var loop = -1
        run breaking@{
            adapter.data.forEachIndexed { index, any ->
                any as CourseDetailBaseEntity
                if (any.itemType == 1) {
                    if ((any as LessonDetailBean.LessonInfoListBean).isOk == 1) {
                        loop = index
                        return@breaking
                    }
                }
            }
        }
        if (loop >= 0) {
            if (loop > adapter.data.size - 1) {
                return
            }
            // Delayed by 500 ms. The target is one past the matched adapter index: a match at
            // index 2 scrolls to position 3.
            ThreadUtils.runOnUiThreadDelayed({
                findViewById<RecyclerView>(R.id.recy).smoothScrollToPosition(loop + 1)
            }, 500L)

        }

    }

    private fun defaultClick(
        lessonInfoListBean: LessonDetailBean.LessonInfoListBean,
        position: Int
    ) {
        // isOk 0 blocks the module. The toast and the lock event use the same string resource.
        if (lessonInfoListBean.isOk == 0) {
            //当前是锁定状态
            ToastHelper.showOtherToastRes(R.string.en_co_TG_389)
            lockLogEvent(
                lessonInfoListBean.modelId.toString(),
                lessonInfoListBean.modelName
            )
        } else {
            // position is the module index within modelList, not the adapter position.
            Router.openModule(lessonInfoListBean.fileType, position)
        }
    }


    /**
     * Every tracker event in this activity carries the Course_ID, Course_Name, Level_Name and
     * Week_Name fields taken from the route extras.
     */
    private fun logEvent(
        eventKey: String
    ) {
        try {
            val map = HashMap<String, String?>()
            map["Course_ID"] = lessonId.toString()
            map["Course_Name"] = lessonName
            map["Level_Name"] = levelName
            map["Week_Name"] = weekName
            EventTracker.track(eventKey, map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun downloadLogEvent(
        downloadTime: Long
    ) {
        try {
            val map = HashMap<String, String?>()
            // Seconds, computed by the download callback in initListener.
            map["download time"] = downloadTime.toString()
            map["Course_ID"] = lessonId.toString()
            map["Course_Name"] = lessonName
            map["Level_Name"] = levelName
            map["Week_Name"] = weekName
            EventTracker.track("Successful download", map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun lockLogEvent(
        moduleId: String,
        moduleName: String
    ) {
        val map = HashMap<String, String?>()
        // The logged toast text is the same resource that defaultClick shows.
        val s: String = StringUtils.getString(R.string.en_co_TG_389)
        map["Toast content"] = s
        map["Course_ID"] = lessonId.toString()
        map["Course_Name"] = lessonName
        map["Level_Name"] = levelName
        map["Week_Name"] = weekName
        map["Module_ID"] = moduleId
        map["Module_Name"] = moduleName
        EventTracker.track("Toast prompt", map)
    }

    private fun clickModuleEvent(
        moduleId: String,
        moduleName: String
    ) {
        try {
            val map = HashMap<String, String?>()
            map["Course_ID"] = lessonId.toString()
            map["Course_Name"] = lessonName
            map["Level_Name"] = levelName
            map["Week_Name"] = weekName
            map["Module_ID"] = moduleId
            map["Module_Name"] = moduleName
            EventTracker.track("Module Clicks", map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun backToHomepageEvent(
        from: String
    ) {
        val map = HashMap<String, String?>()
        // The value is "module page" for a back press on this screen and "Download Course
        // resources" when leaving the download dialog.
        map["From which interface to back"] = from
        map["Course_ID"] = lessonId.toString()
        map["Course_Name"] = lessonName
        map["Level_Name"] = levelName
        map["Week_Name"] = weekName
        EventTracker.track("Click Back to homepage", map)
    }


    private fun statisEvent() {
        try {
            // Skipped when lessonId is 0, the value left when the extra is missing.
            if (lessonId != 0L) {
                AnalyticsLogger.log("AEL_课程详情页_$lessonId")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Counts modules with isOk 2 and sends the total, the count, the reward toy URL (empty without
     * rewardInfo) and an all-done flag. For example, 5 modules with 3 counted gives (5, 3, url,
     * false), and 5 of 5 gives true. A null or empty module list leaves the award cell unchanged.
     */
    private fun initAwardProgress(lessonDetail: LessonDetailBean?) {
        lessonDetail?.modelList?.let {
            if (it.size > 0) {
                var index = 0
                it.forEach { model ->
                    if (model.isOk == 2) {
                        index += 1
                    }
                }
                val toysUrl = if (lessonDetail?.rewardInfo != null) lessonDetail?.rewardInfo!!.toysUrl else ""
                findViewById<CourseAwardCell>(R.id.award_cell).showAward(
                    it.size,
                    index,
                    toysUrl,
                    (index == (it.size))
                )
            }
        }
    }

    /**
     * Results arrive through getLessonDetailData or getErrorData, both observed in initListener.
     * The load service's default reload also runs this.
     */
    private fun requestServer() {
        val params: MutableMap<String?, Any?> = HashMap()
        params["lessonId"] = lessonId
        val userManager = UserManager.getInstance()
        params["userId"] = userManager.getUserId()
        params["packageId"] = packageId
        viewModel.requestLessonDetail(params)
        try {
            LogUtils.i("BaseInfo", "packageId=$packageId   lessonId =$lessonId")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initView() {
        adapter = CourseDetailAdapter()
        // Missing ids leave the page before the list is set up; the adapter exists already for
        // initListener. isInterrupt keeps this automatic exit from logging a back-to-homepage click.
        if (lessonId == 0L || packageId == 0L) {
            onBackPressedInterrupt()
            return
        }

        findViewById<RecyclerView>(R.id.recy).run {
            layoutManager = LinearLayoutManager(this@CourseDetailActivity, RecyclerView.HORIZONTAL, false)
            adapter = this@CourseDetailActivity.adapter
        }

    }

    override fun initViewModels() {
        viewModel = getViewModel(CourseDetailViewModel::class.java) as CourseDetailViewModel
        bindViewModels(viewModel)
    }

    override fun getResources(): Resources {
        // Every resource lookup in this activity passes through MyAdaptScreenUtils.adaptMin.
        return MyAdaptScreenUtils.adaptMin(super.getResources())
    }

    private fun onBackPressedInterrupt() {
        isInterrupt = true
        onBackPressed()
    }

    override fun onBackPressed() {
        if (!isInterrupt) {
            backToHomepageEvent("module page")
        }
        // Without CourseListActivity in the stack, this navigates to /app/course instead of
        // popping. That branch does not call super, so this method does not finish the activity
        // there.
        if (ActivityUtils.isActivityExistsInStack(CourseListActivity::class.java)) {
            super.onBackPressed()
        } else {
            Router.build("/app/course").navigation(this)
        }
    }


    override fun onDestroy() {
        // Clears the shared cache key, so a later from=2 open finds nothing unless a fetch has
        // stored a new detail, and then it requests the server.
        CacheMemoryStaticUtils.remove("LessonDetailBean")
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        updateStatusBar()
        if (isDataRefreshed) {
            // Re-reads the cached bean rather than the adapter data, so changes made to that
            // cached object while the user was away show up in the award cell.
            initAwardProgress(CacheMemoryStaticUtils.get("LessonDetailBean") as LessonDetailBean?)
        }
        if (!isFirst) {
            logEvent("Open module page")
        }

    }

    /**
     * Refreshes the module list when a lesson detail event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun notifyItem(
        bean: LessonDetaiEventBean?
    ) {
        // The event payload is unused; items are redrawn from the current adapter data without a
        // new request.
        adapter.notifyDataSetChanged()
    }
}
