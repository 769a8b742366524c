/*
 * Unchecked, so callers need not declare it. The message is both a field and what getMessage
 * returns.
 */
package com.fenlarix.english.common.http.exception;

/**
 * A reply that the server marked as failed: its business code and message.
 */
public class ServerException extends RuntimeException {
    public int code;
    public String message;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}
