/*
 * Wraps an optional zzo listener and forwards each overlay callback to it when it is present. zzb
 * and zzf also notify the host, through zzX and melrario, after the listener runs. zzby and zze
 * only forward, while zzbo and zzbF do nothing and are not forwarded.
 */
package app.crypto;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.internal.overlay.zzo;
import com.google.android.gms.internal.ads.zzcfb;

public final class OverlayListenerWrapper implements zzo {
    public final zzcfb host;
    @Nullable
    public final zzo listener;

    @Override // com.google.android.gms.ads.internal.overlay.zzo
    public final void zzb() {
        // Reading the field into a local and checking it for null lets the wrapper work without a
        // listener; the host call below runs either way.
        zzo listener = this.listener;
        if (listener != null) {
            listener.zzb();
        }
        this.host.zzX();
    }

    @Override // com.google.android.gms.ads.internal.overlay.zzo
    public final void zzby() {
        zzo listener = this.listener;
        if (listener != null) {
            listener.zzby();
        }
    }

    @Override // com.google.android.gms.ads.internal.overlay.zzo
    public final void zze() {
        zzo listener = this.listener;
        if (listener != null) {
            listener.zze();
        }
    }

    @Override // com.google.android.gms.ads.internal.overlay.zzo
    public final void zzf(int i) {
        // The int argument reaches the listener unchanged; the host's melrario takes no argument.
        zzo listener = this.listener;
        if (listener != null) {
            listener.zzf(i);
        }
        this.host.melrario();
    }

    public OverlayListenerWrapper(zzcfb host, @Nullable zzo listener) {
        this.host = host;
        this.listener = listener;
    }

    @Override // com.google.android.gms.ads.internal.overlay.zzo
    public final void zzbo() {
    }

    @Override // com.google.android.gms.ads.internal.overlay.zzo
    public final void zzbF() {
    }
}
