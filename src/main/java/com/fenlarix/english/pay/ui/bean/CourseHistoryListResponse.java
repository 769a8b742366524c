/*
 * Holds one order-history record that the order list adapter binds. getItemType() returns
 * courseType, so that field decides which binder and view type the adapter uses. Most String
 * getters return "" for null; getOrderEmail() does not, which is why the adapter tests it for
 * emptiness before showing the email row.
 */
package com.fenlarix.english.pay.ui.bean;

import androidx.annotation.Keep;

@Keep
public class CourseHistoryListResponse extends CourseHistoryBaseEntity {

    /**
     * Fields typed Object keep whatever value was set, with no conversion, and their getters pass
     * it through unchanged, null included.
     */
    public Object authorizeUrl;
    public int courseMarketId;
    /**
     * Doubles as the list view type: the order list adapter binds 1 as a trial course and 2 as a
     * system course.
     */
    public int courseType;
    public String createTime;
    public String createTimeStr;
    public String currency;
    public Object failureCode;
    public Object failureMessage;
    public int id;
    public String orderEmail;
    public String orderNo;
    public Object orderStatus;
    public String payType;
    public String receiptUrl;
    public String reference;
    public Object remainingTime;
    /**
     * Separate from status; the adapter reads only status for display.
     */
    public int state;
    /**
     * Compared against the PayStatusType values to choose the label text and the paid state.
     */
    public int status;
    /**
     * A double, so the adapter's string concatenation prints it with a decimal part, for example
     * 20.0.
     */
    public double totalPrice;
    public String updateTime;
    public int userId;

    public Object getAuthorizeUrl() {
        return authorizeUrl;
    }

    public int getCourseMarketId() {
        return courseMarketId;
    }

    public int getCourseType() {
        return courseType;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr == null ? "" : createTimeStr;
    }

    public String getCurrency() {
        return currency == null ? "" : currency;
    }

    public Object getFailureCode() {
        return failureCode;
    }

    public Object getFailureMessage() {
        return failureMessage;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns courseType as is; changing it with setCourseType changes how the adapter lays out
     * and binds this row.
     */
    @Override
    public int getItemType() {
        return courseType;
    }

    /**
     * Returns the raw field, so null can reach callers here.
     */
    public String getOrderEmail() {
        return orderEmail;
    }

    public String getOrderNo() {
        return orderNo == null ? "" : orderNo;
    }

    public Object getOrderStatus() {
        return orderStatus;
    }

    public String getPayType() {
        return payType == null ? "" : payType;
    }

    public String getReceiptUrl() {
        return receiptUrl == null ? "" : receiptUrl;
    }

    public String getReference() {
        return reference == null ? "" : reference;
    }

    public Object getRemainingTime() {
        return remainingTime;
    }

    public int getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getUpdateTime() {
        return updateTime == null ? "" : updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setAuthorizeUrl(Object authorizeUrl) {
        this.authorizeUrl = authorizeUrl;
    }

    public void setCourseMarketId(int courseMarketId) {
        this.courseMarketId = courseMarketId;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setFailureCode(Object failureCode) {
        this.failureCode = failureCode;
    }

    public void setFailureMessage(Object failureMessage) {
        this.failureMessage = failureMessage;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderEmail(String orderEmail) {
        this.orderEmail = orderEmail;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(Object orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setReceiptUrl(String receiptUrl) {
        this.receiptUrl = receiptUrl;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setRemainingTime(Object remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }


}
