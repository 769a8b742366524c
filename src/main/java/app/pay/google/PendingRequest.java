/*
 * Which constructor built the job shows which fields it uses: the others stay null, or 0 for the
 * numbers, until the setters fill in price and currency.
 */
package app.pay.google;

import java.util.List;

/**
 * A Play Billing job that waits for the billing client to connect: a product query (skus), a
 * purchase (order and sku) or an upgrade (order, new sku, old purchase token, proration mode).
 * Price and currency are filled in from the sku details before the purchase starts.
 */
public class PendingRequest {
    public List<String> skus;
    public String orderNo;
    public String skuId;
    public String oldPurchaseToken;
    /**
     * Stays 0 unless the upgrade constructor set it.
     */
    public int prorationMode;
    /**
     * Price in micros, a millionth of the currency unit: 1990000 means 1.99.
     */
    public long priceAmountMicros;
    public String currencyCode;

    /**
     * The list is kept as given, not copied, so later changes to the caller's list show here.
     */
    public PendingRequest(List<String> skus) {
        this.skus = skus;
    }

    public PendingRequest(String orderNo, String skuId) {
        this.orderNo = orderNo;
        this.skuId = skuId;
    }

    /**
     * Chains to the purchase constructor, so orderNo and skuId are set the same way, then adds the
     * upgrade's token and mode.
     */
    public PendingRequest(String orderNo, String skuId, String oldPurchaseToken, int prorationMode) {
        this(orderNo, skuId);
        this.oldPurchaseToken = oldPurchaseToken;
        this.prorationMode = prorationMode;
    }

    public List<String> getSkus() {
        return skus;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getOldPurchaseToken() {
        return oldPurchaseToken;
    }

    public int getProrationMode() {
        return prorationMode;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public void setPriceAmountMicros(long priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
}
