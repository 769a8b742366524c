/*
 * Base item for the course introduction list; the view type passed to the constructor is what
 * getItemType reports to the adapter.
 */
package com.fenlarix.english.ui.home.bean;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;

@Keep
public class CourseIntroduceBean implements MultiItemEntity {

    public static final int ITEM_IMAGE_VIEW = 1;


    /**
     * Matches the clickType value 1 that CourseIntroduceImageBean can carry.
     */
    public static final int CLICK_TYPE_VIEW_ALL = 1;


    public int _vType;


    public CourseIntroduceBean(int _vType) {
        this._vType = _vType;
    }

    @Override
    public int getItemType() {
        return _vType;
    }
}
