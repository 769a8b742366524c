package app.library.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Library tab item.
 */
interface LibraryTabItem : MultiItemEntity {
    /**
     * constants.
     */
    companion object {
        /**
         * tab type.
         */
        public const val TAB_TYPE = 1
    }
}
