package charge;

/**
 * The fee page that ActivityFee shows and the state of its order: accepted (pending delivery) or
 * cancelled.
 */
public class FeeManager {
    private static final FeeManager instance = new FeeManager();

    public PendingFee pendingFee;
    public boolean accepted;

    public static FeeManager getInstance() {
        return instance;
    }

    public PendingFee getPendingFee() {
        return pendingFee;
    }

    public void markPending() {
        accepted = true;
    }

    public void cancelPending() {
        accepted = false;
        pendingFee = null;
    }

    /** The order may have turned auto-buy on or off: the stored choices are read again. */
    public void syncAutoOrder() {
        AutoOrderHelper.init();
    }
}
