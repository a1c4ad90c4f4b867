package payment;

/**
 * A Play purchase that a page asks for, handed to PaymentManager through ActivityOnline's handler.
 */
public class PaymentRequest {
    public boolean isRenew;
    public String feeId;
    public String amount;

    public PaymentRequest(boolean isRenew, String feeId, String amount) {
        this.isRenew = isRenew;
        this.feeId = feeId;
        this.amount = amount;
    }
}
