/*
 * Callback that casts each successful result to zzezr and passes it to protected__3 on the object
 * that zzdvz.reading returns for the target.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzdvz;
import com.google.android.gms.internal.ads.zzezr;
import com.google.android.gms.internal.ads.zzfvn;

public final class ResultForwarder implements zzfvn {
    public final zzdvz target;

    public ResultForwarder(zzdvz target) {
        this.target = target;
    }

    @Override
    public final void zzb(Object obj) {
        zzezr result = (zzezr)obj;
        zzdvz.reading(target).protected__3(result);
    }

    @Override
    public final void zza(Throwable throwable) {
    }
}
