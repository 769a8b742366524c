/* Stand-in for the SingSound SDK's ResultBody: how an evaluation ended (code 0 is success). */
package com.constraint;

public class ResultBody {
    private final int code;
    private final String message;
    private final String requestId;

    public ResultBody(int code, String message, String requestId) {
        this.code = code;
        this.message = message;
        this.requestId = requestId;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getRequestId() {
        return requestId;
    }
}
