package charge;

import com.torbedor.iReader.app.APP;

/**
 * A fee page (message 600) that came while its screen was stopped: it is marked pending and sent
 * again once the screen is resumed, so the fee page opens then.
 */
public class ChargeManager {
    private static final ChargeManager instance = new ChargeManager();

    public boolean pending;

    public static ChargeManager getInstance() {
        return instance;
    }

    public synchronized void markPending() {
        pending = true;
    }

    public synchronized void cancelPending() {
        pending = false;
    }

    public void finishPending() {
        synchronized (this) {
            if (!pending) {
                return;
            }
            pending = false;
        }
        APP.sendMessage(600, null);
    }
}
