/*
 * Checked exception wrapping a cause and an integer code; the one-argument constructor leaves code
 * at 0, and neither constructor sets message.
 */
package com.fenlarix.english.common.http.exception;

import androidx.annotation.Keep;

@Keep
public class ApiException extends Exception {

    public int code;
    public String message;

    public ApiException(Throwable e, int code) {
        super(e);
        this.code = code;
    }

    public ApiException(Throwable throwable) {
        super(throwable);
    }
}
