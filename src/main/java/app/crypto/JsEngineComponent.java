/*
 * Builds a graph of zzgwb providers for a zzerz component from a BookModule and a zzern config.
 * The constructor wires it once, in dependency order: four signal providers keyed in a map, a
 * session provider fed by that map, a one-element collection over it, and an engine provider on
 * top. IReader assembles a new zzeqt on every call from the context, the shared zzcag executor,
 * many signal providers combined by zzfrw.default__3, the switch provider's zzffq and the module's
 * loader. reading returns the engine provider's value.
 */
package app.crypto;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.android.gms.internal.ads.zzawa;
import com.google.android.gms.internal.ads.zzawm;
import com.google.android.gms.internal.ads.zzbav;
import com.google.android.gms.internal.ads.zzbrz;
import com.google.android.gms.internal.ads.zzbyq;
import com.google.android.gms.internal.ads.zzbyt;
import com.google.android.gms.internal.ads.zzbzc;
import com.google.android.gms.internal.ads.zzcag;
import com.google.android.gms.internal.ads.zzcim;
import com.google.android.gms.internal.ads.zzdoz;
import com.google.android.gms.internal.ads.zzdpb;
import com.google.android.gms.internal.ads.zzdpd;
import com.google.android.gms.internal.ads.zzdpf;
import com.google.android.gms.internal.ads.zzdpg;
import com.google.android.gms.internal.ads.zzdqc;
import com.google.android.gms.internal.ads.zzeoq;
import com.google.android.gms.internal.ads.zzeqq;
import com.google.android.gms.internal.ads.zzeqt;
import com.google.android.gms.internal.ads.zzerh;
import com.google.android.gms.internal.ads.zzerl;
import com.google.android.gms.internal.ads.zzern;
import com.google.android.gms.internal.ads.zzero;
import com.google.android.gms.internal.ads.zzerp;
import com.google.android.gms.internal.ads.zzerq;
import com.google.android.gms.internal.ads.zzerr;
import com.google.android.gms.internal.ads.zzers;
import com.google.android.gms.internal.ads.zzert;
import com.google.android.gms.internal.ads.zzeru;
import com.google.android.gms.internal.ads.zzerv;
import com.google.android.gms.internal.ads.zzerz;
import com.google.android.gms.internal.ads.zzesb;
import com.google.android.gms.internal.ads.zzesi;
import com.google.android.gms.internal.ads.zzesm;
import com.google.android.gms.internal.ads.zzesq;
import com.google.android.gms.internal.ads.zzesx;
import com.google.android.gms.internal.ads.zzetb;
import com.google.android.gms.internal.ads.zzeth;
import com.google.android.gms.internal.ads.zzetr;
import com.google.android.gms.internal.ads.zzett;
import com.google.android.gms.internal.ads.zzetu;
import com.google.android.gms.internal.ads.zzeuc;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzfdx;
import com.google.android.gms.internal.ads.zzfed;
import com.google.android.gms.internal.ads.zzfef;
import com.google.android.gms.internal.ads.zzfeg;
import com.google.android.gms.internal.ads.zzffq;
import com.google.android.gms.internal.ads.zzffr;
import com.google.android.gms.internal.ads.zzfrw;
import com.google.android.gms.internal.ads.zzfwc;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvr;
import com.google.android.gms.internal.ads.zzgvs;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class JsEngineComponent extends zzerz {
	public final JsEngineComponent self = this;
	public final BookModule bookModule;
	public final zzern config;

	/**
	 * The last node built in the constructor, because it depends on signalsSource, which depends
	 * on the session provider.
	 */
	public final zzgwb engineProvider;
	public final zzgwb switchProvider;
	public final zzgwb configSource;
	public final zzgwb gmsSignals;
	public final zzgwb buildUrlSignals;
	public final zzgwb httpSignals;
	public final zzgwb preProcessSignals;
	public final zzgwb signalsMap;
	public final zzgwb sessionProvider;
	public final zzgwb signalsList;
	public final zzgwb signalsSource;

	public JsEngineComponent(BookModule bookModule, zzern config, zzcim parent) {
		this.bookModule = bookModule;
		this.config = config;
		// The module's switch reference goes into a zzffr factory; IReader later reads this
		// provider and casts the value to zzffq.
		zzgwb switchRef = BookModule.getSwitchRef(bookModule);
		this.switchProvider = zzgvn.reading(new zzffr(switchRef));
		// configSource is a plain zzerv over config and does not go through zzgvn.reading, unlike
		// the providers around it.
		this.configSource = new zzerv(config);
		this.gmsSignals = zzgvn.reading(zzdpb.IReader());
		this.buildUrlSignals = zzgvn.reading(zzdoz.IReader());
		this.httpSignals = zzgvn.reading(zzdpd.IReader());
		this.preProcessSignals = zzgvn.reading(zzdpf.IReader());

		// The builder is sized 4 for the four entries below; each zzfdx key maps to its own signal
		// provider.
		zzgvr mapBuilder = zzgvs.reading(4);
		mapBuilder.reading(zzfdx.GMS_SIGNALS, this.gmsSignals);
		mapBuilder.reading(zzfdx.BUILD_URL, this.buildUrlSignals);
		mapBuilder.reading(zzfdx.HTTP, this.httpSignals);
		mapBuilder.reading(zzfdx.PRE_PROCESS, this.preProcessSignals);
		this.signalsMap = mapBuilder.read();

		zzgwb sdkRef = BookModule.getSdkRef(bookModule);
		zzfcy clock = zzfcy.IReader();
		// The session provider takes configSource, the module's SDK reference, a clock and the
		// signals map; all of them must be assigned before this line.
		this.sessionProvider = zzgvn.reading(new zzdpg(this.configSource, sdkRef, clock, this.signalsMap));
		// The builder receives exactly one provider, the session provider, before read() produces
		// signalsList.
		zzgvy listBuilder = zzgvz.IReader(0, 1);
		listBuilder.IReader(this.sessionProvider);
		this.signalsList = listBuilder.read();
		this.signalsSource = new zzfeg(this.signalsList);
		zzfcy engineClock = zzfcy.IReader();
		zzgwb scheduledExecutorRef = BookModule.getScheduledExecutorField(bookModule);
		// The engine provider uses its own zzfcy clock, the module's scheduled executor reference
		// and signalsSource.
		this.engineProvider = zzgvn.reading(new zzfef(engineClock, scheduledExecutorRef, this.signalsSource));
	}

	@Override
	public final zzeqt IReader() {
		// The context is read from the module on each call and passed through zzgvw.reading; later
		// contexts and the executor go through the same step.
		Context context = BookModule.getContextRef(this.bookModule).IReader();
		zzgvw.reading(context);
		// One executor, zzcag.IReader, is shared by every provider this method builds.
		zzfwc executor = zzcag.IReader;
		zzgvw.reading(executor);

		zzbyq holder1 = new zzbyq();
		zzgvw.reading(executor);
		// zzero.IReader(config) yields the String used here and again for signalHolder and for
		// array slots 3 and 5; it is read fresh each time.
		String adUnit = zzero.IReader(this.config);
		// The zzett and zzetu calls pair a source with the module's ScheduledExecutorService,
		// which is fetched again through zzb() and cast each time; the cast fails if the reference
		// holds another type.
		zzeqq provider1 = zzett.IReader(
				new zzesx(holder1, executor, adUnit),
				zzeoq.IReader(),
				(ScheduledExecutorService) BookModule.getScheduledExecutorField(this.bookModule).zzb(),
				0
		);

		zzbrz holder2 = new zzbrz();
		ScheduledExecutorService service2 = (ScheduledExecutorService) BookModule.getScheduledExecutorField(this.bookModule).zzb();
		Context context2 = BookModule.getContextRef(this.bookModule).IReader();
		zzgvw.reading(context2);
		zzeqq provider2 = zzett.reading(
				new zzeth(holder2, service2, context2),
				(ScheduledExecutorService) BookModule.getScheduledExecutorField(this.bookModule).zzb()
		);

		zzbyt holder3 = new zzbyt();
		Context context3 = BookModule.getContextRef(this.bookModule).IReader();
		zzgvw.reading(context3);
		ScheduledExecutorService service3 = (ScheduledExecutorService) BookModule.getScheduledExecutorField(this.bookModule).zzb();
		zzgvw.reading(executor);
		// provider3 also receives three values derived from config through zzerp, zzerr and zzers.
		zzeqq provider3 = zzetu.IReader(
				zzerh.IReader(
						holder3,
						context3,
						service3,
						executor,
						zzerp.IReader(this.config),
						zzerr.IReader(this.config),
						zzers.IReader(this.config)
				),
				(ScheduledExecutorService) BookModule.getScheduledExecutorField(this.bookModule).zzb()
		);

		zzgvw.reading(executor);
		zzeqq provider4 = zzett.read(new zzeuc(executor), (ScheduledExecutorService) BookModule.getScheduledExecutorField(this.bookModule).zzb());

		// signalSpec is the static zzetr.IReader value, passed on unchanged.
		zzetr signalSpec = zzetr.IReader;

		Context context5 = BookModule.getContextRef(this.bookModule).IReader();
		zzgvw.reading(context5);
		String serviceName = zzero.IReader(this.config);
		zzgvw.reading(executor);
		// signalHolder is built with null as its first argument.
		zzesb signalHolder = new zzesb(null, context5, serviceName, executor);

		// Every slot from 0 to 5 is filled below before the array goes to zzfrw.default__3, so a
		// longer array would need its new slots filled too.
		zzeqq[] providers = new zzeqq[6];

		zzawm holder6 = new zzawm();
		zzgvw.reading(executor);
		Context context6 = BookModule.getContextRef(this.bookModule).IReader();
		zzgvw.reading(context6);
		providers[0] = new zzesq(holder6, executor, context6);

		zzbav holder7 = new zzbav();
		zzgvw.reading(executor);
		List list7 = zzerq.IReader(this.config);
		providers[1] = new zzetb(holder7, executor, list7);

		zzbyt holder8 = new zzbyt();
		zzgvw.reading(executor);
		String packageName = zzert.IReader(this.config);
		PackageInfo packageInfo = zzeru.IReader(this.config);
		// zzerp.IReader(config) supplies the int used as versionCode here, as mode for slot 3 and
		// as an argument to provider3.
		int versionCode = zzerp.IReader(this.config);
		providers[2] = new zzerl(holder8, executor, packageName, packageInfo, versionCode);

		zzbyt holder9 = new zzbyt();
		int mode = zzerp.IReader(this.config);
		Context context9 = BookModule.getContextRef(this.bookModule).IReader();
		zzgvw.reading(context9);
		zzbzc sessionHolder = (zzbzc) BookModule.getSessionHolderRef(this.bookModule).zzb();
		ScheduledExecutorService service9 = (ScheduledExecutorService) BookModule.getScheduledExecutorField(this.bookModule).zzb();
		zzgvw.reading(executor);
		String adUnit2 = zzero.IReader(this.config);
		providers[3] = new zzesm(holder9, mode, context9, sessionHolder, service9, executor, adUnit2);

		// Slot 4 comes straight from the module's signal source reference, cast to zzeqq.
		providers[4] = (zzeqq) BookModule.getSignalSourceRef(this.bookModule).zzb();

		String adUnit3 = zzero.IReader(this.config);
		zzawa holder11 = new zzawa();
		zzbzc sessionHolder2 = (zzbzc) BookModule.getSessionHolderRef(this.bookModule).zzb();
		ScheduledExecutorService service11 = (ScheduledExecutorService) BookModule.getScheduledExecutorField(this.bookModule).zzb();
		zzgvw.reading(executor);
		providers[5] = zzesi.IReader(adUnit3, holder11, sessionHolder2, service11, executor);

		// The arguments are passed in this order: the four single providers, signalSpec,
		// signalHolder, then the six-slot array. The result becomes the signals argument of zzeqt.
		zzfrw signals = zzfrw.default__3(
				provider1,
				provider2,
				provider3,
				provider4,
				signalSpec,
				signalHolder,
				providers
		);

		zzffq formatter = (zzffq) this.switchProvider.zzb();
		zzdqc loader = (zzdqc) BookModule.getLoaderRef(this.bookModule).zzb();
		return new zzeqt(context, executor, signals, formatter, loader);
	}

	@Override
	public final zzfed reading() {
		// Returns the value of the engine provider wired in the constructor, cast to zzfed.
		return (zzfed) this.engineProvider.zzb();
	}
}
