/*
 * One course row on the about page, read from the server's course list and added to the adapter
 * directly. Its view type comes from the style field, not a constructor argument, so the payload
 * decides which course layout is used. Most string getters turn null into an empty string;
 * getImgUrl and getSkipUrl return the raw value.
 */
package com.fenlarix.english.ui.about.bean;

import androidx.annotation.Keep;

@Keep
public class HomeCourseInfo extends HomeBean {

    public long coursePackageId;

    public int courseType;

    public String contentDesc;

    public String imgUrl;

    /**
     * Kept as text, unlike the float ratio of image rows; getRatio gives an empty string when it
     * is null.
     */
    public String ratio;

    public String skipUrl;

    public String originalPrice;

    public String promotionPrice;

    public String buttonDesc;

    public int style;

    public String getOriginalPrice() {
        return originalPrice == null ? "" : originalPrice;
    }

    public String getPromotionPrice() {
        return promotionPrice == null ? "" : promotionPrice;
    }

    public long getCoursePackageId(){
        return coursePackageId;
    }

    public int getCourseType() {
        return courseType;
    }

    public String getButtonDesc() {
        return buttonDesc == null ? "" : buttonDesc;
    }

    public String getContentDesc() {
        return contentDesc == null ? "" : contentDesc;
    }

    /**
     * May return null, unlike the text getters.
     */
    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * The row is built through HomeBean's no-arg constructor, so _vType stays 0. Returning style
     * instead means style 1 maps to ITEM_COURSE_STYLE_1 and style 2 to ITEM_COURSE_STYLE_2.
     */
    @Override
    public int getItemType() {
        return style;
    }

    public String getRatio() {
        return ratio == null ? "" : ratio;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public int getStyle() {
        return style;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    /**
     * Separate from courseType and style; all three are distinct server fields.
     */
    public int type;

    public String title;

    public int getType() {
        return type;
    }

    public void setButtonDesc(String buttonDesc) {
        this.buttonDesc = buttonDesc;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public void setCoursePackageId(long coursePackageId) {
        this.coursePackageId = coursePackageId;
    }

}
