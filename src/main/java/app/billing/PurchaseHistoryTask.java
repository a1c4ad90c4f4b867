/*
 * Wraps a query as a Callable: call hands the stored sku type string, list and CartoonInfo
 * listener to synchronized__3 on the stored client, with null as the third argument. It then
 * returns null, so the work can run on an executor.
 */
package app.billing;

import com.android.billingclient.api.IReader;

import java.util.List;
import java.util.concurrent.Callable;

public final class PurchaseHistoryTask implements Callable {
    public final IReader billingClient;
    public final String skuType;
    public final CartoonInfo listener;
    public final List purchases;

    public PurchaseHistoryTask(IReader client, String str, List list, String str2, CartoonInfo cartoonInfo) {
        this.billingClient = client;
        this.skuType = str;
        this.purchases = list;
        this.listener = cartoonInfo;
    }

    @Override
    public final Object call() throws Exception {
        IReader client = this.billingClient;
        client.synchronized__3(this.skuType, this.purchases, null, this.listener);
        return null;
    }
}
