/*
 * Base row for the about page's multi-type list. Each subclass passes a view-type constant, which
 * getItemType reports to the adapter.
 */
package com.fenlarix.english.ui.about.bean;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;

@Keep
public class HomeBean implements MultiItemEntity {
    public static final int ITEM_BANNER_VIEW = 0x00;
    public static final int ITEM_COURSE_STYLE_1 = 0x01;
    public static final int ITEM_COURSE_STYLE_2 = 0x02;
    public static final int ITEM_COURSE_ABOUT = 0x03;
    public static final int ITEM_TITLE_VIEW = -0x01;
    public static final int ITEM_SLOGAN_VIEW = 0x05;
    public static final int ITEM_DEVELOPER_OPTION = 0x06;
    public static final int ITEM_PLACEHOLDER = 0x07;

    public int _vType;

    public HomeBean(int type) {
        _vType = type;
    }

    @Override
    public int getItemType() {
        return _vType;
    }

    /**
     * Leaves _vType at 0, which equals ITEM_BANNER_VIEW, unless a subclass overrides getItemType.
     */
    public HomeBean() {
    }
}
