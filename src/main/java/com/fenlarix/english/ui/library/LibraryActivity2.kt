/*
 * Shows a horizontally scrolling list of library catalogue categories and keeps it in step with
 * the user's level, login and payments. initData sets up the views and wraps the content in a
 * load-state controller, then calls requestData. requestData asks LibraryCatalogueViewModel for
 * the catalogue of packageId. CatalogueObserver renders each result or shows the empty state, and
 * any error value shows the network state. Payment, subscription, login and level event observers
 * change packageId or pointName and reload through the same requestData path.
 * libraryCatalogueViewModel is lateinit, so initViewModels must run before initData and
 * initListener use it.
 */
package com.fenlarix.english.ui.library

import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.kingja.loadsir.core.Transport
import com.fenlarix.component.mvvm.BaseActivity
import com.fenlarix.english.R
import com.fenlarix.english.common.lib.audio.player.AppBackgroundAudioPlayer
import com.fenlarix.english.login.config.event.LoginEvent
import com.fenlarix.english.common.lib.event.PaymentSubsEvent
import com.fenlarix.english.common.ui.LibraryPromptDialog
import com.fenlarix.english.common.ui.bean.PushData
import com.fenlarix.english.common.ui.cell.ToolbarCell
import com.fenlarix.english.common.ui.cell.TranslationCloudCell
import com.fenlarix.english.common.util.StrokeTextView
import com.fenlarix.english.ui.lesson.cell.AwardToolsCell
import com.fenlarix.english.ui.lesson.cell.LibraryAvatarCell
import com.fenlarix.english.ui.library.adapter.LibraryCatalogueAdapter
import com.fenlarix.english.ui.library.bean.Catalogue
import com.fenlarix.english.ui.library.bean.LibraryCatalogueBean
import com.fenlarix.english.ui.library.viewmodel.LibraryCatalogueViewModel
import com.fenlarix.english.common.lib.view.SmartRefreshHorizontal
import app.analytics.AnalyticsTracker
import app.common2.AppRouter
import com.fenlarix.english.util.CurrentLevelHolder as LevelInfoProvider
import com.fenlarix.english.common.lib.screen.MyAdaptScreenUtils
import app.eventbus.AppEvents
import app.eventbus.EventBusUtils
import app.eventbus.LevelRecord
import app.gift.PayResultPrompt
import app.gift.Router
import app.gift.ToastHelper
import app.ui.loadstate.LoadController as BaseLoadService
import app.ui.loadstate.ReloadListener
import app.ui.loadstate.callback.EmptyCallback
import app.ui.loadstate.callback.ErrorCallback
import app.ui.loadstate.callback.TimeoutCallback
import com.toolkit.android.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils as AppInstallChecker
import com.blankj.utilcode.util.CollectionUtils as ArrayUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils as CacheUtils
import com.blankj.utilcode.util.ObjectUtils as DataUtils
import app.ui.password.DensityUtils
import lib.tools.core.util.ResourceUtils
import base.util.logging.AppManager
import ui.touch.effect.ButtonEffects
import kotlin.jvm.JvmField

@Route(path = "/app/libraryMenu")
class LibraryActivity2 : BaseActivity() {
    /**
     * Time of the last back press that showed the exit toast. Starting at 0 means the first press
     * always shows the toast.
     */
    private var mExitTime: Long = 0

    /**
     * When true, the cloud cell is shown at start. Once the cloud's finish listener fires, the
     * cell is hidden, this flag is cleared and the prompt dialog opens.
     */
    @JvmField
    @Autowired(name = "show_cloud")
    var showCloud = false

    private lateinit var baseLoadService: BaseLoadService
    private lateinit var libraryCatalogueViewModel: LibraryCatalogueViewModel

    /**
     * Passed unchanged to loadCatalogue and may be null. A login event resets it to null and a
     * level event sets it to the level's id.
     */
    private var packageId: Long? = null
    /**
     * Level description from the latest level event. enterLibraryEvent reports it once and then
     * sets it to "".
     */
    private var pointName: String? = null

    protected override fun getLayoutResId(): Int {
        return R.layout.activity_library_2
    }

    override fun initData() {
        ActivityUtils.prepare()
        showCloud()

        findViewById<StrokeTextView>(R.id.stv_lesson).applyStroke(
            DensityUtils.dp2px(1.5F),
            R.color.color_9555E5
        )
        findViewById<StrokeTextView>(R.id.stv_lesson).text = "Lesson Mode"

        // 平滑刷新布局
        findViewById<SmartRefreshHorizontal>(R.id.refreshLayout).setEnableRefresh(false)
        // With refresh and load-more both disabled, pure scroll mode leaves only the over-scroll
        // bounce and drag effect on the horizontal list.
        findViewById<SmartRefreshHorizontal>(R.id.refreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshHorizontal>(R.id.refreshLayout).setEnablePureScrollMode(true)
        findViewById<SmartRefreshHorizontal>(R.id.refreshLayout).setEnableOverScrollBounce(true)
        findViewById<SmartRefreshHorizontal>(R.id.refreshLayout).setEnableOverScrollDrag(true)

        // Both the empty-state button and the default reload run requestData again with whatever
        // packageId is current.
        baseLoadService = BaseLoadService.wrapDefaultWithCallbacks(
            findViewById<LinearLayout>(R.id.ll_content_container),
            object : ReloadListener() {
                override fun onEmptyButtonReload(v: View?) {
                    requestData()
                }

                override fun onReloadDefault(v: View?) {
                    requestData()
                }
            })
            .also {
                // The empty, error and timeout state views get the same Transport, which hides the
                // iv_nav_back icon inside that state's layout.
                it.setCallback(
                    EmptyCallback::class.java,
                    Transport { _, view ->
                        view.findViewById<ImageView>(com.fenlarix.english.pay.R.id.iv_nav_back).visibility =
                            View.INVISIBLE
                    }
                )
                it.setCallback(
                    ErrorCallback::class.java,
                    Transport { _, view ->
                        view.findViewById<ImageView>(com.fenlarix.english.pay.R.id.iv_nav_back).visibility =
                            View.INVISIBLE
                    }
                )
                it.setCallback(
                    TimeoutCallback::class.java,
                    Transport { _, view ->
                        view.findViewById<ImageView>(com.fenlarix.english.pay.R.id.iv_nav_back).visibility =
                            View.INVISIBLE
                    }
                )
            }
        requestData()
    }

    override fun initListener() {
        lifecycle.addObserver(AppBackgroundAudioPlayer.getInstance())
        findViewById<ToolbarCell>(R.id.toolbar).setNavBackClickListener { finish() }

        // Every catalogue update, including an empty one, goes through CatalogueObserver.
        libraryCatalogueViewModel.getCatalogueLiveData().observe(this, CatalogueObserver())

        libraryCatalogueViewModel.getErrorLiveData().observe(this, object : Observer<LibraryCatalogueBean?> {
            override fun onChanged(errorMessage: LibraryCatalogueBean?) {
                // The error value itself is ignored; any emission switches the content to the
                // network state view.
                baseLoadService.showNetworkState()
            }
        })
        EventBusUtils.observeChannel(AppEvents.paymentEvents)
            .observe(this, object : Observer<PaymentSubsEvent> {
                override fun onChanged(paymentSubsEvent: PaymentSubsEvent) {
                    // Shows the payment result prompt, then reloads the catalogue for the current
                    // packageId.
                    dealPaymentSubsEvent(paymentSubsEvent)
                    requestData()
                }
            })
        EventBusUtils.observeChannel(AppEvents.subsEvents)
            .observeSticky(this, object : Observer<PaymentSubsEvent> {
                override fun onChanged(paymentSubsEvent: PaymentSubsEvent) {
                    dealPaymentSubsEvent(paymentSubsEvent)
                    requestData()
                }
            })

        EventBusUtils.observeChannel(AppEvents.loginEvents).observe(
            this,
            object : Observer<LoginEvent> {
                override fun onChanged(loginEvent: LoginEvent) {
                    // Clearing the level id makes the reload request the catalogue with a null
                    // packageId.
                    packageId = null
                    requestData()
                }
            })

        EventBusUtils.observeChannel(AppEvents.boolEvents).observe(
            this,
            object : Observer<Boolean> {
                override fun onChanged(aBoolean: Boolean) {
                    findViewById<LibraryAvatarCell>(R.id.cell_avatar).updateState(aBoolean)
                }
            }
        )

        EventBusUtils.observeChannel(AppEvents.generalEvents).observe(
            this,
            object : Observer<LevelRecord> {
                override fun onChanged(levelRecord: LevelRecord) {
                    // The toast, with levelName formatted into it, appears only for levelIndex 1.
                    // Every level event still stores levelDesc for analytics and levelId as
                    // packageId, then reloads.
                    if (1 == levelRecord.levelIndex) {
                        ToastHelper.showOtherToastFormat(
                            ResourceUtils.getString(
                                R.string.en_co_TG_349,
                                levelRecord.levelName
                            )
                        )
                    }
                    pointName = levelRecord.levelDesc
                    packageId = levelRecord.levelId
                    requestData()
                }
            }
        )
        // The lesson-mode frame gets press feedback and the shared LessonModeClickListener.
        ButtonEffects.applyPressFeedback(findViewById<FrameLayout>(R.id.to_course), LessonModeClickListener)
    }

    protected override fun initViewModels() {
        libraryCatalogueViewModel =
            ViewModelProvider(this).get(LibraryCatalogueViewModel::class.java)
    }

    private fun requestData() {
        // Every reload path ends here, so packageId at call time decides which catalogue is
        // loaded.
        libraryCatalogueViewModel.loadCatalogue(packageId)
    }

    private fun showCloud() {
        if (showCloud) {
            // Only the showing happens here. Hiding happens in the finish listener set by
            // CatalogueObserver.
            findViewById<TranslationCloudCell>(R.id.cloud_cell).show()
        }
    }

    override fun finish() {
        // After finishing, this drops the cached category name set by clickItem and removes this
        // activity from AppManager.
        super.finish()
        CacheUtils.remove("LIBRARY_CATEGORY_NAME")
        AppManager.finishActivity(this)
    }

    // 按屏幕最小边适配 Resources
    override fun getResources(): Resources {
        return MyAdaptScreenUtils.adaptMin(super.getResources())
    }

    override fun onBackPressed() {
        // Back never simply finishes this page: a second press within 2000 ms exits the app. E.g.
        // a press at t=10000 shows the toast, and a press at t=11500 gives 1500 ≤ 2000, so exitApp
        // runs.
        if (System.currentTimeMillis() - mExitTime > 2000) {
            ToastHelper.showOtherToastFormat(ResourceUtils.getString(R.string.en_co_TG_306))
            mExitTime = System.currentTimeMillis()
        } else {
            AppInstallChecker.exitApp()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first display, so each return to this page is
        // tracked.
        enterLibraryEvent()
    }

    /**
     * Handles each catalogue result: updates the avatar, wires the cloud finish listener, then
     * shows the empty state or a freshly built list.
     */
    private inner class CatalogueObserver : Observer<LibraryCatalogueBean?> {
        override fun onChanged(data: LibraryCatalogueBean?) {
            this@LibraryActivity2.findViewById<LibraryAvatarCell>(R.id.cell_avatar)
                .setData(data?.nowLevel, data?.userInfo)

            // While showCloud is true, the finish listener is set again on each update. After it
            // fires the flag is false, so later updates skip this block.
            if (showCloud) {
                findViewById<TranslationCloudCell>(R.id.cloud_cell)
                    .setOnFinishListener {
                        findViewById<TranslationCloudCell>(R.id.cloud_cell).visibility =
                            View.GONE
                        showCloud = false
                        showPromptDialog()
                    }
            }

            // A null bean or a null or empty catalogueList shows the empty state and stops. The
            // avatar was already updated above, with nulls when data is null.
            if (DataUtils.isEmpty(data) || ArrayUtils.isEmpty(data!!.catalogueList)) {
                baseLoadService.showEmpty()
                return
            }
            baseLoadService.showSuccess2()

            AwardToolsCell.saveRewardStars(data!!.userInfo)
            // A new adapter is built for every update. Item clicks go to clickItem.
            val adapter = LibraryCatalogueAdapter(
                data!!.catalogueList
            ) { catalogue -> clickItem(catalogue) }
            findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                LinearLayoutManager(this@LibraryActivity2, LinearLayoutManager.HORIZONTAL, false)
            findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
            adapter.notifyDataSetChanged()
            // Pending push data is handled only after a non-empty list has been rendered.
            gotoPush(CacheUtils.get("pushData") as PushData?)
        }
    }

    private fun clickItem(catalogue: Catalogue) {
        // The cached name stays until finish removes it or another click replaces it.
        CacheUtils.put("LIBRARY_CATEGORY_NAME", catalogue.catalogueName)
        clickEvent(catalogue.catalogueName)
        AppRouter.openLibraryContent(this, catalogue.catalogueId)
    }

    private fun clickEvent(catalogueName: String) {
        val params = HashMap<String, String>()
        params["Category name"] = catalogueName
        // Falls back to an empty string when no current level info exists.
        val pointDesc = LevelInfoProvider.currentLevelInfo()?.pointDesc ?: ""
        params["Level_Name"] = pointDesc
        AnalyticsTracker.track("Click the newlibrary category card", params)
    }

    private fun dealPaymentSubsEvent(paymentSubsEvent: PaymentSubsEvent) {
        // States 1, 2 and 3 map to succeeded, failed and pending. Any other value shows nothing,
        // but the caller still reloads.
        when (paymentSubsEvent.state) {
            1 -> PayResultPrompt.show(
                this,
                PayResultPrompt.PayState.SUCCEED
            )

            2 -> PayResultPrompt.show(
                this,
                PayResultPrompt.PayState.FAILED
            )

            3 -> PayResultPrompt.show(
                this,
                PayResultPrompt.PayState.PENDING
            )
        }
    }

    // 返回Library页后触发的埋点
    private fun enterLibraryEvent() {
        val params = HashMap<String, String>()
        // A name from a level event is reported once and cleared. Later resumes fall back to the
        // current level's pointDesc, or "" if none exists.
        if (!TextUtils.isEmpty(pointName)) {
            params["Level_Name"] = pointName!!
            pointName = ""
        } else {
            val pointDesc = LevelInfoProvider.currentLevelInfo()?.pointDesc ?: ""
            params["Level_Name"] = pointDesc
        }
        AnalyticsTracker.track("Enter the newlibrary category page", params)
    }

    // 处理缓存的推送数据：路由不指向本页时附加 sub_type 并跳转
    private fun gotoPush(data: PushData?) {
        // Null data, an empty route or a route to this page itself is skipped. In those cases the
        // cached push data is left in place.
        if (data != null && !ResourceUtils.isEmpty(data.routeingUrl) && !data.routeingUrl.startsWith(
                "/app/libraryMenu"
            )
        ) {
            // Appends sub_type with & when a query already exists, otherwise with ?. E.g.
            // "/app/x?id=3" becomes "/app/x?id=3&sub_type=" plus the subtype. The cached object is
            // changed, then removed after opening.
            if (data.routeingUrl.contains("?")) {
                data.routeingUrl += "&sub_type=" + data.routeingSubType
            } else {
                data.routeingUrl += "?sub_type=" + data.routeingSubType
            }
            Router.openUrl(data.routeingUrl)
            CacheUtils.remove("pushData")
        }
    }

    /**
     * A single shared listener. Any exception from analytics is swallowed so openCourse always
     * runs, and "none " is sent when no level info exists.
     */
    private object LessonModeClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            try {
                val params = HashMap<String, String>()
                params["Level_Name"] =
                    LevelInfoProvider.currentLevelInfo()?.pointDesc ?: "none "
                AnalyticsTracker.track("Click the lesson Mode icon", params)
            } catch (e: Exception) {

            }
            Router.openCourse()
        }
    }

    private fun showPromptDialog(){
        // Called only from the cloud cell's finish listener.
        LibraryPromptDialog.show(this)
    }
}
