/*
 * Base row for a multi-type lesson list, where the constants name each row kind and getItemType
 * hands back the code given at construction so a multi-item adapter can choose the row's layout.
 */
package com.fenlarix.english.common.lib.newhand.bean;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 课程列表公共Model
 */
@Keep
public class LessonListBaseEntity implements MultiItemEntity ,Serializable {

    public static final int trial_regular_banner = 1;
    public static final int trial_regular = 2;
    public static final int trial_regular_content = 3;
    public static final int login = 4;
    public static final int title = 5;
    public static final int space = 6;

    /**
     * The field's default of 0 matches no constant, but the only constructor always overwrites it.
     */
    public int meltItemType = 0; // 1: Banner, 2:体验/定时/定点标题线, 3:体验课/正式课 item布局, 4: 登录整块视图, 5:title, 6:space

    public LessonListBaseEntity(int meltItemType) {
        this.meltItemType = meltItemType;
    }

    @Override
    public int getItemType() {
        return meltItemType;
    }
}
