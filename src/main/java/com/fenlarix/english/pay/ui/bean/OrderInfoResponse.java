/*
 * Holds one order record with public fields, accessors and setters; @Keep keeps its member names
 * through shrinking. The String getters return "" in place of null, while Object-typed fields pass
 * their stored value through unchanged, null included. It is not a list entity: unlike
 * CourseHistoryListResponse it does not implement MultiItemEntity, and receiptUrl and reference
 * are Object here rather than String.
 */
package com.fenlarix.english.pay.ui.bean;

import androidx.annotation.Keep;

@Keep
public class OrderInfoResponse {

    public String bankcardnumber;
    /**
     * Object-typed fields are stored and returned as set, with no conversion or null default.
     */
    public Object code;
    public int courseMarketId;
    public int courseType;
    public String createTime;
    public String createTimeStr;
    public String currency;
    public Object currencyId;
    public Object failureCode;
    public Object failureMessage;
    public int id;
    public String orderNo;
    public Object originTotalPrice;
    public String overTime;
    public String payType;
    public Object rate;
    public Object receiptUrl;
    public Object reference;
    /**
     * Kept apart from status; the two carry separate ints.
     */
    public int state;
    /**
     * An int status code, of the kind compared against the PayStatusType values elsewhere.
     */
    public int status;
    public Object totalAmount;
    /**
     * totalPrice is a double, while totalAmount and originTotalPrice are untyped Object values.
     */
    public double totalPrice;
    public String updateTime;
    public int userId;

    public String getBankcardnumber() {
        return bankcardnumber == null ? "" : bankcardnumber;
    }

    public Object getCode() {
        return code;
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

    public Object getCurrencyId() {
        return currencyId;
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

    public String getOrderNo() {
        return orderNo == null ? "" : orderNo;
    }

    public Object getOriginTotalPrice() {
        return originTotalPrice;
    }

    public String getOverTime() {
        return overTime == null ? "" : overTime;
    }

    public String getPayType() {
        return payType == null ? "" : payType;
    }

    public Object getRate() {
        return rate;
    }

    /**
     * Returns Object, so a caller must check and cast before using it as text.
     */
    public Object getReceiptUrl() {
        return receiptUrl;
    }

    public Object getReference() {
        return reference;
    }

    public int getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }

    public Object getTotalAmount() {
        return totalAmount;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    /**
     * Gives "" for a null updateTime, matching the other String getters.
     */
    public String getUpdateTime() {
        return updateTime == null ? "" : updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setBankcardnumber(String bankcardnumber) {
        this.bankcardnumber = bankcardnumber;
    }

    public void setCode(Object code) {
        this.code = code;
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

    public void setCurrencyId(Object currencyId) {
        this.currencyId = currencyId;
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

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOriginTotalPrice(Object originTotalPrice) {
        this.originTotalPrice = originTotalPrice;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setRate(Object rate) {
        this.rate = rate;
    }

    public void setReceiptUrl(Object receiptUrl) {
        this.receiptUrl = receiptUrl;
    }

    public void setReference(Object reference) {
        this.reference = reference;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalAmount(Object totalAmount) {
        this.totalAmount = totalAmount;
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
