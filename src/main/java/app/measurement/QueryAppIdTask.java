/*
 * Callable that calls story() on the object zzgw.O2 gives for the service, then returns what
 * interface__3().a(appId) on that same object returns. An exception from either call propagates
 * out of call().
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzgw;

import java.util.concurrent.Callable;

public final class QueryAppIdTask implements Callable {
    public final zzgw service;
    public final String appId;

    @Override
    public final Object call() throws Exception {
        zzgw.O2(service).story();
        return zzgw.O2(service).interface__3().a(appId);
    }

    public QueryAppIdTask(zzgw service, String appId) {
        super();
        this.service = service;
        this.appId = appId;
    }
}
