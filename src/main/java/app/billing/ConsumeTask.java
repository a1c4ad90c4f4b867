/*
 * Wraps a consume request as a Callable: call passes the stored ConsumeParams and listener to
 * implements__3 on the stored client and returns null. This lets the request run on an executor.
 */
package app.billing;

import com.android.billingclient.api.IReader;

import java.util.concurrent.Callable;

public final class ConsumeTask implements Callable {
    public final IReader billingClient;
    public final ConsumeParams consumeParams;
    public final ConsumeResponseListener listener;

    public ConsumeTask(IReader client, ConsumeParams consumeParams2, ConsumeResponseListener consumeResponseListener) {
        this.billingClient = client;
        this.consumeParams = consumeParams2;
        this.listener = consumeResponseListener;
    }

    @Override
    public final Object call() throws Exception {
        IReader client = this.billingClient;
        client.implements__3(this.consumeParams, this.listener);
        return null;
    }
}
