package app.feed.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Info card item.
 */
abstract class InfoCardBaseItem : MultiItemEntity {
    /**
     * Constants.
     */
    companion object {
        /**
         * info card.
         */
        public const val INFO_CARD = 1
    }
}
