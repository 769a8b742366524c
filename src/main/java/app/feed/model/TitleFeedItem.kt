package app.feed.model

/**
 * Title feed item.
 */
class TitleFeedItem(title: String) : FeedItemBase() {
    /**
     * title.
     */
    private val title: String

    /**
     * Init.
     */
    init {
        this.title = title
    }

    /**
     * Item type.
     */
    override val itemType: Int get() {
        // The constant FeedItemBase.title is 1, not the title text itself.
        return FeedItemBase.title
    }

    /**
     *Get title.
     */
    public fun getTitle(): String {
        return title
    }
}
