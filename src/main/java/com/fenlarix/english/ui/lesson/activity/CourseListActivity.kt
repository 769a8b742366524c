/*
 * initData wires the cells and starts the first load, and initListener routes the results. A reply
 * with courses binds the corner cells, the centre tools and the content cell and reports success
 * to the load service. A reply without courses reports empty, and an error reports error. Each
 * load resets the view model and calls listV10 for a package, by default the current level's.
 * Loads also come from the load service's retry, a level-switch event and a progress event.
 */
package com.fenlarix.english.ui.lesson.activity

import android.content.res.Resources
import androidx.lifecycle.Observer
import app.eventbus.AppEvents
import app.eventbus.EventBusUtils
import app.result2.LoadResult
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenlarix.component.mvvm.BaseActivity
import com.fenlarix.english.R
import com.fenlarix.english.common.lib.screen.MyAdaptScreenUtils
import com.fenlarix.english.common.ui.cell.TranslationCloudCell
import com.fenlarix.english.lib.dialog.CollectionHouseAnimationDialog
import com.fenlarix.english.ui.expand.cell.SnackToolsCell
import com.fenlarix.english.ui.lesson.bean.CourseListRequest
import com.fenlarix.english.ui.lesson.bean.LevelInfo
import com.fenlarix.english.ui.lesson.cell.course.CourseListContentCell
import com.fenlarix.english.ui.lesson.cell.course.CourseListLeftBottomCell
import com.fenlarix.english.ui.lesson.cell.course.CourseListLeftTopCell
import com.fenlarix.english.ui.lesson.cell.course.CourseListRightBottomCell
import com.fenlarix.english.ui.lesson.viewmodel.CourseListViewModel
import com.fenlarix.english.util.CurrentLevelHolder

/**
 * The course map ("little train") of the current level: loads the level's weeks of lessons and
 * shows them in the content cell, whose carriages open a lesson; in its corners the level's head
 * (its toolbox), the library, the stars (the collection) and the parents' icon, and at its top the
 * banner that the list brings; a level chosen
 * on the level-switch page replaces the map's level. With show_cloud the clouds part on entry.
 */
@Route(path = "/app/course")
class CourseListActivity : BaseActivity() {

    @JvmField
    @Autowired(name = "show_cloud")
    var showCloud = false

    /**
     * Set in initViewModels; initData and initListener both use it, so that call must come first.
     */
    private lateinit var viewModel: CourseListViewModel

    override fun getLayoutResId(): Int {
        return R.layout.activity_course_list
    }

    override fun initViewModels() {
        viewModel = getViewModel(CourseListViewModel::class.java) as CourseListViewModel
        bindViewModels(viewModel)
    }

    override fun initData() {
        // The content cell follows this page's lifecycle.
        lifecycle.addObserver(findViewById<CourseListContentCell>(R.id.cell_content))
        // The callback asks the top-left cell each time it is called, so it returns whatever the
        // last bind left there, or the cell's value before any bind.
        findViewById<CourseListRightBottomCell>(R.id.cell_right_bottom).setCellCallBack(object : CourseListRightBottomCell.CallBack {
            override fun getLevelInfo(): LevelInfo? = findViewById<CourseListLeftTopCell>(R.id.cell_left_top).levelInfo
        })
        findViewById<CourseListLeftBottomCell>(R.id.cell_left_bottom).setCellCallBack(object : CourseListLeftBottomCell.LevelInfoProvider {
            override fun getLevelInfo(): LevelInfo? = findViewById<CourseListLeftTopCell>(R.id.cell_left_top).levelInfo
        })
        if (showCloud) {
            findViewById<TranslationCloudCell>(R.id.cloud_cell).show()
        }
        // The load service's retry calls requestData with the default package.
        viewModel.initLoadService(findViewById(R.id.cell_content)) { requestData() }
        requestData()
    }

    override fun initListener() {
        viewModel.listV9Success.observe(this, Observer { response ->
            val data = response?.data
            // isNullOrEmpty is true for a null response, null data or an empty course list, which
            // is why data!! below cannot fail.
            if (data?.courseList.isNullOrEmpty()) {
                viewModel.postUI(LoadResult.EMPTY)
                return@Observer
            }
            findViewById<CourseListLeftTopCell>(R.id.cell_left_top).bindData(data!!.levelInfo, data.vipStatus)
            findViewById<CourseListLeftBottomCell>(R.id.cell_left_bottom).updateStar()
            findViewById<SnackToolsCell>(R.id.cell_center_top).bindData()
            viewModel.postUI(LoadResult.SUCCESS)
            findViewById<CourseListContentCell>(R.id.cell_content).bindData(data)
        })
        viewModel.listV9Error.observe(this, Observer {
            viewModel.postUI(LoadResult.ERROR)
        })
        // A level chosen on the level-switch page: the map shows that level's weeks.
        EventBusUtils.observeChannel(AppEvents.generalEvents).observe(this, Observer { level ->
            requestData(level.levelId)
        })
        // A lesson's progress was saved: the map shows it, and a lesson that gave a reward brings its
        // toy to the collection house.
        EventBusUtils.observeChannel(AppEvents.courseSpeedEvents).observe(this, Observer { event ->
            requestData()
            // The reload starts before the dialog opens, and the animation doesn't wait for it.
            if (event.showCollectionAnimation) {
                CollectionHouseAnimationDialog.show(this, event.showCollectionHouseURL, null)
            }
        })
    }

    /**
     * The default is the current level's coursePackageId, or 0 when there is no current level; a
     * level event passes its own id instead.
     */
    private fun requestData(packageId: Long = CurrentLevelHolder.getLevelInfo()?.coursePackageId ?: 0) {
        // Runs before every listV10 call, whether it is the first load, a retry or an event
        // reload.
        viewModel.reset()
        val request = CourseListRequest()
        request.packageId = packageId
        viewModel.listV10(request)
    }

    override fun getResources(): Resources {
        // Every resource lookup of this page goes through MyAdaptScreenUtils.adaptMin.
        return MyAdaptScreenUtils.adaptMin(super.getResources())
    }
}
