/*
 * Success and failure callbacks for a rewarded ad load owned by a zzeys loader, each running under
 * the loader's monitor. On failure, the Throwable becomes a zze error that goes to a cached zzdmt
 * if one exists, or to the object zzeys.story returns; the error is then logged and listener
 * notified. On success, the loaded zzdmo is linked to that object, listener gets the ad, and
 * metadata callbacks fire. Both paths end by marking record with the outcome and sending it to
 * reporter, or to the loader's zzfft tracker.
 */
package app.crypto;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzbcw;
import com.google.android.gms.internal.ads.zzcrf;
import com.google.android.gms.internal.ads.zzdmo;
import com.google.android.gms.internal.ads.zzdmt;
import com.google.android.gms.internal.ads.zzeju;
import com.google.android.gms.internal.ads.zzeyo;
import com.google.android.gms.internal.ads.zzeys;
import com.google.android.gms.internal.ads.zzfau;
import com.google.android.gms.internal.ads.zzfba;
import com.google.android.gms.internal.ads.zzfff;
import com.google.android.gms.internal.ads.zzffq;
import com.google.android.gms.internal.ads.zzfft;
import com.google.android.gms.internal.ads.zzfvn;

public final class RewardedAdLoadCallback2 implements zzfvn {
    public final zzeys loader;
    public final zzeju listener;
    public final zzffq reporter;
    public final zzfff record;
    public final ConfigHolder configHolder;

    public RewardedAdLoadCallback2(zzeys loader, zzeju listener, zzffq reporter, zzfff record, ConfigHolder configHolder) {
        this.loader = loader;
        this.listener = listener;
        this.reporter = reporter;
        this.record = record;
        this.configHolder = configHolder;
    }

    @Override
    public final void zza(Throwable th) {
        zze error;
        // Whether the loader holds a cached zzdmt decides both how the error is built and where it
        // is delivered.
        zzdmt cached = (zzdmt) zzeys.book(loader).zzd();

        // Without a cached zzdmt, zzfba.reading builds the error from th alone; otherwise the
        // cached object's mapper converts it.
        if (cached == null)
            error = zzfba.reading(th, null);
        else
            error = cached.zzb().IReader(th);

        // Locking the loader orders this callback with zzb and any other code synchronised on the
        // same loader.
        synchronized (loader) {
            if (cached != null) {
                cached.IReader().book(error);
                // With a cached zzdmt, a zzeyo carrying the error runs on the executor returned by
                // zzeys.path, not on this thread.
                zzeys.path(loader).execute(new zzeyo(this, error));
            } else {
                zzeys.story(loader).book(error);
                zzeys.read(loader, configHolder).zzh().zzb().read().zzd();
            }
            // The error's zza field is logged with th under the label RewardedAdLoader.onFailure.
            zzfau.reading(error.zza, th, "RewardedAdLoader.onFailure");
            listener.zza();
            // The reporter path is taken only when the zzbcw.read flag is true and reporter is
            // non-null, and it returns early. With the flag on but no reporter, control falls
            // through to the tracker below.
            if ((Boolean) zzbcw.read.story()) {
                if (this.reporter != null) {
                    zzffq activeReporter = this.reporter;
                    activeReporter.read(error);
                    this.record.story(th);
                    this.record.zzf(false);
                    activeReporter.IReader(this.record);
                    activeReporter.path();
                    return;
                }
            }
            zzfft tracker = zzeys.novel(loader);
            // On the tracker path, the error is written into record here; the reporter path passes
            // it to activeReporter.read instead.
            this.record.book(error);
            this.record.story(th);
            this.record.zzf(false);
            tracker.reading(this.record.zzl());
        }
    }

    @Override
    public final void zzb(Object obj) {
        // Any object other than a zzdmo throws ClassCastException here.
        zzcrf ad = (zzdmo) obj;
        synchronized (loader) {
            ad.story().book(zzeys.story(loader));
            listener.zzb(ad);
            // zzn is posted to the loader's executor, while onAdMetadataChanged below runs on this
            // thread.
            zzeys.path(loader).execute(zzeys.story(loader)::zzn);
            zzeys.story(loader).onAdMetadataChanged();
            if ((Boolean) zzbcw.read.story()) {
                if (reporter != null) {
                    zzffq activeReporter = reporter;
                    activeReporter.novel(ad.path().reading);
                    activeReporter.story(ad.read().zzg());
                    this.record.zzf(true);
                    activeReporter.IReader(this.record);
                    activeReporter.path();
                    return;
                }
            }
            zzfft tracker = zzeys.novel(loader);
            // Writes into record the values the reporter path passes to novel and story, then
            // zzf(true) marks success before the tracker receives it.
            record.read(ad.path().reading);
            record.hello(ad.read().zzg());
            record.zzf(true);
            tracker.reading(record.zzl());
        }
    }
}
