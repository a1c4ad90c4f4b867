/*
 * Relays the outcome of a zzfvn operation to a remote zzbuc client. A failure is converted with
 * zzaz.zzb and sent through while__3. A success is cast to ParcelFileDescriptor and sent through
 * lala. A RemoteException from either call is logged through zze.zzb rather than rethrown.
 */
package app.crypto;

import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.util.zzaz;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.ads.zzbuc;
import com.google.android.gms.internal.ads.zzdyj;
import com.google.android.gms.internal.ads.zzfvn;

public final class DescriptorCallback implements zzfvn {
    public final zzbuc client;
    @Override
    public final void zza(Throwable throwable) {
        try {
            client.while__3(zzaz.zzb(throwable));
        } catch (RemoteException e) {
            zze.zzb("Service can't call client", e);
        }
    }
    @Override
    public final void zzb(Object parcelFileDescriptor) {
        try {
            // Results that are not a ParcelFileDescriptor fail this cast, and that error is not
            // caught by the RemoteException handler.
            client.lala((ParcelFileDescriptor) parcelFileDescriptor);
        } catch (RemoteException e) {
            zze.zzb("Service can't call client", e);
        }
    }

    public DescriptorCallback(zzdyj service, zzbuc client) {
        this.client = client;
    }
}
