package app.feed.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Sentence card item.
 */
abstract class SentenceCardBaseItem : MultiItemEntity {
    /**
     * Constants.
     */
    companion object {
        /**
         * sentence card.
         */
        public const val SENTENCE_CARD = 1
    }
}
