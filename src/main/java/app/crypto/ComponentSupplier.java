/*
 * Supplier whose zzb builds a new Component from the module's getRead value on every call; nothing
 * is cached between calls.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzgwb;

public final class ComponentSupplier implements zzgwb<Component> {
    public final BookModule module;

    public ComponentSupplier(BookModule module) {
        this.module = module;
    }

    @Override // com.google.android.gms.internal.ads.zzgwb
    public final Component zzb() {
        return new Component(BookModule.getRead(this.module), null);
    }
}
