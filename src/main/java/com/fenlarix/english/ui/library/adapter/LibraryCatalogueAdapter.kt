package com.fenlarix.english.ui.library.adapter

import android.widget.ImageView
import app.gift.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlarix.english.R
import com.fenlarix.english.ui.library.bean.Catalogue

/** The library hub's category cards; a tap hands the category to onClick. */
class LibraryCatalogueAdapter(data: List<Catalogue>, private val onClick: (Catalogue) -> Unit) :
    BaseQuickAdapter<Catalogue, BaseViewHolder>(R.layout.item_library_catalogue, data.toMutableList()) {

    init {
        setOnItemClickListener { _, _, position -> onClick(getItem(position)) }
    }

    override fun convert(holder: BaseViewHolder, item: Catalogue) {
        holder.setText(R.id.tv_catalogue_name, item.catalogueName)
        ImageLoader.loadImage(context, item.iconUrl, holder.getView<ImageView>(R.id.iv_catalogue), R.drawable.icon_course_item_placeholder)
    }
}
