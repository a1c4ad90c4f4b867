/*
 * Wraps a product details query as a Callable: call passes the stored read params and listener to
 * instanceof__3 on the stored client and returns null. This lets the query run on an executor.
 */
package app.billing;

import com.android.billingclient.api.IReader;

import java.util.concurrent.Callable;

public final class ProductDetailsTask implements Callable {
    public final IReader billingClient;
    public final com.android.billingclient.api.read params;
    public final ProductDetailsResponseListener listener;

    public ProductDetailsTask(IReader client, com.android.billingclient.api.read queryParams, ProductDetailsResponseListener productDetailsResponseListener) {
        this.billingClient = client;
        this.params = queryParams;
        this.listener = productDetailsResponseListener;
    }

    @Override
    public final Object call() throws Exception {
        IReader client = this.billingClient;
        client.instanceof__3(this.params, this.listener);
        return null;
    }
}
