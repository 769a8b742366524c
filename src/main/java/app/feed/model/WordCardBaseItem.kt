package app.feed.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Word card item.
 */
abstract class WordCardBaseItem : MultiItemEntity {
    /**
     * Constants.
     */
    companion object {
        /**
         * word card.
         */
        public const val WORD_CARD= 1
    }
}
