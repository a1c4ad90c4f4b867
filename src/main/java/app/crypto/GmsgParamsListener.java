/*
 * Receives the result of parsing gmsg parameters. On success the parsed map goes, together with
 * the stored params list and tag, to the static zzcfi.protected__3 for owner. On failure only a
 * log line naming uri is written.
 */
package app.crypto;

import android.net.Uri;

import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzcfi;
import com.google.android.gms.internal.ads.zzfvn;

import java.util.List;
import java.util.Map;

public final class GmsgParamsListener implements zzfvn {
    public final zzcfi owner;
    public final List params;
    public final String tag;
    public final Uri uri;

    public GmsgParamsListener(zzcfi owner, List params, String tag, Uri uri) {
        this.owner = owner;
        this.params = params;
        this.tag = tag;
        this.uri = uri;
    }

    @Override
    public final void zza(Throwable t) {
        zzbzt.zzj("Failed to parse gmsg params for: ".concat(String.valueOf(uri)));
    }

    @Override
    public final void zzb(Object obj) {
        // The success value is cast to Map without a check, so any other type throws
        // ClassCastException.
        Map map = (Map) obj;
        zzcfi.protected__3(owner, map, params, tag);
    }
}
