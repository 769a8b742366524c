/*
 * Builds a multi-type list for a parent report. It registers one provider per node kind and maps
 * each node's class to the view type that picks its provider.
 */
package com.fenlarix.english.ui.report.adapter

import app.report.node.LessonReportNode
import app.report.node.PlaceholderNode
import app.report.node.WeekReportNode
import app.report.provider.ReportBottomProvider
import app.report.provider.ReportLessonProvider
import app.report.provider.ReportWeekProvider
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

class ParentReportAdapter : BaseNodeAdapter() {

    companion object {
        /**
         * Lives in the companion, so every adapter instance shares one value; it starts at -1.
         */
        var reportPosition: Int = -1
    }

    init {
        // Week rows span the full width in a grid layout, while lesson and bottom rows take one
        // cell each.
        addFullSpanNodeProvider(ReportWeekProvider())
        addNodeProvider(ReportLessonProvider())
        addNodeProvider(ReportBottomProvider())
        // Each new adapter resets the shared value to -1.
        reportPosition = -1
    }

    /**
     * Week nodes map to 0, lesson nodes to 1 and placeholder nodes to 2; any other node class
     * falls through to -1.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        if (node is WeekReportNode) {
            return 0
        } else if (node is LessonReportNode) {
            return 1
        } else if (node is PlaceholderNode) {
            return 2
        }
        return -1
    }

}
