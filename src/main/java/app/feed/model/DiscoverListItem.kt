package app.feed.model

import com.fenlarix.english.ui.discover.bean.DiscoverBaseEntity

/**
 * Discover list item.
 */
class DiscoverListItem : DiscoverBaseEntity {
    /**
     * Item type.
     */
    override val itemType: Int get() {
        // Hard-coded 4; must differ from the card variant's 3.
        return 4
    }
}
