/*
 * The one result, paySuccess, has code 1; compare the server's answer with getCode() to tell a
 * paid order.
 */
package com.app.module.pay.constant;

/**
 * What the server's payment result query answers.
 */
public class PayResultCodes {

    public enum PayResult {
        paySuccess(1);

        private final int code;

        PayResult(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
