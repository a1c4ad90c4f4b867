/*
 * Adapts a zzeww source to the zzfcg interface; both methods cast the source to zzevx, so it must
 * be one at run time.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzevx;
import com.google.android.gms.internal.ads.zzewv;
import com.google.android.gms.internal.ads.zzeww;
import com.google.android.gms.internal.ads.zzewx;
import com.google.android.gms.internal.ads.zzfbv;
import com.google.android.gms.internal.ads.zzfcg;
import com.google.android.gms.internal.ads.zzfch;
import com.google.android.gms.internal.ads.zzfwb;

public final class SignalAdapter implements zzfcg {
    public final zzeww source;

    public SignalAdapter(zzeww source) {
        this.source = source;
    }

    /**
     * Stores the source's reading() result in the given zzfbv's IReader field.
     */
    @Override
    public final void IReader(zzfbv obj) {
        ((zzfbv)obj).IReader = ((zzevx)this.source).reading();
    }

    @Override
    public final zzfwb reading(zzfch request) {
        // The request must be an ExecutorConfig; its request and params go to the source's read
        // with null as the third argument, and that result is returned as is.
        ExecutorConfig config = (ExecutorConfig)request;
        zzeww source = this.source;
        zzewx requestTarget = config.request;
        zzewv requestParams = config.params;
        return ((zzevx)source).read(requestTarget, requestParams, null);
    }
}
