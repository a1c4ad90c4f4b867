/*
 * Assembles a provider graph for one zzevl. The context and string are wrapped as providers, and
 * module references are fetched from BookModule. These feed a chain of providers that ends in the
 * component provider zza reads from.
 */
package app.crypto;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcja;
import com.google.android.gms.internal.ads.zzeug;
import com.google.android.gms.internal.ads.zzeve;
import com.google.android.gms.internal.ads.zzevg;
import com.google.android.gms.internal.ads.zzevl;
import com.google.android.gms.internal.ads.zzevm;
import com.google.android.gms.internal.ads.zzewy;
import com.google.android.gms.internal.ads.zzfac;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvp;
import com.google.android.gms.internal.ads.zzgwb;

public final class ServiceFactory implements zzeug {
    public final zzgwb contextProvider;
    public final zzgwb stringProvider;
    public final zzgwb sourceProvider;
    public final zzgwb sharedProvider;
    public final zzgwb intermediateProvider;
    public final zzgwb componentProvider;
    public final BookModule module;
    public final ServiceFactory self = this;

    public ServiceFactory(BookModule bookModule, Context context, String str, zzcja parent) {
        this.module = bookModule;
        this.contextProvider = zzgvp.IReader(context);
        this.stringProvider = zzgvp.IReader(str);
        // References are fetched at each point of use, so the volatile, switch and reader getters
        // are each called twice.
        zzgwb volatileRef = BookModule.getVolatileRef(bookModule);
        zzgwb msRef = BookModule.getMsRef(bookModule);
        // sourceProvider, sharedProvider and intermediateProvider must be built before the
        // providers that take them as arguments; reordering these steps would pass null fields
        // into later constructors.
        this.sourceProvider = new zzewy(this.contextProvider, volatileRef, msRef);
        zzgwb volatileRef2 = BookModule.getVolatileRef(bookModule);
        // Wrapped through zzgvn.reading, like the intermediate and component providers, while
        // sourceProvider is used unwrapped.
        this.sharedProvider = zzgvn.reading(new zzeve(volatileRef2));
        zzgwb failRef = BookModule.getFailRef(bookModule);
        zzgwb switchRef = BookModule.getSwitchRef(bookModule);
        zzfac factory = zzfac.IReader();
        zzgwb readerRef = BookModule.getReaderRef(bookModule);
        this.intermediateProvider = zzgvn.reading(new zzevg(this.contextProvider, failRef, switchRef, this.sourceProvider, this.sharedProvider, factory, readerRef));
        zzgwb switchRef2 = BookModule.getSwitchRef(bookModule);
        zzgwb readerRef2 = BookModule.getReaderRef(bookModule);
        zzgwb abstractRef = BookModule.getAbstractRef(bookModule);
        this.componentProvider = zzgvn.reading(new zzevm(switchRef2, this.contextProvider, this.stringProvider, this.intermediateProvider, this.sharedProvider, readerRef2, abstractRef));
    }

    @Override
    public final zzevl zza() {
        // Each call asks componentProvider for its value and casts it to zzevl.
        return (zzevl) this.componentProvider.zzb();
    }
}
