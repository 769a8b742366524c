/*
 * Holds a redeemed voucher's title, tips and day count, which VoucherCodeViewModel sets into
 * voucherData for the screen to show.
 */
package com.fenlarix.english.ui.mine.bean;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * What a voucher code gave.
 */
@Keep
public class VoucherCodeResponseBean implements Serializable {
    public String title;
    public String tips;
    public int days;
}
