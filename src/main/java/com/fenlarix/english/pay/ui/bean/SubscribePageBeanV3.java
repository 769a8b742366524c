/*
 * productList feeds the subscription adapter; the three texts go unchanged into the pay-mode
 * dialog's bean.
 */
package com.fenlarix.english.pay.ui.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The subscription page (listV3): the products, and the texts that explain each way to pay.
 */
@Keep
public class SubscribePageBeanV3 {
    public List<ProductInfo> productList;
    public String payGoogleExplain;
    public String payMidtransExplain;
    public String payMidtransExtra;
}
