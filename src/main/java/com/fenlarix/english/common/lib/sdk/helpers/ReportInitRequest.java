/*
 * The constructor sets the one public field; @Keep stops code shrinking from renaming or removing
 * it.
 */
package com.fenlarix.english.common.lib.sdk.helpers;

import androidx.annotation.Keep;

/**
 * Registers the device's push token with the server; the token is null when none could be had.
 */
@Keep
public class ReportInitRequest {
    public String token;

    public ReportInitRequest(String token) {
        this.token = token;
    }
}
