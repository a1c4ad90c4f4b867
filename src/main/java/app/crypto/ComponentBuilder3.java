/*
 * A chained builder whose setters each store one value and return itself. zzh then builds an
 * AdComponent from the module, the stored values and freshly made helper objects, checking only
 * config and listener beforehand.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzckq;
import com.google.android.gms.internal.ads.zzcso;
import com.google.android.gms.internal.ads.zzctz;
import com.google.android.gms.internal.ads.zzcuo;
import com.google.android.gms.internal.ads.zzcus;
import com.google.android.gms.internal.ads.zzdav;
import com.google.android.gms.internal.ads.zzdms;
import com.google.android.gms.internal.ads.zzdmt;
import com.google.android.gms.internal.ads.zzdqp;
import com.google.android.gms.internal.ads.zzeft;
import com.google.android.gms.internal.ads.zzewd;
import com.google.android.gms.internal.ads.zzexa;
import com.google.android.gms.internal.ads.zzfbe;
import com.google.android.gms.internal.ads.zzgvw;

public final class ComponentBuilder3 implements zzdms {
    public zzcus listener;
    public zzdav config;
    public final BookModule module;
    public zzewd resources;
    public zzexa store;

    @Override
    public final zzcuo do__3(zzexa store) {
        this.store = store;
        return this;
    }

    @Override
    public final zzcuo story(zzewd resources) {
        this.resources = resources;
        return this;
    }

    @Override
    public final zzdms reading(zzcus listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public final zzdms IReader(zzdav config) {
        this.config = config;
        return this;
    }

    @Override
    public final zzdmt zzh() {
        // Only config and listener go through zzgvw.read. Store and resources are passed on as
        // they are, so they stay null if their setters were never called.
        zzgvw.read(this.config, zzdav.class);
        zzgvw.read(this.listener, zzcus.class);
        // Each call makes new zzcso, zzfbe, zzctz and zzdqp instances, so two zzh calls give two
        // components that share only the stored values and the module.
        return new AdComponent(this.module, new zzcso(), new zzfbe(), new zzctz(), new zzdqp(), this.config, this.listener, zzeft.IReader(), null, this.store, this.resources, null);
    }

    public ComponentBuilder3(BookModule bookModule, zzckq marker) {
        this.module = bookModule;
    }
}
