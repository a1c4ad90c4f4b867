/*
 * Wraps an acknowledge request as a Callable so it can run on an executor. call forwards the
 * stored params and listener to transient__3 on the stored client and returns null, so its return
 * value carries no result.
 */
package app.billing;

import com.android.billingclient.api.IReader;

import java.util.concurrent.Callable;

public final class AcknowledgeTask implements Callable {
    public final IReader billingClient;
    public final AcknowledgePurchaseParams params;
    public final AcknowledgeResponseListener listener;

    public AcknowledgeTask(IReader client, AcknowledgePurchaseParams acknowledgePurchaseParams, AcknowledgeResponseListener acknowledgeResponseListener) {
        this.billingClient = client;
        this.params = acknowledgePurchaseParams;
        this.listener = acknowledgeResponseListener;
    }

    @Override
    public final Object call() throws Exception {
        IReader client = this.billingClient;
        client.transient__3(this.params, this.listener);
        return null;
    }
}
