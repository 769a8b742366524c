/*
 * Binds each library topic row: it picks a background by position, shows the topic name and fills
 * a nested horizontal list with the topic's resources. Clicks in that inner list reach
 * onItemClick. That method stops when offline, caches the topic and content names in memory and
 * logs an analytics event from them. It then opens the resource according to its lock flag and
 * resource type.
 */
package com.fenlarix.english.ui.library.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.gift.ImageLoader
import app.analytics.AnalyticsTracker
import com.fenlarix.english.R
import app.constant.EventState
import app.model.Record as CommonDownloadParam
import app.gift.Router
import app.gift.ToastHelper
import com.fenlarix.english.ui.library.bean.ItemResource
import com.fenlarix.english.ui.library.bean.LibraryConsumeVoucherRequestBean
import com.fenlarix.english.ui.library.bean.TopicResource
import app.common2.AppRouter
import com.fenlarix.english.util.CurrentLevelHolder as LevelInfoHolder
import com.fenlarix.english.common.lib.view.SmartRefreshHorizontal
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.Utils

class LibraryContentListAdapter(dataList: MutableList<TopicResource>?) :
    BaseQuickAdapter<TopicResource, BaseViewHolder>(R.layout.item_library_content_list, dataList) {

    override fun convert(holder: BaseViewHolder, item: TopicResource) {
        if (item == null) return
        val ivImage = holder.getView<ImageView>(R.id.ivImage)
        val tvTopic: TextView = holder.getView(R.id.tvTopic)
        val refreshLayout: SmartRefreshLayout =
            holder.getView<SmartRefreshHorizontal>(com.fenlarix.english.pay.R.id.refreshLayout)
        val recyclerView: RecyclerView = holder.getView(com.fenlarix.english.pay.R.id.recyclerView)

        // With refresh and load-more off, pure scroll mode leaves only over-scroll bounce and drag
        // on the inner list.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setEnablePureScrollMode(true)
        refreshLayout.setEnableOverScrollBounce(true)
        refreshLayout.setEnableOverScrollDrag(true)


        // Position 1 always uses bg_library_content_1. Any other position picks by position % 4: 0
        // gives bg_library_content_4, 2 gives 2, 3 gives 3, and position 5 gives 5 % 4 = 1, so
        // bg_library_content_5.
        when (holder.layoutPosition) {
            1 -> {
                ImageLoader.loadResource(context, R.drawable.bg_library_content_1, ivImage)
            }

            else -> {
                when (holder.layoutPosition % 4) {
                    0 -> ImageLoader.loadResource(context, R.drawable.bg_library_content_4, ivImage)
                    1 -> ImageLoader.loadResource(context, R.drawable.bg_library_content_5, ivImage)
                    2 -> ImageLoader.loadResource(context, R.drawable.bg_library_content_2, ivImage)
                    3 -> ImageLoader.loadResource(context, R.drawable.bg_library_content_3, ivImage)
                }
            }
        }

        // Both branches set the text, so a recycled holder never keeps the previous topic's name;
        // a null or empty name shows blank.
        if (!TextUtils.isEmpty(item.topic?.topicName)) {
            tvTopic.text = item.topic?.topicName
        } else {
            tvTopic.text = ""
        }

        recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Each resource gets a reference to its parent topic, which onItemClick later reads for
        // the topic name and id.
        item.resourceList?.forEach {
            it?.pointTopic = item.topic
        }
        // A fresh inner adapter is built on every bind, and its click consumer forwards to
        // onItemClick.
        val adapter = LibraryContentTopicAdapter(item.resourceList,
            object : Utils.Consumer<ItemResource> {
                override fun accept(itemResource: ItemResource) {
                    onItemClick(itemResource)
                }
            })

        recyclerView.adapter = adapter
    }

    private fun onItemClick(item: ItemResource) {

        val networkAvailable = NetworkUtils.isConnected()
        // An offline click only shows a toast: nothing is cached, logged or opened.
        if (!networkAvailable) {
            ToastHelper.showOtherToastRes(R.string.en_co_TG_287)
            return
        }

        //增加统计数据
        try {
            CacheMemoryStaticUtils.put("LIBRARY_CONTENT_TOPIC_NAME", item.pointTopic?.topicName ?: "")
            CacheMemoryStaticUtils.put("LIBRARY_CONTENT_NAME", item.resourceName ?: "")
        } catch (e: Exception) {
        }

        //增加统计数据
        try {
            // LIBRARY_CATEGORY_NAME is only read here, and a missing entry becomes an empty
            // string. Failures in either try block are swallowed, so they never stop the
            // navigation that follows.
            val hashMap = mutableMapOf<String,String>()
            hashMap["Level_Name"] = LevelInfoHolder.instance.getLevelInfo()?.pointDesc ?: ""
            hashMap["Category name"] =
                (CacheMemoryStaticUtils.get("LIBRARY_CATEGORY_NAME") as String?) ?: ""
            hashMap["Topic name"] = (CacheMemoryStaticUtils.get("LIBRARY_CONTENT_TOPIC_NAME") as String?) ?: ""
            hashMap["Content name"] = (CacheMemoryStaticUtils.get("LIBRARY_CONTENT_NAME") as String?) ?: ""

            AnalyticsTracker.logEvent("Click newlibrary content", hashMap)
        } catch (e: Exception) {
        }

        item.let {
            // Lock 0 opens skipUrl directly and ignores resourceType. Lock 1 goes through the
            // pending-count and type checks below. A null or any other lock value does nothing.
            if (it.lock != null && (it.lock == 0)) {
                Router.openUrl(it.skipUrl)
            } else if (it.lock != null && (it.lock == 1)) {

                // With no pending count left, the daily limit screen opens instead of the
                // resource. Otherwise the topic id and resource id are cached as a voucher request
                // under LIBRARY_CONSUME_VOUCHER_NAME before the resource opens.
                if (EventState.pendingCount <= 0) {

                    AppRouter.openDailyActivityLimit(context)
                    return
                } else {
                    //将数据存入缓存
                    try {
                        val data = LibraryConsumeVoucherRequestBean(it.pointTopic?.topicId,it.resourceId)
                        CacheMemoryStaticUtils.put("LIBRARY_CONSUME_VOUCHER_NAME", data)
                    } catch (e: Exception) {
                    }
                }

                // Types 1 and 3 build the same download record and differ only in the label, Game
                // or Discover. Type 2 opens the URL as a video. A null or other type opens
                // nothing, though the voucher request is already cached.
                if (it.resourceType == null) return

                if (it.resourceType != null && (it.resourceType == 1)) {
                    val builder = CommonDownloadParam.builder()
                    builder.setLabel("Game")
                    // The start time is set from resourceId only when the id is non-null.
                    it.resourceId?.let { resourceId -> builder.setStartTime(resourceId) }
                    builder.setCategory(it.resourceUrl)
                    builder.setSubtitle(it.resourceName)
                    builder.setImageUrl(it.resourceCoverUrl)
                    builder.setLevel(1)
                    val record = builder.build()
                    AppRouter.openCommonDownload(record)
                } else if (it.resourceType != null && (it.resourceType == 2)) {
                    AppRouter.openVideoUrl(context, it.resourceUrl, it.resourceName)
                } else if (it.resourceType != null && (it.resourceType == 3)) {
                    val builder = CommonDownloadParam.builder()
                    builder.setLabel("Discover")
                    it.resourceId?.let { resourceId -> builder.setStartTime(resourceId) }
                    builder.setCategory(it.resourceUrl)
                    builder.setSubtitle(it.resourceName)
                    builder.setImageUrl(it.resourceCoverUrl)
                    builder.setLevel(1)
                    val record = builder.build()
                    AppRouter.openCommonDownload(record)
                }
            }
        }
    }
}
