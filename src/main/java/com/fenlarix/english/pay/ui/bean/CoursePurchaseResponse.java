/*
 * Holds one purchasable course entry and serves as a list item whose view type is the type field.
 * Most String getters and the list getter replace null with empty values, and int fields default
 * to 0 when unset. @Keep preserves the class and its members through code shrinking.
 */
package com.fenlarix.english.pay.ui.bean;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

@Keep
public class CoursePurchaseResponse implements MultiItemEntity {
    public String amount;
    public int buyType;
    public String courseStartTime;
    public String courseStartTimeStr;
    /**
     * Read and written through getDesc and setDesc, not under its own name.
     */
    public List<DescBean> normalDesc;
    public int id;
    public int lessonCount;
    public String name;
    public int type;
    public String tyrDesc;

    /**
     * Unlike the other String getters, this returns null when amount is unset.
     */
    public String getAmount() {
        return amount;
    }

    public int getBuyType() {
        return buyType;
    }

    public String getCourseStartTime() {
        return courseStartTime == null ? "" : courseStartTime;
    }

    public String getCourseStartTimeStr() {
        return courseStartTimeStr == null ? "" : courseStartTimeStr;
    }

    public List<DescBean> getDesc() {
        // When normalDesc is unset, returns a new empty list each time, so items added to it are
        // not stored in this object.
        return normalDesc == null ? new ArrayList<>() : normalDesc;
    }

    public int getId() {
        return id;
    }

    /**
     * getItemType and getType both return type, so changing type also changes which item view an
     * adapter chooses.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public int getLessonCount() {
        return lessonCount;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public int getType() {
        return type;
    }

    public String getTyrDesc() {
        return tyrDesc == null ? "" : tyrDesc;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public void setCourseStartTime(String courseStartTime) {
        this.courseStartTime = courseStartTime;
    }

    public void setCourseStartTimeStr(String courseStartTimeStr) {
        this.courseStartTimeStr = courseStartTimeStr;
    }

    public void setDesc(List<DescBean> desc) {
        this.normalDesc = desc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLessonCount(int lessonCount) {
        this.lessonCount = lessonCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTyrDesc(String tyrDesc) {
        this.tyrDesc = tyrDesc;
    }

    /**
     * One name and description pair in normalDesc; both getters turn null into an empty string.
     */
    @Keep
    public static class DescBean {
        public String desc;
        public String name;

        public String getDesc() {
            return desc == null ? "" : desc;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
