/*
 * Base for the key/value rows; type_one and type_two are the item type values the adapter can
 * match.
 */
package com.fenlarix.english.pay.ui.bean;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;

@Keep
public abstract class CoursePaySucessBaseEntity implements MultiItemEntity {
    public final static int type_one = 1;
    /**
     * Defined here but returned by no subclass in this code.
     */
    public final static int type_two = 2;
}
