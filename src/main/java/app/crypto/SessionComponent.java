/*
 * Wires the providers for one session from a BookModule, a Context and a session id. The
 * constructor builds the graph in dependency order: a host factory and signals from base
 * references, then a clock, then a session provider, then a requestor provider and an ad-state
 * provider that both consume the session provider. zza and zzb expose the ad-state and requestor
 * values, cast to their types.
 */
package app.crypto;

import android.content.Context;

import com.google.android.gms.internal.ads.zzckm;
import com.google.android.gms.internal.ads.zzewz;
import com.google.android.gms.internal.ads.zzeyj;
import com.google.android.gms.internal.ads.zzeyt;
import com.google.android.gms.internal.ads.zzeyw;
import com.google.android.gms.internal.ads.zzeyx;
import com.google.android.gms.internal.ads.zzeyz;
import com.google.android.gms.internal.ads.zzezc;
import com.google.android.gms.internal.ads.zzezd;
import com.google.android.gms.internal.ads.zzezx;
import com.google.android.gms.internal.ads.zzfac;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvp;
import com.google.android.gms.internal.ads.zzgwb;

public final class SessionComponent implements zzeyz {
	public final zzgwb contextRef;
	public final zzgwb clockRef;
	public final zzgwb hostProvider;
	public final zzgwb signalProvider;
	public final BookModule bookModule;
	public final SessionComponent self = this;
	public final zzgwb sessionProvider;
	public final zzgwb requestorProvider;
	public final zzgwb sessionIdRef;
	public final zzgwb adStateProvider;
	public SessionComponent(BookModule bookModule, Context context, String sessionId, zzckm parent) {
		this.bookModule = bookModule;
		// The context here and the sessionId later are wrapped with zzgvp, while the factories go
		// through zzgvn.reading.
		this.contextRef = zzgvp.IReader(context);
		zzgwb baseRef = BookModule.getBaseRef(bookModule);
		zzgwb hostRef = BookModule.getHostRef(bookModule);
		zzewz hostFactory = new zzewz(this.contextRef, baseRef, hostRef);
		// hostFactory is stored directly, without zzgvn.reading, and the same instance is also
		// passed into sessionFactory.
		this.hostProvider = hostFactory;
		// getBaseRef is read a second time here for the signals factory instead of reusing
		// baseRef.
		zzgwb signalBaseRef = BookModule.getBaseRef(bookModule);
		zzgwb signals = zzgvn.reading(new zzeyj(signalBaseRef));
		this.signalProvider = signals;
		zzgwb clock = zzgvn.reading(zzezx.IReader());
		this.clockRef = clock;
		zzgwb requestRef = BookModule.getRequestRef(bookModule);
		zzgwb volatileRef = BookModule.getVolatileRef(bookModule);
		zzfac timeSource = zzfac.IReader();
		// The session factory takes seven inputs, including hostFactory, signals and clock, so all
		// of them must be created before this line.
		zzeyt sessionFactory = new zzeyt(this.contextRef, requestRef, volatileRef, hostFactory, signals, timeSource, clock);
		this.sessionProvider = zzgvn.reading(sessionFactory);
		// The requestor depends on the session, signal and clock providers, so it must follow
		// their assignment.
		zzezd requestorFactory = new zzezd(this.sessionProvider, this.signalProvider, this.clockRef);
		this.requestorProvider = zzgvn.reading(requestorFactory);
		this.sessionIdRef = zzgvp.reading(sessionId);
		zzgwb stateRef = BookModule.getStateRef(bookModule);
		zzgwb interfaceRef = BookModule.getInterfaceRef(bookModule);
		zzgwb loaderRef = BookModule.getLoaderRef(bookModule);
		zzeyx adStateFactory = new zzeyx(this.sessionIdRef, this.sessionProvider, this.contextRef, this.signalProvider, this.clockRef, stateRef, interfaceRef, loaderRef);
		this.adStateProvider = zzgvn.reading(adStateFactory);
	}



	@Override
	public final zzeyw zza() {
		return (zzeyw) this.adStateProvider.zzb();
	}

	@Override
	public final zzezc zzb() {
		return (zzezc) this.requestorProvider.zzb();
	}

}
