package com.fenlarix.english.ui.discover.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of the discover lists; each kind of row reports its own item type.
 */
interface DiscoverBaseEntity : MultiItemEntity
