package app.feed.model

/**
 * Place holder feed item.
 */
class PlaceholderFeedItem : FeedItemBase() {
    /**
     * Item type.
     */
    override val itemType: Int get() {
        // Value 0 in the FeedItemBase type space, shared with no other constant there.
        return FeedItemBase.placeholder
    }

}
