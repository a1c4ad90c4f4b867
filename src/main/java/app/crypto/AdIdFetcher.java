/*
 * Looks up the device's advertising ID info through Google Play services on whatever thread runs
 * it, then hands either the info or the caught failure to the listener.
 */
package app.crypto;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.internal.ads.zzbyt;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzcal;

import java.io.IOException;

public final class AdIdFetcher implements Runnable {
    public final Context context;
    public final zzcal listener;

    public AdIdFetcher(zzbyt owner, Context context, zzcal listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // The lookup blocks, and calling it on the main thread throws IllegalStateException,
            // which is caught below along with the I/O and Play services failures.
            this.listener.zzd(AdvertisingIdClient.getAdvertisingIdInfo(this.context));
        } catch (IOException | IllegalStateException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
            // The listener hears of each caught failure first; the log line after it is only
            // diagnostic.
            this.listener.zze(e);
            zzbzt.zzh("Exception while getting advertising Id info", e);
        }
    }
}
