package app.feed.model

/**
 * Report placeholder item.
 */
class ReportPlaceholderItem : LearningItemBase() {
    /**
     * Item type.
     */
    override val itemType: Int get() {
        // REPORT_PLACEHOLDER is 0, the first of the LearningItemBase type values.
        return LearningItemBase.REPORT_PLACEHOLDER
    }
}
