/*
 * Base row for the mine list: a view type fixed at construction, such as one of the three ITEM_
 * constants, handed to the multi-type adapter through getItemType.
 */
package com.fenlarix.english.ui.mine.bean;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;

@Keep
public class MineBean implements MultiItemEntity {

    public static final int ITEM_HEAD_VIEW = 0X001;
    public static final int ITEM_ITEM_VIEW = 0X002;
    public static final int ITEM_PLACEHOLDER_VIEW = 0X003;

    public int _vType;

    public MineBean(int type) {
        _vType = type;
    }

    @Override
    public int getItemType() {
        return _vType;
    }
}
