package com.fenlarix.english.pay.ui.bean;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Common parent of the rows of the subscription page's list (listV3); the adapter reads
 * getItemType for the view type, 3 for a product.
 */
@Keep
public abstract class CoursePurchaseBaseEntityV3 implements MultiItemEntity {
}
