package com.fenlarix.english.ui.mine.bean;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * Something to share.
 */
@Keep
public class ShareDataBean implements Serializable {

}
