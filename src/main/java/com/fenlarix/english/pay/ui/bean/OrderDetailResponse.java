/*
 * Holds one order's details; OrderDetailActivity reads its status, prices, lesson, level, channel,
 * creation time and order number. Every String getter returns an empty string instead of null, so
 * the views show blank text rather than failing, while numeric fields default to 0. Prices and
 * creation time are kept as display strings, not numbers or dates.
 */
package com.fenlarix.english.pay.ui.bean;

import androidx.annotation.Keep;

@Keep
public class OrderDetailResponse {
    public String channel;
    public int courseType;
    public String createTimeStr;
    public String currency;
    public String lessonDesc;
    public String levelName;
    public String orderNo;
    /**
     * Shown struck through next to promotionPrice on the detail page.
     */
    public String originalPrice;
    public String price;
    public long productId;
    public String promotionPrice;
    /**
     * OrderDetailActivity compares this with PayStatus codes; an unset status stays 0 and, unless
     * 0 matches one of those codes, is shown as a failure.
     */
    public int status;

    public String getChannel() {
        return channel == null ? "" : channel;
    }

    public int getCourseType() {
        return courseType;
    }

    public String getCreateTimeStr() {
        return createTimeStr == null ? "" : createTimeStr;
    }

    public String getCurrency() {
        return currency == null ? "" : currency;
    }

    public String getLessonDesc() {
        return lessonDesc == null ? "" : lessonDesc;
    }

    public String getLevelName() {
        return levelName == null ? "" : levelName;
    }

    public String getOrderNo() {
        return orderNo == null ? "" : orderNo;
    }

    public String getOriginalPrice() {
        return originalPrice == null ? "" : originalPrice;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public long getProductId() {
        return productId;
    }

    public String getPromotionPrice() {
        return promotionPrice == null ? "" : promotionPrice;
    }

    public int getStatus() {
        return status;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setLessonDesc(String lessonDesc) {
        this.lessonDesc = lessonDesc;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
