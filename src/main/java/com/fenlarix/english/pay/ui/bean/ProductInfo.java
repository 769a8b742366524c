/*
 * Built from the server's product list and shown by the subscription adapter; getItemType always
 * returns 3, the list's product row type.
 */
package com.fenlarix.english.pay.ui.bean;

import androidx.annotation.Keep;

/**
 * One subscription on the subscription page. Prices are strings as the server sends them; a
 * Google product's prices are in micros (4990000 is 4.99).
 */
@Keep
public class ProductInfo extends CoursePurchaseBaseEntityV3 {
    /**
     * Sent with the user id and pay type when an order is saved.
     */
    public long productId;
    /** The product's id in the Google Play store. */
    public String sku;
    public String productName;
    /**
     * Copied into the pay-mode dialog as its currency.
     */
    public String currencySymbol;
    public String originalPrice;
    public String promotionPrice;
    /** The share of the original price that is asked, "1" when there is no discount. */
    public String promotionRatio = "1";
    public String promotionRatioDesc;
    public String discountDesc;
    public boolean isGoogle;
    /** 1 when the Google product has an introductory price. */
    public Integer hasDiscount;
    /** The introductory price of a Google product, in micros. */
    public Long firstIntroductoryPrice;

    @Override
    public int getItemType() {
        return 3;
    }
}
