/*
 * Base row for the course introduction list; the view type passed in is what getItemType returns.
 */
package com.fenlarix.english.ui.about.bean;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;

@Keep
public class CourseIntroduceBean implements MultiItemEntity {

    public static final int ITEM_IMAGE_VIEW = 0x01;
    /**
     * This is a click type, not a view type, even though it shares the value 1.
     */
    public static final int CLICK_TYPE_VIEW_ALL = 0x01;
    public int _vType;

    public CourseIntroduceBean(int type) {
        _vType = type;
    }

    @Override
    public int getItemType() {
        return _vType;
    }
}
