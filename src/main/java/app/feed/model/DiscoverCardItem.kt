package app.feed.model

import com.fenlarix.english.ui.discover.bean.DiscoverBaseEntity

/**
 * Discover card item.
 */
class DiscoverCardItem : DiscoverBaseEntity {
    /**
     * Item type.
     */
    override val itemType: Int get() {
        // Hard-coded 3; the list variant uses 4, so the two must stay distinct.
        return 3
    }
}
