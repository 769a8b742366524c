/*
 * Product price record filled once through the constructor with a SKU, two currency strings, a
 * name, and regular and introductory prices as longs in micros. String getters substitute an empty
 * string for null, while toString prints the raw fields.
 */
package com.fenlarix.english.common.lib.pay;

import androidx.annotation.Keep;

@Keep
public class PayProductEntity {
    public String sku;
    public String currency;
    public String currencyCode;
    /**
     * Stored exactly as passed in; this class does no scaling or rounding, so any conversion for
     * display happens in the caller.
     */
    public long priceAmountMicros;//产品价格
    public String name;
    /**
     * A value of 0 is kept as is; nothing here marks whether an introductory price exists.
     */
    public long introductoryPriceAmountMicros;//优惠价格

    public PayProductEntity(String sku, String currency, String currencyCode, long priceAmountMicros, String name, long introductoryPriceAmountMicros) {
        this.sku = sku;
        this.currency = currency;
        this.currencyCode = currencyCode;
        this.priceAmountMicros = priceAmountMicros;
        this.name = name;
        this.introductoryPriceAmountMicros = introductoryPriceAmountMicros;
    }

    /**
     * Example: a null currency comes back as "" rather than null.
     */
    public String getCurrency() {
        return currency == null ? "" : currency;
    }

    public String getCurrencyCode() {
        return currencyCode == null ? "" : currencyCode;
    }

    public long getIntroductoryPriceAmountMicros() {
        return introductoryPriceAmountMicros;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getSku() {
        return sku == null ? "" : sku;
    }

    @Override
    public String toString() {
        return "PayProductEntity{" +
                "sku='" + sku + '\'' +
                ", currency='" + currency + '\'' +
                ", currencyCode='" + currencyCode + '\'' +
                ", priceAmountMicros=" + priceAmountMicros +
                ", name='" + name + '\'' +
                ", introductoryPriceAmountMicros=" + introductoryPriceAmountMicros +
                '}';
    }
}
