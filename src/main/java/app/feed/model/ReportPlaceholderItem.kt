package app.feed.model

/**
 * Report placeholder item.
 */
class ReportPlaceholderItem : LearningItemBase() {
    /**
     * Item type.
     */
    override fun getItemType(): Int {
        // REPORT_PLACEHOLDER is 0, the first of the LearningItemBase type values.
        return LearningItemBase.REPORT_PLACEHOLDER
    }
}
