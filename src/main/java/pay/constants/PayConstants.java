/*
 * Shared payment constants: request and result codes, pay modes, argument keys, query fragments
 * for a token, amount and currency, channel names, and order statuses.
 */
package pay.constants;

public interface PayConstants {
    int payRequestCode = 10011;
    int payResultCode = 10023;
    int payModeSubscribe = 2;
    int payModeSingle = 1;
    String orderInfoKey = "orderInfo";
    String productIdKey = "productId";
    /**
     * This fragment starts with "?" and the amount and currency fragments start with "&", so the
     * token fragment goes first.
     */
    String midtransTokenQuery = "?midToken=";
    String amountQuery = "&amount=";
    String currencyQuery = "&currency=";
    String midtransChannel = "midtrans";
    String googleChannel = "google";

    enum PayStatus {
        /**
         * Each status's number equals its position here, and getValue and getCode return the same
         * number.
         */
        payPaid(0), paySuccess(1), payFail(2), payRefund(3), payRepeat(4), payCancel(5), payTimeout(6), payPending(7);
        public int value;

        PayStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        public int getCode() {
            return this.value;
        }
    }
}
