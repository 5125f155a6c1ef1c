package stubs.billing;

/**
 * Stand-in for the PikPay online card-payment service, which is not part of this build. It takes
 * no payment: every request is answered unpaid, unless a test has called setPaid(true).
 */
public final class PaymentStandIn {

    private static volatile boolean paid;

    private PaymentStandIn() {
    }

    /** Only a test calls this. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /** Asks for a payment of amount KM from payerEmail for purpose; true when it was paid. */
    public static boolean pay(String amount, String purpose, String payerEmail) {
        return paid;
    }
}
