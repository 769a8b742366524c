package app.subscribe.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Base entity.
 */
abstract class SubscribeBaseEntity : MultiItemEntity {
    /**
     * Constants.
     */
    companion object {
        /**
         * Subscribe item type.
         */
        public const val SUBSCRIBE_ITEM = 3
    }
}
