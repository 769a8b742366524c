/*
 * Holds a product id, currency, money and promotion price strings, plus explanation texts for two
 * payment channels. Every String getter returns an empty string instead of null, and productId
 * defaults to 0.
 */
package com.fenlarix.english.pay.ui.bean;

import androidx.annotation.Keep;

@Keep
public class PaymentModeBean {
    public String currency;
    public String money;
    public String payGoogleExplain;
    public String payMidtransExplain;
    public String payMidtransExtra;
    /**
     * A long, matching the type of OrderDetailResponse.productId.
     */
    public long productId;
    public String promotionPrice;

    public String getCurrency() {
        // The ternary is written the other way round from the other beans, but the effect is the
        // same: null becomes an empty string.
        return currency != null ? currency : "";
    }

    public String getMoney() {
        return money != null ? money : "";
    }

    public String getPayGoogleExplain() {
        return payGoogleExplain != null ? payGoogleExplain : "";
    }

    public String getPayMidtransExplain() {
        return payMidtransExplain != null ? payMidtransExplain : "";
    }

    public String getPayMidtransExtra() {
        return payMidtransExtra != null ? payMidtransExtra : "";
    }

    public long getProductId() {
        return productId;
    }

    public String getPromotionPrice() {
        return promotionPrice != null ? promotionPrice : "";
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPayGoogleExplain(String payGoogleExplain) {
        this.payGoogleExplain = payGoogleExplain;
    }

    public void setPayMidtransExplain(String payMidtransExplain) {
        this.payMidtransExplain = payMidtransExplain;
    }

    public void setPayMidtransExtra(String payMidtransExtra) {
        this.payMidtransExtra = payMidtransExtra;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }
}
