package app.feed.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Base Feed item.
 */
abstract class BaseFeedItem : MultiItemEntity {
    /**
     * Constants.
     */
    companion object {
        /**
         * named.
         */
        public const val TYPE_NAMED: Int = 0
    }
}
