/*
 * Lesson-list entry with a title, a description, button text, an image and a target link, built by
 * passing 1 to LessonListBaseEntity. LessonFragmentBeanV1 holds one as its banner. Text getters
 * return an empty string for null.
 */
package com.fenlarix.english.ui.lesson.bean;

import androidx.annotation.Keep;

import com.fenlarix.english.common.lib.newhand.bean.LessonListBaseEntity;

@Keep
public class HomeCourseBean extends LessonListBaseEntity {

    public String buttonDesc;
    public String contentDesc;
    public String imgUrl;
    public String skipUrl;
    public String title;

    public HomeCourseBean() {
        super(1);
    }

    public String getButtonDesc() {
        return buttonDesc == null ? "" : buttonDesc;
    }

    public String getContentDesc() {
        return contentDesc == null ? "" : contentDesc;
    }

    /**
     * Unlike the text getters, this getter and getSkipUrl may return null, so check the value
     * before loading the image or following the link.
     */
    public String getImgUrl() {
        return imgUrl;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setButtonDesc(String buttonDesc) {
        this.buttonDesc = buttonDesc;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
