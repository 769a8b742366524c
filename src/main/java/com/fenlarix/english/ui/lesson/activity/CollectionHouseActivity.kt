/*
 * Sets the level name as the title, then requests the collection house of packageId for the
 * current user once. On success each sticker in rewardList becomes an inflated row, added to the
 * list in server order. A failure only shows the server's message as a toast.
 */
package com.fenlarix.english.ui.lesson.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenlarix.component.mvvm.BaseActivity
import com.fenlarix.english.R
import com.fenlarix.english.ui.lesson.bean.CollectionHouseRequestBean
import com.fenlarix.english.ui.lesson.bean.CollectionHouseResponse
import app.common2.AppRouter
import app.gift.ImageLoader
import app.gift.ToastHelper
import app.network.api.ApiService
import app.network.client.RetrofitClient
import app.network.model.ApiResponse
import app.network.observer.ApiResultObserver
import app.usercache.UserManager

/**
 * The collection house of a level: the stickers of its lessons from the server, those not yet
 * collected dimmed; a collected one opens its unlock page.
 */
@Route(path = "/app/collection/house")
class CollectionHouseActivity : BaseActivity() {

    /**
     * Stays 0 when the route gives no id, and is sent as it is.
     */
    @JvmField
    @Autowired(name = "package_id")
    var packageId: Long = 0

    @JvmField
    @Autowired(name = "level_name")
    var levelName: String? = null

    override fun getLayoutResId(): Int = R.layout.activity_collection_house

    override fun initViewModels() {}

    override fun initListener() {}

    override fun initData() {
        findViewById<TextView>(R.id.tv_title).text = levelName ?: ""
        RetrofitClient.getInstance().create(ApiService::class.java)
            .getCollectionHouse(CollectionHouseRequestBean(UserManager.getInstance().userId, packageId))
            .compose(RetrofitClient.getInstance().rxTransformer())
            .subscribe(object : ApiResultObserver<ApiResponse<CollectionHouseResponse>>() {
                override fun handleSuccess(response: ApiResponse<CollectionHouseResponse>?) {
                    // A null response, data or rewardList leaves the list empty and shows no
                    // message.
                    response?.data?.rewardList?.forEach { showSticker(it) }
                }

                override fun handleResult(response: ApiResponse<CollectionHouseResponse>?) {
                    ToastHelper.showToastFormat(response?.message)
                }
            })
    }

    private fun showSticker(sticker: CollectionHouseResponse.Sticker) {
        val list = findViewById<LinearLayout>(R.id.ll_collection)
        // Inflated against the list but not attached, so the row gets the list's layout parameters
        // before addView adds it.
        val item = layoutInflater.inflate(R.layout.item_collection_house, list, false)
        // A null reward URL is passed as an empty string.
        ImageLoader.loadImageWithPlaceholder(this, sticker.rewardUrl ?: "", item.findViewById<ImageView>(R.id.iv_sticker), R.drawable.icon_collection_placehold)
        item.findViewById<TextView>(R.id.tv_name).text = sticker.rewardName
        // Only a collected value of 1 makes the row clickable; any other value, null included,
        // dims it to 30 percent and gives it no click.
        if (sticker.collected == 1) {
            // The unlock page gets the sticker's image URL and the level name.
            item.setOnClickListener { AppRouter.openCollectionUnlock(this, sticker.rewardUrl, levelName) }
        } else {
            item.alpha = 0.3f
        }
        list.addView(item)
    }
}
