/*
 * pay sends orderNo to Google Play or opens payUrl in the web launcher.
 */
package com.fenlarix.english.pay.ui.bean;

import androidx.annotation.Keep;

/**
 * A saved subscription order: its number, and for Midtrans the page where it is paid.
 */
@Keep
public class SubscribeOrderData {
    public String orderNo;
    public String payUrl;
}
