/*
 * Collects the inputs for a ComponentImpl2 and builds it in zzh. Each setter stores one value and
 * returns this, so calls can be chained in any order. zzh then passes module and config to
 * zzgvw.read with their classes and constructs the component.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzciu;
import com.google.android.gms.internal.ads.zzcoq;
import com.google.android.gms.internal.ads.zzcor;
import com.google.android.gms.internal.ads.zzcso;
import com.google.android.gms.internal.ads.zzctz;
import com.google.android.gms.internal.ads.zzcuo;
import com.google.android.gms.internal.ads.zzcus;
import com.google.android.gms.internal.ads.zzdav;
import com.google.android.gms.internal.ads.zzdqp;
import com.google.android.gms.internal.ads.zzeft;
import com.google.android.gms.internal.ads.zzewd;
import com.google.android.gms.internal.ads.zzexa;
import com.google.android.gms.internal.ads.zzfbe;
import com.google.android.gms.internal.ads.zzgvw;

public final class ComponentBuilder4 implements zzcoq {
    /**
     * Only bookModule is kept from the constructor; the zzciu argument is not stored.
     */
    public final BookModule bookModule;
    public zzdav module;
    public zzcus config;
    /**
     * executor and provider skip the zzgvw.read step, so if their setters were never called they
     * reach ComponentImpl2 as null.
     */
    public zzexa executor;
    public zzewd provider;

    public ComponentBuilder4(BookModule bookModule, zzciu component) {
        this.bookModule = bookModule;
    }

    @Override
    public final zzcoq IReader(zzdav module) {
        this.module = module;
        return this;
    }

    @Override
    public final zzcuo do__3(zzexa executor) {
        this.executor = executor;
        return this;
    }

    @Override
    public final zzcoq reading(zzcus config) {
        this.config = config;
        return this;
    }

    @Override
    public final zzcuo story(zzewd provider) {
        this.provider = provider;
        return this;
    }

    @Override
    public final zzcor zzh() {
        zzgvw.read(this.module, zzdav.class);
        zzgvw.read(this.config, zzcus.class);
        // New zzcso, zzfbe, zzctz and zzdqp objects are created on every call, so repeated builds
        // share only bookModule and the stored setter values.
        return new ComponentImpl2(this.bookModule, new zzcso(), new zzfbe(), new zzctz(), new zzdqp(), this.module, this.config, zzeft.IReader(), null, this.executor, this.provider, null);
    }
}
