/*
 * Relays ad metadata changes to a remote callback. When zzeyw.N2 returns non-null for owner,
 * callback.zze() is called. A RemoteException from that call is logged through zzbzt.zzl with a
 * fixed message rather than propagated, so the listener never throws it.
 */
package app.crypto;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzdd;
import com.google.android.gms.ads.rewarded.OnAdMetadataChangedListener;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzeyw;

public final class MetadataChangeForwarder implements OnAdMetadataChangedListener {
    public final zzeyw owner;
    public final zzdd callback;

    public MetadataChangeForwarder(zzeyw owner, zzdd callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onAdMetadataChanged() {
        if (zzeyw.N2(this.owner) != null) {
            try {
                this.callback.zze();
            } catch (RemoteException e) {
                zzbzt.zzl("#007 Could not call remote method.", e);
            }
        }
    }
}
