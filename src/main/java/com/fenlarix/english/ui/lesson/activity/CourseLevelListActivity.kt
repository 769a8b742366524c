/*
 * Shows the course levels as a swipeable gallery, preselects the level that matches the user's
 * course package, and on the first tap records that choice and closes the screen. initData sets up
 * the banner and asks the view model for the list. initListener registers the load-state wrapper
 * and the observers. LevelListObserver then fills the toolbar title, the button text and the
 * adapter. A tap goes through updateSelectState, saves the level's showType, logs analytics, and
 * 500 ms later finishes and posts a LevelRecord on the general event bus.
 */
package com.fenlarix.english.ui.lesson.activity

import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenlarix.component.mvvm.BaseActivity
import com.fenlarix.english.R
import com.fenlarix.english.common.ui.cell.ToolbarCell
import com.fenlarix.english.ui.lesson.adapter.LevelBannerAdapter
import com.fenlarix.english.ui.lesson.bean.CourseLevel
import com.fenlarix.english.ui.lesson.bean.CourseLevelListResponse
import com.fenlarix.english.ui.lesson.viewmodel.CourseLevelListViewModel
import com.youth.banner.Banner
import app.analytics.AnalyticsLogger
import app.eventbus.AppEvents
import app.eventbus.EventBusUtils
import app.eventbus.LevelRecord
import app.display.DisplayScaler
import app.gift.GradientDrawableUtils
import app.gift.ToastHelper
import app.ui.loadstate.LoadController as BaseLoadService
import app.ui.loadstate.ReloadListener
import app.ui.loadstate.ResultConvertor as BaseConverter
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ThreadUtils
import app.analytics.AnalyticsTracker
import ui.touch.effect.ButtonEffects
import java.util.HashMap

@Route(path = "/app/course/level")
class CourseLevelListActivity : BaseActivity() {

    override fun getLayoutResId(): Int = R.layout.activity_course_level_list

    override fun initViewModels() {
    }

    override fun initData() {
        initView()
        requestServer()
    }

    override fun initListener() {
        // Assigned before the observers below are registered, because both observers call loadSir
        // and would fail on an uninitialized lateinit. The default reload asks the server again;
        // the empty-state button does nothing.
        loadSir = BaseLoadService.register(findViewById<RelativeLayout>(R.id.ll_course_level_container), object : ReloadListener() {
            override fun onReloadDefault(view: View?) {
                requestServer()
            }

            override fun onEmptyButtonReload(view: View?) {
            }

        }, BaseConverter())

        courseLevelListViewModel.getLevelListData().observe(this, LevelListObserver(this))
        courseLevelListViewModel.getLoadState().observe(this, Observer {
            loadSir.showWithConvertor(it)
            // Every load state also shows a toast with its message.
            ToastHelper.showOtherToastFormat(it.message)
        })
        // The start button only gets the orange press effect; its click handler does nothing.
        ButtonEffects.applyDefaultOrangeButton(findViewById<TextView>(R.id.tv_start_learn), NoOpClickListener)
        findViewById<ToolbarCell>(R.id.tool_cell).setNavBackClickListener(View.OnClickListener {
            AnalyticsLogger.logEvent2("AEL_Level_返回")
            onBackPressed()
        })
    }

    override fun getResources(): Resources? {
        // Every resource lookup goes through DisplayScaler.adaptMinSideDefault, so dimensions on
        // this screen use its scaling.
        return DisplayScaler.adaptMinSideDefault(super.getResources())
    }

    @JvmField
    @Autowired(name = "package_id")
    var packageId: Long = 0 //包ID

    @JvmField
    @Autowired(name = "from")
    var from: Int = 0

    private lateinit var loadSir: BaseLoadService
    /**
     * Index into the loaded level list; it stays 0 when no level matches packageId.
     */
    private var currentLevelPosition = 0 // 默认选中的level position
    @JvmField
    @Autowired(name = "level_name")
    var levelName: String = ""
    /**
     * Never reset, so only the first tap acts, including taps made during the 500 ms before the
     * activity finishes.
     */
    private var hasClicked = false
    private val courseLevelListViewModel: CourseLevelListViewModel by lazy { ViewModelProvider(this).get(CourseLevelListViewModel::class.java) }

    fun initView() {
        AnalyticsLogger.logEvent2("AEL_Level切换页")
        findViewById<TextView>(R.id.tv_start_learn).background = GradientDrawableUtils.createTwoToneRoundedDrawable(
            "#FFBD3B",
            "#FF8407",
            27.5f
        )
        findViewById<Banner<*,*>>(R.id.level_banner).addBannerLifecycleObserver(this)
        findViewById<Banner<*,*>>(R.id.level_banner).isAutoLoop(false)//设置不自动轮播
        //设置中间是轮播类型，左右是叠加。
        findViewById<Banner<*,*>>(R.id.level_banner).setBannerGalleryEffect(200, 15, 0.9f)
    }

    override fun onBackPressed() {
        backToHomepageEvent()
        super.onBackPressed()
    }

    private fun backToHomepageEvent() {
        try {
            val properties: MutableMap<String, String> = HashMap()
            properties["From which interface to back"] = "Choose a course page"
            // Before the list has loaded there is no adapter data at this position. The catch
            // keeps back navigation working and skips the event.
            val banner =
                findViewById<Banner<CourseLevel, LevelBannerAdapter>>(R.id.level_banner).adapter.getData(
                    currentLevelPosition
                ) as CourseLevel
            properties["Level_Name"] = banner.name
            AnalyticsTracker.trackEvent("Click Back to homepage", properties)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs levelName from the route extras, not a level from the response.
        logEvent("Enter level switch page", levelName)
    }


    private fun logEvent(eventName: String, name: String) {
        val properties: MutableMap<String, String> = HashMap()
        properties["Level_Name"] = name
        AnalyticsTracker.trackEvent(eventName, properties)

    }

    /**
     * 对比课程包的id,确定默认选中哪个Level
     */
    fun findCurrentPosition(levels: MutableList<CourseLevel>) {
        // The last match wins and earlier matches are overwritten. For example, with packageId 7
        // and package ids [3, 7, 7] the position becomes 2. With no match the previous value
        // stays.
        levels.forEachIndexed { index, courseLevel ->
            if (courseLevel.coursePackageId == packageId) currentLevelPosition = index
        }
    }

    fun requestServer() {
        courseLevelListViewModel.requestLevelList()
    }

    fun updateSelectState(position: Int) {
        val levelBannerAdapter =
            findViewById<Banner<CourseLevel, LevelBannerAdapter>>(R.id.level_banner).adapter as LevelBannerAdapter
        // The adapter gets both the new and the old position so it can update each; only then is
        // the stored position replaced.
        levelBannerAdapter.updateSelected(position, currentLevelPosition)
        currentLevelPosition = position
    }

    class LevelListObserver(val activity: CourseLevelListActivity) : Observer<CourseLevelListResponse> {
        override fun onChanged(response: CourseLevelListResponse?) {
            // A null response or an empty level list shows the empty state instead of the banner.
            if (response == null || CollectionUtils.isEmpty(response.levelList)) {
                activity.loadSir.showEmpty()
            } else {
                // Set before findCurrentPosition and before the adapter is built, so both use the
                // server's package id.
                activity.packageId = response.userCoursePackageId
                activity.loadSir.showSuccess2()
                activity.findCurrentPosition(response.levelList)
                activity.findViewById<ToolbarCell>(R.id.tool_cell).setNavTitle(response.title)
                activity.findViewById<TextView>(R.id.tv_start_learn).text = response.btn

                val adapter = LevelBannerAdapter(activity, response.levelList, activity.packageId, response.nowLevelDesc) { position ->
                    if (activity.hasClicked) return@LevelBannerAdapter
                    activity.hasClicked = true
                    activity.updateSelectState(position)
                    activity.findViewById<Banner<*,*>>(R.id.level_banner).setCurrentItem(position)
                    // updateSelectState has just set currentLevelPosition to the tapped position,
                    // so this reads the tapped level.
                    val level = activity.findViewById<Banner<CourseLevel, LevelBannerAdapter>>(R.id.level_banner).adapter
                        .getData(activity.currentLevelPosition) as CourseLevel
                    // Saves the chosen level's showType under key_main_show_type in the
                    // sp_clear_cache store.
                    SPUtils.getInstance("sp_clear_cache").put("key_main_show_type", level.showType)
                    AnalyticsLogger.logEvent2(
                        if (!TextUtils.isEmpty(level.name))
                            "AEL_切换Level_" + level.name.replace(" ", "")
                        else "AEL_切换Level"
                    )
                    activity.logEvent("Click level switch card", level.pointName)
                    // Finishing and posting run 500 ms later on the UI thread. The LevelRecord
                    // carries the tapped level's package id, name and pointName, plus the from
                    // extra.
                    ThreadUtils.runOnUiThreadDelayed({
                        activity.finish()
                        EventBusUtils.get(AppEvents.generalEvents).post(
                            LevelRecord(
                                level.coursePackageId,
                                level.name,
                                level.pointName,
                                activity.from
                            )
                        )
                    }, 500)


                }
                activity.findViewById<Banner<CourseLevel, LevelBannerAdapter>>(R.id.level_banner).setAdapter(adapter)//更新布局
                // Jumps to the preselected level without a scroll animation.
                activity.findViewById<Banner<*,*>>(R.id.level_banner).setCurrentItem(activity.currentLevelPosition,false)
            }

        }

    }



    /**
     * Used as the start button's click listener so the button effect can be applied without any
     * click action.
     */
    private object NoOpClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
        }
    }

}
