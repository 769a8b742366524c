package app.feed.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Feed item base.
 */
abstract class FeedItemBase : MultiItemEntity {
    /**
     * Constants.
     */
    companion object {
        /**
         * place holder.
         */
        public const val placeholder: Int = 0
        /**
         * title.
         */
        public const val title: Int = 1
        /**
         * content.
         */
        public const val content: Int = 2
    }
}
