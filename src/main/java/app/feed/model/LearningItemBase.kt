package app.feed.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Learning item base.
 */
abstract class LearningItemBase : MultiItemEntity {
    /**
     * Constants.
     */
    companion object {
        /**
         * report placeholder.
         */
        public const val REPORT_PLACEHOLDER: Int = 0
        /**
         * base info.
         */
        public const val BASE_INFO: Int = 1
        /**
         * kid learned.
         */
        public const val KID_LEARNED_LINE: Int = 2
        /**
         * words content.
         */
        public const val WORDS_CONTENT: Int = 3
        /**
         * sentence content.
         */
        public const val SENTENCES_CONTENT: Int = 4
        /**
         * reward.
         */
        public const val REWARD: Int = 5
        /**
         * reward 2.
         */
        public const val REWARD_2: Int = 6
    }
}
