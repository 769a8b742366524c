/*
 * Base list item whose view type is fixed at construction and reported through
 * MultiItemEntity.getItemType, so a multi-type adapter can pick each row's layout from it.
 */
package com.fenlarix.english.ui.lesson.bean;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

@Keep
public class LessonListBaseEntity implements MultiItemEntity, Serializable {

    public static final int trial_regular_banner = 1;

    public static final int trial_regular = 0x2;

    public static final int trial_regular_content = 0x3;

    public int meltItemType;

    public LessonListBaseEntity(int meltItemType) {
        this.meltItemType = meltItemType;
    }

    @Override
    public int getItemType() {
        return meltItemType;
    }
}
