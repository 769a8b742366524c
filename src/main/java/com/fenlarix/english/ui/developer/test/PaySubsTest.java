/*
 * Developer page with two buttons for the Google Play subscription product "testsub01". One button
 * starts a purchase with a fixed order id, and the other queries the product's details and logs
 * each returned entry.
 */
package com.fenlarix.english.ui.developer.test;

import androidx.annotation.Keep;

import com.fenlarix.english.R;
import com.fenlarix.english.common.lib.pay.PayProductEntity;

import com.blankj.utilcode.util.LogUtils;
import app.pay.google.GooglePayManager;
import ui.touch.effect.ButtonEffects;
import app.developer.base.BaseDeveloperPage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@Keep
public class PaySubsTest extends BaseDeveloperPage {


    private void clickSubs() {
        GooglePayManager.getInstance().toPay("order.123456", "testsub01");
    }

    private void querySubs() {
        List<String> productIdentifyList = new ArrayList<>();
        productIdentifyList.add("testsub01");
        // The callback map is keyed by product id with PayProductEntity values; the raw iterator
        // needs the two casts below.
        GooglePayManager.getInstance().queryProduct(productIdentifyList, map -> {
            Iterator iter = map.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                String key = (String) entry.getKey();
                PayProductEntity val = (PayProductEntity) entry.getValue();
                // Logs at error level, tag "print", one line per product.
                LogUtils.e("print", "key=" + key + "   value=" + val.toString());
            }
        });
    }

    @Override
    public void initData() {
        ButtonEffects.applyDefaultOrangeButton(findViewById(R.id.tv_subs), v -> clickSubs());
        ButtonEffects.applyDefaultOrangeButton(findViewById(R.id.tv_query), v -> querySubs());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.developer_pay_subs;
    }

    @Override
    public String getTitle() {
        return "Pay Subs Test";
    }

    /**
     * An empty override, so this page runs none of the base page's status bar setup.
     */
    @Override
    public void statusBarSetting() {

    }
}
