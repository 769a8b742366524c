/*
 * Each Status constant carries the integer the server uses for it, 0 to 5, read with getValue. No
 * reverse lookup from a number is defined here.
 */
package app.common.pay.data.constant;

/**
 * An order's status as the server sends it. payPaid is an order that waits for its payment.
 */
public interface PayStatusType {

    enum Status {
        payPaid(0),
        paySuccess(1),
        payCancel(2),
        payFail(3),
        payRefund(4),
        payTimeout(5);

        private final int value;

        Status(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
