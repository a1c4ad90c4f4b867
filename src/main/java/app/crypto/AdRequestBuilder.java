/*
 * Collects five inputs through chainable setters and turns them into an AdComponentFactory when
 * zzh is called. Each setter stores its argument in a public field and returns this builder, so
 * calls can come in any order, and a repeated call replaces the earlier value. zzh passes the
 * settings, callback and slot through zzgvw.read before building, while placement and readConfig
 * go straight into the factory along with the book module.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzckc;
import com.google.android.gms.internal.ads.zzcso;
import com.google.android.gms.internal.ads.zzctz;
import com.google.android.gms.internal.ads.zzcuo;
import com.google.android.gms.internal.ads.zzcus;
import com.google.android.gms.internal.ads.zzdav;
import com.google.android.gms.internal.ads.zzdep;
import com.google.android.gms.internal.ads.zzdeq;
import com.google.android.gms.internal.ads.zzdqp;
import com.google.android.gms.internal.ads.zzeft;
import com.google.android.gms.internal.ads.zzeho;
import com.google.android.gms.internal.ads.zzewd;
import com.google.android.gms.internal.ads.zzexa;
import com.google.android.gms.internal.ads.zzfbe;
import com.google.android.gms.internal.ads.zzgvw;

public final class AdRequestBuilder implements zzdep {
    public zzdav AdSettings;
    public zzcus callback;
    public zzeho slot;
    public zzewd readConfig;
    public zzexa placement;
    public final BookModule bookModule;

    @Override
    public final zzdeq zzh() {
        zzgvw.read(AdSettings, zzdav.class);
        zzgvw.read(callback, zzcus.class);
        zzgvw.read(slot, zzeho.class);
        // Each call builds a new factory with new zzcso, zzfbe, zzctz and zzdqp instances and the
        // current field values; two of its arguments are fixed to null.
        return new AdComponentFactory(bookModule, new zzcso(), new zzfbe(), new zzctz(), new zzdqp(), AdSettings, callback, zzeft.IReader(), slot, null, placement, readConfig, null);
    }

    @Override
    public final zzdep for__3(zzeho slot) {
        this.slot = slot;
        return this;
    }

    @Override
    public final zzcuo story(zzewd readConfig) {
        this.readConfig = readConfig;
        return this;
    }

    @Override
    public final zzdep shll(zzcus callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public final zzcuo do__3(zzexa placement) {
        this.placement = placement;
        return this;
    }

    @Override
    public final zzdep hello(zzdav settings) {
        this.AdSettings = settings;
        return this;
    }

    public AdRequestBuilder(BookModule bookModule, zzckc modulesProvider2) {
        this.bookModule = bookModule;
    }
}
