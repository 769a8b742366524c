/*
 * Shows a full-screen popup that plays a looping "light" Lottie animation while a
 * CollectHouseAnimator runs on the image view through YoYo. When that animator reports its start,
 * the light animation is stopped and hidden and a one-shot "star" animation plays in its place.
 * When it reports its end, the award tools cell is hidden and the popup dismisses itself after 500
 * ms. An app-status listener is registered in onCreate and unregistered in dismiss, and it
 * releases the animator when the app goes to the background. The companion show builds the popup
 * so that outside taps and the back key cannot close it.
 */
package com.fenlarix.english.lib.dialog

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.daimajia.androidanimations.library.YoYo
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lxj.xpopup.interfaces.XPopupCallback
import com.fenlarix.english.R
import app.animation2.CollectHouseAnimator as CollectionHouseAnimator
import com.fenlarix.english.ui.lesson.cell.AwardToolsCell
import java.util.HashMap

@SuppressLint("ViewConstructor")
class CollectionHouseAnimationDialog(val ct: Context, val iconUrl: String?) :
    FullScreenPopupView(ct) {

    private var collectionHouseAnimator: CollectionHouseAnimator? = null

    /**
     * The animator stays null until the posted block in onCreate runs, so going to the background
     * before then releases nothing.
     */
    val appStatus: Utils.OnAppStatusChangedListener = object : Utils.OnAppStatusChangedListener {
        override fun onForeground(activity: Activity?) {
        }

        override fun onBackground(activity: Activity?) {
            collectionHouseAnimator?.release()
        }

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_collection_house_animation
    }

    private fun initAnimation() {
        // The image folder is set before the JSON, so the animation can find its image assets
        // there.
        findViewById<LottieAnimationView>(R.id.lottieView).setImageAssetsFolder("lottie/light")
        findViewById<LottieAnimationView>(R.id.lottieView)
            .setAnimation("lottie/light/light.json")
        findViewById<LottieAnimationView>(R.id.lottieView).repeatMode = ValueAnimator.RESTART
        findViewById<LottieAnimationView>(R.id.lottieView).repeatCount =
            ValueAnimator.INFINITE
        findViewById<LottieAnimationView>(R.id.lottieView).speed = 1f
        findViewById<LottieAnimationView>(R.id.lottieView).scale = 1f
        findViewById<LottieAnimationView>(R.id.lottieView).playAnimation()
    }

    private fun startEndLottieAnimation() {
        // The looping light animation is cancelled and hidden first, so it never plays alongside
        // the star animation.
        findViewById<LottieAnimationView>(R.id.lottieView).cancelAnimation()
        findViewById<LottieAnimationView>(R.id.lottieView).visibility = View.GONE
        findViewById<LottieAnimationView>(R.id.lottieViewEnd).setImageAssetsFolder("lottie/star")
        findViewById<LottieAnimationView>(R.id.lottieViewEnd)
            .setAnimation("lottie/star/star.json")
        findViewById<LottieAnimationView>(R.id.lottieViewEnd).repeatMode = ValueAnimator.RESTART
        findViewById<LottieAnimationView>(R.id.lottieViewEnd).repeatCount = 0
        findViewById<LottieAnimationView>(R.id.lottieViewEnd).speed = 1f
        findViewById<LottieAnimationView>(R.id.lottieViewEnd).scale = 1f
        findViewById<LottieAnimationView>(R.id.lottieViewEnd).playAnimation()
    }

    override fun dismiss() {
        // The listener is unregistered before the base dismiss, so a later background event cannot
        // reach this popup.
        AppUtils.unregisterAppStatusChangedListener(appStatus)
        super.dismiss()
    }

    override fun onCreate() {
        AppUtils.registerAppStatusChangedListener(appStatus)
        initAnimation()
        // The animator is built inside post, so it is created later on the UI thread, after
        // onCreate has returned.
        findViewById<ImageView>(R.id.image).post {
            collectionHouseAnimator = CollectionHouseAnimator(
                ct,
                findViewById(R.id.cell_award_tools),
                iconUrl,
                object : CollectionHouseAnimator.CollectAnimationListener {
                    override fun onAnimationStart2() {
                        startEndLottieAnimation()
                    }
    
                    override fun onAnimationEnd2() {
                        findViewById<AwardToolsCell>(R.id.cell_award_tools).hide()
                        // The 500 ms delay lets the end of the star animation stay visible before
                        // the popup closes.
                        delayDismiss(500)
                    }
                })
            YoYo.with(collectionHouseAnimator).playOn(findViewById(R.id.image))
            // The star count is refreshed before the cell is shown, so its first display already
            // has the current value.
            findViewById<AwardToolsCell>(R.id.cell_award_tools).refreshStarCount()
            findViewById<AwardToolsCell>(R.id.cell_award_tools).show()
        }
    }

    private var viewCache: HashMap<Int, View>? = null
    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Builds the map on first use; a lookup that returns null is cached as null and searched again
     * on the next call.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(id)
        if (view == null) {
            view = findViewById<View>(id)
            viewCache?.put(id, view)
        }
        return view
    }

    companion object {
        fun show(
            context: Context,
            iconUrl: String?,
            popupCallback: XPopupCallback?
        ) {
            // With outside-tap and back-key dismissal both off, the delayDismiss call in
            // onAnimationEnd2 is what closes the popup.
            XPopup.Builder(context).dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .hasNavigationBar(false)
                .hasStatusBar(false)
                .isViewMode(true)
                .hasShadowBg(true)
                .setPopupCallback(popupCallback)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(CollectionHouseAnimationDialog(context, iconUrl))
                .show()
        }
    }
}
