/*
 * Produces a future for an ad request result and reuses a cached zzewr once one exists. With
 * nothing cached, a flag read from zzbdk.IReader picks the branch. The asynchronous branch loads
 * through the source's zzb object using the loader's zza value, transforms the result with
 * ResultTransformer and recovers from zzdwc failures with LoadFailureHandler. The synchronous
 * branch builds the request from the source's zzg fields and caches it. Every returned future is
 * finally mapped through zzewn.IReader on the given executor.
 */
package app.crypto;

import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzw;
import com.google.android.gms.internal.ads.zzbdk;
import com.google.android.gms.internal.ads.zzcup;
import com.google.android.gms.internal.ads.zzdwc;
import com.google.android.gms.internal.ads.zzewn;
import com.google.android.gms.internal.ads.zzewr;
import com.google.android.gms.internal.ads.zzfaa;
import com.google.android.gms.internal.ads.zzfbm;
import com.google.android.gms.internal.ads.zzfbw;
import com.google.android.gms.internal.ads.zzfvi;
import com.google.android.gms.internal.ads.zzfvr;
import com.google.android.gms.internal.ads.zzfwb;

import java.util.concurrent.Executor;

public final class AdRequestLoader {
    /**
     * Once non-null, load returns it without reading the flag; within load it is assigned only in
     * the synchronous branch.
     */
    public zzewr cached;
    public final zzfbm loader;
    public final zzcup source;
    public final Executor executor;

    public AdRequestLoader(zzfbm loader, zzcup source, Executor executor) {
        this.loader = loader;
        this.source = source;
        this.executor = executor;
    }

    /** Returns the cached result, or starts loading a new one. */
    public final zzfwb load() {
        zzewr current;

        if (cached == null) {
            if (((Boolean) zzbdk.IReader.story()).booleanValue()) {
                return zzfvr.shll(
                        zzfvr.story(
                                zzfvr.shll(
                                        zzfvi.import__3(source.zzb().story(loader.zza())),
                                        new ResultTransformer(this),
                                        executor),
                                zzdwc.class,
                                new LoadFailureHandler(this),
                                executor),
                        zzewn.IReader,
                        executor);
            }
            // Caching before wrapping means later calls take the cached path and skip both
            // branches.
            zzfbw request = buildRequest();
            cached = new zzewr(null, request, null);
            return zzfvr.shll(zzfvr.mynovel(cached), zzewn.IReader, executor);
        } else {
            current = cached;
            return zzfvr.shll(zzfvr.mynovel(current), zzewn.IReader, executor);
        }
    }

    /**
     * Passes the builder's book, novel and hello fields, in that order, to the loader's book
     * method.
     */
    @Deprecated
    public final zzfbw buildRequest() {
        zzfaa builder = source.zzg();
        zzl adReq = builder.book;
        String unitId = builder.novel;
        zzw size = builder.hello;
        return loader.book(adReq, unitId, size);
    }
}
