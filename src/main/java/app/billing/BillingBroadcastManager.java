/*
 * Pairs one Context with a BillingBroadcastReceiver that it creates, and registers or unregisters
 * that receiver against the same context. A single filter carries both the purchase-update and the
 * alternative-billing actions. The listener getter and resetState reach the receiver through its
 * static helpers, so the state they touch lives in the receiver.
 */
package app.billing;

import android.content.Context;
import android.content.IntentFilter;

import androidx.annotation.Nullable;

public final class BillingBroadcastManager {
    public final Context context;
    public final BillingBroadcastReceiver receiver;

    /**
     * Passes null where the other constructor passes a purchases-updated listener.
     */
    public BillingBroadcastManager(Context context2, PlaceholderExtends listener, FolderInfo folderInfo) {
        this.context = context2;
        this.receiver = new BillingBroadcastReceiver(this, null, folderInfo, null);
    }

    public BillingBroadcastManager(Context context2, PurchasesUpdatedListener purchasesUpdatedListener, BillingCallback billingCallback, FolderInfo folderInfo) {
        this.context = context2;
        this.receiver = new BillingBroadcastReceiver(this, purchasesUpdatedListener, billingCallback, folderInfo, null);
    }

    public static BillingBroadcastReceiver getReceiver(BillingBroadcastManager billingBroadcastManager) {
        return billingBroadcastManager.receiver;
    }

    /**
     * One filter holds both actions, so a single registration covers both broadcasts.
     */
    public final void register() {
        IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
        this.receiver.register(this.context, intentFilter);
    }

    public final void unregister() {
        this.receiver.unregister(this.context);
    }

    @Nullable
    public final PurchasesUpdatedListener getPurchasesUpdatedListener() {
        return BillingBroadcastReceiver.getListener(this.receiver);
    }

    @Nullable
    public final PlaceholderExtends resetState() {
        // Resets the receiver, then returns null in every case.
        BillingBroadcastReceiver.resetState(this.receiver);
        return null;
    }
}
