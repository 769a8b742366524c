/*
 * Opens at route "/common/cloudclose" as a full-screen page showing a TranslationCloudCell. Its
 * lessonType and position come from the route's extras. Closing the cell sends those two values to
 * LearningTracker.dispatchCourseAction. The activity finishes only when the callback reports true.
 */
package com.fenlarix.english.ui.lesson.activity

import android.content.res.Resources
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenlarix.component.mvvm.BaseActivity
import com.fenlarix.english.R
import com.fenlarix.english.common.ui.cell.TranslationCloudCell
import app.common2.LearningTracker
import com.fenlarix.english.common.lib.screen.MyAdaptScreenUtils
import com.blankj.utilcode.util.BarUtils

@Route(path = "/common/cloudclose")
class CloudCloseActivity : BaseActivity() {
    @JvmField
    @Autowired(name = "lesson_type")
    var lessonType: Int = 0

    @JvmField
    @Autowired(name = "position")
    var position: Int = 0

    override fun initViewModels() {}

    /**
     * Both calls go through the view cache, so the second call reuses the view that the first one
     * found.
     */
    private fun initView() {
        (findCachedView(R.id.cloud_cell) as TranslationCloudCell).visibility = View.VISIBLE
        (findCachedView(R.id.cloud_cell) as TranslationCloudCell).setOnCloseListener {
            gotoLessonChapter()
        }
    }

    /**
     * If the callback gets false, the activity stays open and the cell's close listener can fire
     * again.
     */
    private fun gotoLessonChapter() {
        LearningTracker.dispatchCourseAction(lessonType, position) { res ->
            if (res) {
                finish()
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_cloud_close
    }

    override fun initData() {
        initView()
    }

    override fun initListener() {}
    /**
     * This is also called from onResume, so the status and navigation bars are hidden again each
     * time the screen returns to the foreground.
     */
    override fun statusBarSetting() {
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarVisibility(this, false)
        BarUtils.setNavBarVisibility(this, false)
    }

    /**
     * Every resource lookup of this activity goes through adaptMax, so sizes follow the adapted
     * screen metrics.
     */
    override fun getResources(): Resources? {
        return MyAdaptScreenUtils.adaptMax(super.getResources())
    }

    override fun onResume() {
        super.onResume()
        statusBarSetting()
    }

    private var viewCache: HashMap<Int?, View?>? = null
    /**
     * This works like the cell's cache: the first lookup of an id calls findViewById, and a null
     * result is looked up again on the next call.
     */
    fun findCachedView(id:Int):View? {
        if (viewCache == null){
            viewCache = hashMapOf()
        }
        var view = viewCache!![id]
        if (view == null){
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    fun clearViewCache() {
        viewCache?.clear()
    }
}
