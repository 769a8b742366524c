/*
 * Carries a name and a count for one feed row; both stay writable after construction.
 */
package app.feed.model

/**
 * Named feed item.
 */
class NamedFeedItem(name: String, count: Int) : BaseFeedItem() {
    /**
     * name.
     */
    public var name: String = ""
    /**
     * count.
     */
    public var count: Int = 0

    /**
     * Init.
     */
    init {
        this.name = name
        this.count = count
    }

    /**
     * Item type.
     */
    override val itemType: Int get() {
        // Type 0, taken from BaseFeedItem.
        return TYPE_NAMED
    }
}
