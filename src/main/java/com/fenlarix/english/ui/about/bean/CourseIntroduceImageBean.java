/*
 * Image row for the course introduction list, carrying an aspect ratio and a click type.
 */
package com.fenlarix.english.ui.about.bean;

import androidx.annotation.Keep;

@Keep
public class CourseIntroduceImageBean extends CourseIntroduceBean {

    public String imgUrl;

    public float ratio;

    public int clickType;

    public CourseIntroduceImageBean(String imgUrl, float ratio) {
        // The click type defaults to 0.
        this(imgUrl, ratio, 0);
    }

    public CourseIntroduceImageBean(String imgUrl, float ratio, int clickType) {
        super(ITEM_IMAGE_VIEW);
        this.imgUrl = imgUrl;
        // Ratios of zero or below become 0.01. For example, 0 or -1.5 both store 0.01, which keeps
        // the ratio above zero.
        this.ratio = ratio <= 0 ? 0.01f : ratio;
        this.clickType = clickType;
    }

    public int getClickType() {
        return clickType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public float getRatio() {
        return ratio;
    }
}
