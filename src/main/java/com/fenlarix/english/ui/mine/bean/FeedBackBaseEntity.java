/*
 * Holds a feedback row's view type, such as devalue or other, and returns it through getItemType
 * so a multi-type adapter can choose the row layout.
 */
package com.fenlarix.english.ui.mine.bean;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;

@Keep
public class FeedBackBaseEntity implements MultiItemEntity {

    public static final int devalue = 1;
    public static final int other = 2;

    public int mItemType;

    public FeedBackBaseEntity(int mItemType) {
        this.mItemType = mItemType;
    }

    @Override
    public int getItemType() {
        return mItemType;
    }
}
