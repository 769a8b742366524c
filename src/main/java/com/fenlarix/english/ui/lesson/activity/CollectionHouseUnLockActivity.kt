/*
 * Opens at route "/app/collection/house/unlock" as a full-screen unlock page. It shows the
 * description text and an image loaded from the routed url. It also plays a looping Lottie light
 * animation and has a close button that acts like back. initData first fills the views and then
 * starts the animation. The close button's click handler is set in initListener.
 */
package com.fenlarix.english.ui.lesson.activity

import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenlarix.component.mvvm.BaseActivity
import com.fenlarix.english.R
import app.gift.ImageLoader
import com.fenlarix.english.common.lib.screen.MyAdaptScreenUtils
import ui.touch.effect.applyPressFeedback
import com.blankj.utilcode.util.BarUtils

@Route(path = "/app/collection/house/unlock")
class CollectionHouseUnLockActivity : BaseActivity() {
    @JvmField
    @Autowired(name = "url")
    var url: String? = null

    @JvmField
    @Autowired(name = "lesson_desc")
    var lessonDesc: String? = null

    /**
     * The image assets folder is set before setAnimation, so images referenced by the JSON load
     * from lottie/light. RESTART with INFINITE replays the animation from its start forever, at
     * normal speed and scale.
     */
    private fun initAnimation() {
        (findCachedView(R.id.animationView) as LottieAnimationView).imageAssetsFolder = "lottie/light"
        (findCachedView(R.id.animationView) as LottieAnimationView).setAnimation("lottie/light/light.json")
        (findCachedView(R.id.animationView) as LottieAnimationView).repeatMode = LottieDrawable.RESTART
        (findCachedView(R.id.animationView) as LottieAnimationView).repeatCount = LottieDrawable.INFINITE
        (findCachedView(R.id.animationView) as LottieAnimationView).speed = 1f
        (findCachedView(R.id.animationView) as LottieAnimationView).scale = 1f
        (findCachedView(R.id.animationView) as LottieAnimationView).playAnimation()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_collection_house_un_lock
    }

    override fun initViewModels() {}

    /**
     * A null description or url becomes "", and the placeholder drawable stands in while the image
     * is missing or loading.
     */
    private fun initView() {
        (findCachedView(R.id.tv) as TextView).text = lessonDesc ?: ""
        ImageLoader.loadImageWithPlaceholder(activity, url ?: "", findCachedView(R.id.content) as ImageView?, R.drawable.icon_collection_placehold)
    }

    override fun initData() {
        initView()
        initAnimation()
    }

    /**
     * Tapping the close image runs onBackPressed, so it leaves the page the same way the system
     * back key does.
     */
    override fun initListener() {
        (findCachedView(R.id.delete) as ImageView).applyPressFeedback { onBackPressed() }
    }

    override fun statusBarSetting() {
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarVisibility(this, false)
        BarUtils.setNavBarVisibility(this, false)
    }

    /**
     * Every resource lookup is routed through adaptMax, so layout sizes use the adapted screen
     * metrics.
     */
    override fun getResources(): Resources {
        return MyAdaptScreenUtils.adaptMax(super.getResources())
    }

    override fun onResume() {
        // The bars are hidden again on each resume, in addition to whatever the base class does
        // with statusBarSetting.
        super.onResume()
        statusBarSetting()
    }

    /**
     * Keyed by view id and created lazily on the first lookup; clearViewCache empties it.
     */
    private var viewCache: HashMap<Int,View?>? = null
    /**
     * A hit returns the stored view. A miss calls findViewById and stores the result, and a stored
     * null causes another lookup next time.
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
