/*
 * Image row for the course introduction list, holding an image address, a width-to-height ratio
 * and a click type.
 */
package com.fenlarix.english.ui.home.bean;

import androidx.annotation.Keep;

@Keep
public class CourseIntroduceImageBean extends CourseIntroduceBean {
    public String imgUrl;

    public float ratio;

    // 1 查看全部
    public int clickType;

    public int getClickType() {
        return clickType;
    }

    public CourseIntroduceImageBean(String imgUrl, float ratio) {
        // Items built without a click type get 0.
        this(imgUrl, ratio, 0);
    }

    public CourseIntroduceImageBean(String imgUrl, float ratio, int clickType) {
        super(CourseIntroduceBean.ITEM_IMAGE_VIEW);
        this.imgUrl = imgUrl;
        // 防止赋值有问题, <=0 时取 0.01
        this.ratio = ratio <= 0 ? 0.01f : ratio;
        this.clickType = clickType;
    }


    public float getRatio() {
        return ratio;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
