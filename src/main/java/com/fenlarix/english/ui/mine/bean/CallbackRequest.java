package com.fenlarix.english.ui.mine.bean;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * Reports a share.
 */
@Keep
public class CallbackRequest implements Serializable {

}
