/*
 * Shows a backpack's cards in a four-column grid, loaded through BackPackViewModel for the current
 * user and the package id stored in the arguments. initViewModels must run before initData and
 * initListener, because both touch the lateinit backPackViewModel. initData builds the grid and
 * adapter and sends the first request. Each successful response rebuilds the list as one
 * placeholder, then a title row and the cards for each lesson that has cards. Pull-to-refresh and
 * login events request the data again, and horn taps start an animation and are forwarded to
 * fragmenthornClickListener.
 */
package com.fenlarix.english.ui.lesson.fragment

import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.common2.HornAnimationFactory
import app.eventbus.AppEvents
import app.eventbus.EventBusUtils
import app.gift.ToastHelper
import app.usercache.UserManager
import app.feed.model.FeedItemBase
import app.feed.model.PlaceholderFeedItem
import app.feed.model.TitleFeedItem
import com.blankj.utilcode.util.CollectionUtils as ArrayUtils
import com.fenlarix.component.mvvm.BaseFragment
import com.fenlarix.english.R
import com.fenlarix.english.login.config.event.LoginEvent
import com.fenlarix.english.ui.lesson.adapter.BackPackAdapter
import com.fenlarix.english.ui.lesson.bean.LevelBackPackRequestBean
import com.fenlarix.english.ui.lesson.viewmodel.BackPackViewModel
import kotlinx.android.synthetic.main.fragment_backpack.*

/**
 * 背包
 */
class BackPackFragment : BaseFragment() {

    companion object {
        const val PACKAGE_ID_ARG = "package_id"
        /**
         * Stores the id in the arguments bundle, where the lazy packageId reads it back.
         */
        fun newInstance(packageId: Long): BackPackFragment {
            val args = Bundle()
            args.putLong(PACKAGE_ID_ARG, packageId)
            val backPackFragment = BackPackFragment()
            backPackFragment.arguments = args
            return backPackFragment
        }
    }

    // This is null only when the fragment has no arguments, and then the !! in requestData throws.
    private val packageId by lazy { arguments?.getLong(PACKAGE_ID_ARG) }//背包id
    private lateinit var backPackViewModel: BackPackViewModel
    override fun getLayoutResId(): Int {
        return R.layout.fragment_backpack
    }

    override fun initData() {
        refreshLayout.setEnableLoadMore(false)
        val gridLayoutManager = GridLayoutManager(mContext, 4)
        recyclerView.layoutManager = gridLayoutManager
        adapter =BackPackAdapter()
        // Each tap puts a fresh animation drawable on the tapped view, starts it, keeps it in the
        // view's tag, then passes the view and URL to the listener if one is set.
        adapter.setHornClickHandler { hornView, videoUrl, courseName ->
            // 播放喇叭动画，并把点击回调出去
            val drawable = HornAnimationFactory.createHornAnimation()
            hornView.setImageDrawable(drawable)
            drawable.start()
            hornView.tag = drawable
            fragmenthornClickListener?.invoke(hornView, videoUrl)
        }
        recyclerView.adapter = adapter
        // Example: an item of type 1 takes all 4 spans and fills its own row, while four other
        // items share one row.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = adapter.data[position] as FeedItemBase
                // 类型为 1 的条目占满一整行
                return if (item.itemType == 1) {
                    4
                } else {
                    1
                }
            }
        }
        requestData()
    }

    override fun initListener() {

        refreshLayout.setOnRefreshListener {
            requestData()
        }
        //获得背包数据
        backPackViewModel.backPackData().observe(this, Observer {
            refreshLayout.finishRefresh()//关闭刷新
            val list = it?.lessonList
            // A null or empty lesson list leaves the current items on screen and only stops the
            // refresh.
            if (it != null && !ArrayUtils.isEmpty(list)) {
                //有数据时重置列表，并且添加新数据
                adapter.data.clear()
                adapter.addData(PlaceholderFeedItem()) // 加一个占位
                list?.forEach { info ->
                    if (info.cards != null && info.cards.size > 0) {
                        adapter.addData(TitleFeedItem(info.name.toString()))
                        info.cards?.forEach { card ->
                            card.name = info.name.toString()
                            adapter.addData(card)
                        }
                    }
                }
            }
        })
        //失败
        backPackViewModel.backPackResponse().observe(this, Observer {
            // The error path also stops the refresh, so the spinner does not stay visible.
            refreshLayout.finishRefresh()
            ToastHelper.showToastFormat(it.message)
        })

        //监听登录事件，登录成功了刷新背包数据
        EventBusUtils.observeChannel<LoginEvent>(AppEvents.loginEvents)
            .observeNotNull(this, Observer { requestData() })
    }

    override fun initViewModels() {
        backPackViewModel = ViewModelProvider(this)[BackPackViewModel::class.java]
    }

    /**
     * 调用接口请求数据
     */
    private fun requestData() {
        // userId is read on every call, so a refresh after login uses the current user.
        val levelBackPackRequestBean = LevelBackPackRequestBean(UserManager.getInstance().userId,packageId!!)
        backPackViewModel.loadBackPack(levelBackPackRequestBean)
    }

    private lateinit var adapter: BackPackAdapter
    /**
     * 喇叭的点击事件，把方法返回出去
     * 返回的是 ImageView 以及 对应的音频
     */
    var fragmenthornClickListener: ((hornIiew: ImageView, videoUrl: String) -> Unit)? = null
        set(value) {
            field = value
        }
}
