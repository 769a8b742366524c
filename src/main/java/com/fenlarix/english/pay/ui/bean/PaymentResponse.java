/*
 * Holds what a payment channel returns for one payment: an id, a type, a key, a client secret and
 * two untyped values. Unlike the other beans, the getters return fields as stored, so any of them
 * may be null.
 */
package com.fenlarix.english.pay.ui.bean;

import androidx.annotation.Keep;

/**
 * 支付渠道返回数据类
 */
@Keep
public class PaymentResponse {

    /**
     * Declared as Object, so callers must check the runtime type before using authorizeUrl or
     * sourceId.
     */
    public Object authorizeUrl;
    public String clientSecret;
    public String key;
    public int paymentId;
    public Object sourceId;
    public String type;

    public Object getAuthorizeUrl() {
        return authorizeUrl;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getKey() {
        return key;
    }

    public int getPaymentId() {
        return paymentId;
    }

    public Object getSourceId() {
        return sourceId;
    }

    public String getType() {
        return type;
    }

    public void setAuthorizeUrl(Object authorizeUrl) {
        this.authorizeUrl = authorizeUrl;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPaymentId(int paymentId) {
        this.paymentId = paymentId;
    }

    public void setSourceId(Object sourceId) {
        this.sourceId = sourceId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
