/*
 * Feeds level cards to a banner. The banner library calls onCreateHolder and onBindView for each
 * page, and a tap reaches the screen through onLevelClick with the card's position.
 * selectedPosition is the only state that changes after construction, moved by updateSelected. The
 * "now" label compares each level with the fixed packageId instead, so it stays on the user's
 * level while the selection moves.
 */
package com.fenlarix.english.ui.lesson.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlarix.english.R
import com.fenlarix.english.ui.lesson.bean.CourseLevel
import com.youth.banner.adapter.BannerAdapter
import ui.touch.effect.applyPressFeedback

/**
 * The level cards of the level-switch page: each level's name and point; the user's current level
 * (packageId) carries its "now" text and the chosen card is selected. A tap hands its position on.
 */
class LevelBannerAdapter(
    val activity: Activity,
    levels: List<CourseLevel>,
    val packageId: Long,
    val nowLevelDesc: String?,
    val onLevelClick: (Int) -> Unit
) : BannerAdapter<CourseLevel, LevelBannerAdapter.Holder>(levels) {

    /**
     * The selection starts on the card of the user's level. It is -1 when no level matches, so no
     * card is selected until updateSelected runs.
     */
    private var selectedPosition = levels.indexOfFirst { it.coursePackageId == packageId }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_level_banner, parent, false)
        // The banner's pages must fill it.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return Holder(view)
    }

    override fun onBindView(holder: Holder, level: CourseLevel, position: Int, size: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_level_name).text = level.name
        holder.itemView.findViewById<TextView>(R.id.tv_level_point).text = level.pointName
        holder.itemView.findViewById<TextView>(R.id.tv_level_now).apply {
            text = nowLevelDesc
            visibility = if (level.coursePackageId == packageId) View.VISIBLE else View.GONE
        }
        // The selected state follows the position, so a card keeps it only while its position is
        // the chosen one.
        holder.itemView.isSelected = position == selectedPosition
        // The listener is set again on every bind and captures this bind's position.
        holder.itemView.applyPressFeedback { onLevelClick(position) }
    }

    /**
     * Only the old and new positions are rebound, which redraws both cards. Passing the same value
     * twice just rebinds that card twice.
     */
    fun updateSelected(position: Int, oldPosition: Int) {
        selectedPosition = position
        notifyItemChanged(oldPosition)
        notifyItemChanged(position)
    }
}
