/*
 * Base item for the home feed. The int view type given to the constructor is returned by
 * getItemType, and HomeAdapter uses it to choose a layout and a bind method.
 */
package com.fenlarix.english.ui.home.bean;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;

@Keep
public class HomeBean implements MultiItemEntity {
    /**
     * The values are not in declaration order; slogan is 4 and course package is 5, so new types
     * need a value none of these uses.
     */
    public static final int ITEM_TITLE_VIEW = 1;
    public static final int ITEM_TIGO_VIEW = 2;

    public static final int ITEM_BANNER_VIEW = 3;

    public static final int ITEM_COURSE_PACKAGE_VIEW = 5;

    public static final int ITEM_ABOUT_VIEW = 6;

    public static final int ITEM_SLOGAN_VIEW = 4;

    public static final int ITEM_DEVELOPER_OPTION = 7;




    /**
     * Fixed at construction by each subclass constructor, which passes one of the constants above.
     */
    public int _vType;


    public HomeBean(int _vType) {
        this._vType = _vType;
    }

    @Override
    public int getItemType() {
        return _vType;
    }
}
