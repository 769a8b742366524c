package com.fenlarix.english.ui.library.adapter

import android.view.View
import android.widget.ImageView
import app.gift.ImageLoader
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlarix.english.R
import com.fenlarix.english.ui.library.bean.ItemResource

/** The resources of one library topic, in a row; a tap hands the resource to onClick. */
class LibraryContentTopicAdapter(data: MutableList<ItemResource?>?, private val onClick: Utils.Consumer<ItemResource>) :
    BaseQuickAdapter<ItemResource?, BaseViewHolder>(R.layout.item_library_content_topic, data) {

    init {
        setOnItemClickListener { _, _, position -> getItem(position)?.let { onClick.accept(it) } }
    }

    override fun convert(holder: BaseViewHolder, item: ItemResource?) {
        holder.setText(R.id.tv_resource_name, item?.resourceName ?: "")
        ImageLoader.loadImage(context, item?.resourceCoverUrl, holder.getView<ImageView>(R.id.iv_resource_cover), R.drawable.icon_course_item_placeholder)
        holder.getView<View>(R.id.iv_resource_lock).visibility = if (item?.lock == 1) View.VISIBLE else View.GONE
    }
}
