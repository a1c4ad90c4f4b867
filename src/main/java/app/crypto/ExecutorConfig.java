/*
 * Carries the inputs for one request as final fields. It satisfies zzfch by exposing two of them:
 * identity through zza() and executor through zzb().
 */
package app.crypto;

import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzw;
import com.google.android.gms.internal.ads.zzewv;
import com.google.android.gms.internal.ads.zzewx;
import com.google.android.gms.internal.ads.zzfbw;
import com.google.android.gms.internal.ads.zzfch;

import java.util.concurrent.Executor;

public final class ExecutorConfig implements zzfch {
    public final zzewv firstSource;
    public final zzewx secondSource;
    public final zzl clientConfig;
    public final String label;
    public final Executor executor;
    public final zzw listener;
    public final zzfbw identity;

    /**
     * Only identity and executor are reachable through the interface. The other five values are
     * read directly from the public fields, and none is checked for null.
     */
    public ExecutorConfig(zzewv firstSource, zzewx secondSource, zzl clientConfig, String label, Executor executor, zzw listener, zzfbw identity) {
        this.firstSource = firstSource;
        this.secondSource = secondSource;
        this.clientConfig = clientConfig;
        this.label = label;
        this.executor = executor;
        this.listener = listener;
        this.identity = identity;
    }

    @Override
    public final zzfbw zza() {
        return identity;
    }

    @Override
    public final Executor zzb() {
        return executor;
    }
}
