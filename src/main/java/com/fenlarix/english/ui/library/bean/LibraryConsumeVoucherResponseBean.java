package com.fenlarix.english.ui.library.bean;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * What a library voucher unlocked.
 */
@Keep
public class LibraryConsumeVoucherResponseBean implements Serializable {

}
