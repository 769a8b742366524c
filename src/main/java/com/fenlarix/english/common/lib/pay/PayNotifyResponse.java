/*
 * Payment result holder carrying three int type codes as public fields.
 */
package com.fenlarix.english.common.lib.pay;

import androidx.annotation.Keep;

/**
 * 支付返回结构
 */
@Keep
public class PayNotifyResponse {

    public int btype;
    public int gtype;//课程类型
    public int ptype;//支付类型
}
