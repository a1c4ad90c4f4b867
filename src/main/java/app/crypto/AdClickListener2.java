/*
 * Forwards a click to a zzdfz loader that it holds only weakly, by calling onAdClicked on
 * zzdfz.class__3(loader). When the zzbbk.n8 flag read through zzba.zzc() is true, it also calls
 * zzr on zzdfz.final__3(loader), and calls zzs as well if the "sccg" entry of the parameter map is
 * non-empty.
 */
package app.crypto;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzdfv;
import com.google.android.gms.internal.ads.zzdfz;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class AdClickListener2 implements zzbii {
    /**
     * Weak so that this listener does not keep the loader reachable; once the loader is collected,
     * IReader does nothing.
     */
    public final WeakReference listenerRef;

    /**
     * The second argument is not stored.
     */
    public AdClickListener2(zzdfz loader, zzdfv unused) {
        this.listenerRef = new WeakReference(loader);
    }

    @Override
    public final void IReader(Object webView, Map params) {
        zzdfz loader = (zzdfz) this.listenerRef.get();
        if (loader == null) {
            return;
        }
        zzdfz.class__3(loader).onAdClicked();
        if (((Boolean) zzba.zzc().reading(zzbbk.n8))
                .booleanValue()) {
            zzdfz.final__3(loader).zzr();
            // TextUtils.isEmpty treats a missing key (null) the same as an empty string, so zzs is
            // skipped in both cases.
            if (!TextUtils.isEmpty((CharSequence) params.get("sccg"))) {
                zzdfz.final__3(loader).zzs();
            }
        }
    }
}
