/*
 * Common base for purchase cards; subclasses supply getItemType(), which picks the card layout.
 */
package com.fenlarix.english.pay.ui.bean;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;

@Keep
public abstract class CoursePurchaseBaseEntity implements MultiItemEntity {
}
