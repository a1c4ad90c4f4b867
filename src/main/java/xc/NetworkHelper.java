package xc;

import app.api.NewUserRechargeManager;

/**
 * What the charge screens refresh from the server once a purchase has gone through: the account's
 * recharge offer state, as the pay orders do after a success.
 */
public class NetworkHelper {

    public static void refresh() {
        NewUserRechargeManager.Companion.refresh();
    }

    public static void refreshAccount() {
        refresh();
    }
}
