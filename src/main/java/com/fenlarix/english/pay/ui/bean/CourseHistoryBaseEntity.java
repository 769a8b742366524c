/*
 * Common base for order-history items, so one adapter list can hold them.
 */
package com.fenlarix.english.pay.ui.bean;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;

@Keep
public abstract class CourseHistoryBaseEntity implements MultiItemEntity {
}
