/*
 * Binds the module list of a lesson through the multi-item quick adapter. The init block maps each
 * item type to its layout and registers the module card for child clicks. convert fills only type
 * 1 rows, and each of those must be a LessonDetailBean.LessonInfoListBean.
 */
package com.fenlarix.english.ui.lesson.adapter

import android.view.View
import android.widget.ImageView
import app.gift.ImageLoader
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlarix.english.R
import com.fenlarix.english.ui.lesson.bean.CourseDetailBaseEntity
import com.fenlarix.english.ui.lesson.bean.LessonDetailBean

/**
 * The module list of one lesson: a leading placeholder (type 0), then one card a module (type 1)
 * with its picture, name, and a lock (isOk 0) or done mark (isOk 2). A tap on a card reaches the
 * screen as an item child click.
 */
class CourseDetailAdapter : BaseMultiItemQuickAdapter<CourseDetailBaseEntity, BaseViewHolder>() {

    init {
        addItemType(0, R.layout.item_course_detail_placeholder)
        addItemType(1, R.layout.item_course_detail_module)
        addChildClickViewIds(R.id.ll_module)
    }

    override fun convert(holder: BaseViewHolder, item: CourseDetailBaseEntity) {
        // Type 0 rows, and any other type, keep their layout as inflated, with nothing bound.
        if (item.itemType != 1) return
        // The cast throws ClassCastException if a type 1 row is some other CourseDetailBaseEntity
        // subclass.
        val module = item as LessonDetailBean.LessonInfoListBean
        holder.setText(R.id.tv_module_name, module.modelName ?: "")
        // The lock and done marks are set separately, so an isOk of 1 shows neither mark.
        holder.getView<View>(R.id.iv_module_lock).visibility = if (module.isOk == 0) View.VISIBLE else View.GONE
        holder.getView<View>(R.id.iv_module_done).visibility = if (module.isOk == 2) View.VISIBLE else View.GONE
        // A locked module shows its unfinished icon when it has one. For example, isOk 0 with
        // unFinishIconUrl "" falls back to modelIconUrl.
        val icon = if (module.isOk == 0 && !module.unFinishIconUrl.isNullOrEmpty()) module.unFinishIconUrl else module.modelIconUrl
        // The placeholder drawable shows while the picture loads.
        ImageLoader.loadImage(context, icon, holder.getView<ImageView>(R.id.iv_module), R.drawable.icon_course_item_placeholder)
    }
}
