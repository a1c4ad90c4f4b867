/*
 * Builder for a zzh signal-generation component. zza and zzb store the zzcus and zzae modules and
 * return this for chaining. zzc passes each module and its class to zzgvw.read, then builds a
 * SignalProviderGraph from them, bookModule, and new zzcso and zzdqp instances.
 */
package app.crypto;

import com.google.android.gms.ads.nonagon.signalgeneration.zzae;
import com.google.android.gms.ads.nonagon.signalgeneration.zzg;
import com.google.android.gms.ads.nonagon.signalgeneration.zzh;
import com.google.android.gms.internal.ads.zzcku;
import com.google.android.gms.internal.ads.zzcso;
import com.google.android.gms.internal.ads.zzcus;
import com.google.android.gms.internal.ads.zzdqp;
import com.google.android.gms.internal.ads.zzgvw;

public final class SignalGeneratorBuilder implements zzg {
    /**
     * Set only by zza and null until then; a later zza call replaces the earlier module.
     */
    public zzcus appModule;
    /**
     * Set only by zzb and null until then; a later zzb call replaces the earlier module.
     */
    public zzae signalGenerationModule;
    public final BookModule bookModule;

    public SignalGeneratorBuilder(BookModule bookModule, zzcku ignored) {
        this.bookModule = bookModule;
    }

    @Override
    public final zzg zza(zzcus appModule) {
        this.appModule = appModule;
        return this;
    }

    @Override
    public final zzg zzb(zzae signalGenerationModule) {
        this.signalGenerationModule = signalGenerationModule;
        return this;
    }

    /**
     * zzc reads whatever zza and zzb last stored, so call them first. Each zzc call builds a new
     * graph with fresh zzcso and zzdqp instances.
     */
    @Override
    public final zzh zzc() {
        zzgvw.read(this.appModule, zzcus.class);
        zzgvw.read(this.signalGenerationModule, zzae.class);
        return new SignalProviderGraph(bookModule, this.signalGenerationModule, new zzcso(), new zzdqp(), this.appModule, null, null, null);
    }
}
