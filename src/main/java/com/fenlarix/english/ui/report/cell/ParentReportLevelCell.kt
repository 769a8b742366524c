/*
 * Shows a title above a horizontal strip of report levels and keeps one level selected.
 * setDataLevel looks up tv_title and rv_level with findViewById, so those child views must already
 * exist when it is called. It builds a ParentReportLevelAdapter and preselects the last level that
 * has week data. It then wraps the caller's click listener so that a tap moves the selection and
 * redraws the strip before the caller hears about it.
 */
package com.fenlarix.english.ui.report.cell

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.fenlarix.english.R
import com.fenlarix.english.ui.report.adapter.ParentReportLevelAdapter
import com.fenlarix.english.ui.report.bean.ParentReportLevelInfo

class ParentReportLevelCell(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    fun setDataLevel(
        title: String?, item: List<ParentReportLevelInfo?>?,
        listener: OnItemClickListener
    ) {
        findViewById<TextView>(R.id.tv_title).text = title
        val adapter = ParentReportLevelAdapter(item)
        findViewById<RecyclerView>(R.id.rv_level).layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Defaults the selection to position 0, which stays when item is null or no entry has a
        // non-empty weekInfoList.
        adapter.selectPosition(0)
        // Select the last level that has week data
        item?.forEachIndexed { index, parentReportLevelInfo ->
            val weekInfoList = parentReportLevelInfo?.weekInfoList
            if (weekInfoList != null && weekInfoList.size > 0) {
                // Each later match overwrites the earlier one, so the last match wins: for levels
                // [data, none, data, none] the selection ends at index 2.
                adapter.selectPosition(index)
            }
        }
        adapter.setOnItemClickListener(
            SelectingItemClickListener(
                adapter,
                listener
            )
        )
        // The adapter is attached only after its selection is set, so the first bind already shows
        // the chosen level.
        findViewById<RecyclerView>(R.id.rv_level).adapter = adapter
    }

    /**
     * Updates the adapter's selection and redraws every row before forwarding the click, so the
     * caller's listener sees the new selection already applied.
     */
    class SelectingItemClickListener(
        adapter: ParentReportLevelAdapter,
        onItemClickListener: OnItemClickListener
    ) : OnItemClickListener {
        private val adapter: ParentReportLevelAdapter
        private val listener: OnItemClickListener
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            this.adapter.selectPosition(position)
            this.adapter.notifyDataSetChanged()
            listener.onItemClick(adapter, view, position)
        }

        init {
            this.adapter = adapter
            listener = onItemClickListener
        }
    }
}
