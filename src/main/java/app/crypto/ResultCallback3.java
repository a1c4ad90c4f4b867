/*
 * Callback that ignores failures and, on success, casts the result to zzcfb and calls lala with
 * the response and metadata given at construction. The zzdlz argument is not stored.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzdlz;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezi;
import com.google.android.gms.internal.ads.zzfvn;

public final class ResultCallback3 implements zzfvn {
    public final zzezf response;
    public final zzezi metadata;

    public ResultCallback3(zzdlz source, zzezf response, zzezi metadata) {
        this.response = response;
        this.metadata = metadata;
    }

    @Override
    public final void zza(Throwable th) {
    }

    @Override
    public final void zzb(Object obj) {
        ((zzcfb) obj).lala(this.response, this.metadata);
    }
}
