package com.fenlarix.english.common.ui.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * A reward that the user holds, as listed in the user info.
 */
@Keep
public class RewardBean implements Serializable {
}
