package com.fenlarix.english.login.ui.bean;

import androidx.annotation.Keep;

/**
 * The reply to an operation report made from the login screens.
 */
@Keep
public class OperateInfoBean {
}
