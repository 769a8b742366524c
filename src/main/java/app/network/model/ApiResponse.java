/*
 * Generic wrapper for a server reply: a status flag, a result code, a message and a typed payload,
 * with plain getters and setters.
 */
package app.network.model;

import java.io.Serializable;

public class ApiResponse<T> implements Serializable {
    public boolean status;
    /**
     * Result code; 200 means success.
     */
    public int code;
    public String message;
    public T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        // Never returns null; a missing message comes back as "".
        return message == null ? "" : message;
    }

    public boolean isStatus() {
        return status;
    }

    public boolean isSuccess() {
        // Judged by code alone and status is not consulted, so status true with code 500 still
        // counts as failure.
        return code == 200;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
