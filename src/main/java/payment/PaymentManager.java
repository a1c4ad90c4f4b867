package payment;

import pay.PayManager;

/**
 * Starts the purchases that pages ask for through PayManager's Play billing flow.
 */
public class PaymentManager {
    private static final PaymentManager instance = new PaymentManager();

    public static PaymentManager getInstance() {
        return instance;
    }

    public void pay(PaymentRequest request) {
        PayManager.getInstance().startPay(request.isRenew, request.feeId, request.amount);
    }
}
