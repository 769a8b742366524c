/*
 * Both fields are object types, so either stays null when never set.
 */
package com.fenlarix.english.common.ui.bean;

import androidx.annotation.Keep;

/**
 * A button of the update dialog: its type (1 opens the store) and its text.
 */
@Keep
public class VersionLatestButtonResponse {
    public Integer type;
    public String buttonExplain;
}
