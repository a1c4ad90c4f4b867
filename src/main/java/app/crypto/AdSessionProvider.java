/*
 * Builds a graph of zzgwb providers from the shared BookModule and the per-session zzetk, then
 * assembles zzeqt signal collectors and a zzfed result holder from them on demand. The constructor
 * must create providers in dependency order because later constructors read earlier fields:
 * sessionFlagProvider feeds five stages, and the keyed map, registry set, scope registry and
 * result holder form a chain. IReader() and reading() build separate zzeqt collectors from
 * different sources, but both read their tracker from trackerProvider and their reporter from
 * BookModule. createListSignalSource and createPackageSignalSource return a new object per call
 * and serve both builders.
 */
package app.crypto;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.android.gms.internal.ads.zzawa;
import com.google.android.gms.internal.ads.zzawm;
import com.google.android.gms.internal.ads.zzbav;
import com.google.android.gms.internal.ads.zzbrz;
import com.google.android.gms.internal.ads.zzbyq;
import com.google.android.gms.internal.ads.zzbyr;
import com.google.android.gms.internal.ads.zzbyt;
import com.google.android.gms.internal.ads.zzbzc;
import com.google.android.gms.internal.ads.zzcag;
import com.google.android.gms.internal.ads.zzchr;
import com.google.android.gms.internal.ads.zzcie;
import com.google.android.gms.internal.ads.zzclw;
import com.google.android.gms.internal.ads.zzcly;
import com.google.android.gms.internal.ads.zzcma;
import com.google.android.gms.internal.ads.zzcmc;
import com.google.android.gms.internal.ads.zzcme;
import com.google.android.gms.internal.ads.zzcmg;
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
import com.google.android.gms.internal.ads.zzeri;
import com.google.android.gms.internal.ads.zzerl;
import com.google.android.gms.internal.ads.zzesb;
import com.google.android.gms.internal.ads.zzesd;
import com.google.android.gms.internal.ads.zzesi;
import com.google.android.gms.internal.ads.zzesm;
import com.google.android.gms.internal.ads.zzeso;
import com.google.android.gms.internal.ads.zzesq;
import com.google.android.gms.internal.ads.zzess;
import com.google.android.gms.internal.ads.zzesx;
import com.google.android.gms.internal.ads.zzesz;
import com.google.android.gms.internal.ads.zzetb;
import com.google.android.gms.internal.ads.zzeth;
import com.google.android.gms.internal.ads.zzetj;
import com.google.android.gms.internal.ads.zzetk;
import com.google.android.gms.internal.ads.zzetl;
import com.google.android.gms.internal.ads.zzetm;
import com.google.android.gms.internal.ads.zzetn;
import com.google.android.gms.internal.ads.zzeto;
import com.google.android.gms.internal.ads.zzetp;
import com.google.android.gms.internal.ads.zzetq;
import com.google.android.gms.internal.ads.zzetr;
import com.google.android.gms.internal.ads.zzett;
import com.google.android.gms.internal.ads.zzetu;
import com.google.android.gms.internal.ads.zzetv;
import com.google.android.gms.internal.ads.zzeua;
import com.google.android.gms.internal.ads.zzeuc;
import com.google.android.gms.internal.ads.zzeue;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzfdx;
import com.google.android.gms.internal.ads.zzfed;
import com.google.android.gms.internal.ads.zzfef;
import com.google.android.gms.internal.ads.zzfeg;
import com.google.android.gms.internal.ads.zzffq;
import com.google.android.gms.internal.ads.zzffr;
import com.google.android.gms.internal.ads.zzfrw;
import com.google.android.gms.internal.ads.zzfwc;
import com.google.android.gms.internal.ads.zzgvi;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvr;
import com.google.android.gms.internal.ads.zzgvs;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Wires the providers behind the ad signal sources and the request pipeline.
 */
public final class AdSessionProvider extends zzeri {
    public final AdSessionProvider self = this;
    public final BookModule bookModule;
    public final zzetk sessionSource;
    public final zzgwb trackerProvider;
    public final zzgwb sessionValueProvider;
    public final zzgwb sessionExtraProvider;
    public final zzgwb sessionOptionProvider;
    public final zzgwb sessionSignalProvider;
    public final zzgwb sessionFlagProvider;
    public final zzgwb configSignalProvider;
    public final zzgwb deviceSignalProvider;
    public final zzgwb playlistLoader;
    public final zzgwb dispatchStage;
    public final zzgwb signalHolder;
    public final zzgwb lifecycleHolder;
    public final zzgwb fallbackSource;
    public final zzgwb transformer;
    public final zzgwb signalTracker;
    public final zzgwb mainHandler;
    public final zzgwb signalsValue;
    public final zzgwb buildUrlValue;
    public final zzgwb httpValue;
    public final zzgwb preProcessValue;
    public final zzgwb signalMap;
    public final zzgwb contentMap;
    public final zzgwb registry;
    public final zzgwb scopeRegistry;
    public final zzgwb resultHolderTask;

    /**
     * Wires every provider field in one pass. Each stage asks BookModule again for its executor,
     * scheduled executor or settings provider and takes a fresh correlator from zzfcy.IReader().
     * The locals are only reused scratch slots, so reordering lines can hand a stage a value that
     * was fetched for another one.
     */
    public AdSessionProvider(BookModule bookModule, zzetk sessionSource, zzcie config) {
        this.bookModule = bookModule;
        this.sessionSource = sessionSource;
        // trackerProvider wraps a zzffr built on BookModule's switch reference; book(), IReader()
        // and reading() all read the tracker through this one field.
        zzgwb trackerSource = BookModule.getSwitchRef(bookModule);
        trackerProvider = zzgvn.reading(new zzffr(trackerSource));
        // These three wrappers all read the same sessionSource. They must exist before
        // sessionSignalProvider and deviceSignalProvider, which take them as inputs.
        sessionValueProvider = new zzetm(sessionSource);
        sessionExtraProvider = new zzetn(sessionSource);
        sessionOptionProvider = new zzetp(sessionSource);
        zzcme cme = CmeSingletonHolder.getInstance();
        zzgwb executor = BookModule.getExecutorProvider(bookModule);
        zzgwb scheduledExecutor = BookModule.getScheduledExecutorField(bookModule);
        zzfcy correlator = zzfcy.IReader();
        sessionSignalProvider = new zzerh(cme, executor, scheduledExecutor, correlator, sessionValueProvider, sessionExtraProvider, sessionOptionProvider);
        // sessionFlagProvider is an input to configSignalProvider, deviceSignalProvider,
        // dispatchStage, transformer and signalTracker, so it has to be assigned before any of
        // them.
        sessionFlagProvider = new zzetl(sessionSource);
        zzchr chr = ChrSingletonHolder.getInstance();
        executor = BookModule.getExecutorProvider(bookModule);
        correlator = zzfcy.IReader();
        configSignalProvider = new zzesd(chr, executor, sessionFlagProvider, correlator);
        cme = CmeSingletonHolder.getInstance();
        executor = BookModule.getExecutorProvider(bookModule);
        zzgwb settings = BookModule.getSettingsProvider(bookModule);
        scheduledExecutor = BookModule.getScheduledExecutorField(bookModule);
        correlator = zzfcy.IReader();
        deviceSignalProvider = new zzeso(cme, sessionValueProvider, executor, settings, scheduledExecutor, correlator, sessionFlagProvider);
        zzcly loader = ClySingletonHolder.getInstance();
        correlator = zzfcy.IReader();
        executor = BookModule.getExecutorProvider(bookModule);
        playlistLoader = new zzess(loader, correlator, executor);
        zzcma cma = CmaSingletonHolder.getInstance();
        correlator = zzfcy.IReader();
        dispatchStage = new zzesz(cma, correlator, sessionFlagProvider);
        zzcmc cmc = CmcSingletonHolder.getInstance();
        scheduledExecutor = BookModule.getScheduledExecutorField(bookModule);
        executor = BookModule.getExecutorProvider(bookModule);
        signalHolder = new zzetj(cmc, scheduledExecutor, executor);
        correlator = zzfcy.IReader();
        lifecycleHolder = new zzeue(correlator);
        // Built here because transformer, next, takes it alongside sessionOptionProvider.
        fallbackSource = new zzeto(sessionSource);
        settings = BookModule.getSettingsProvider(bookModule);
        zzcmg cmg = CmgSingletonHolder.getInstance();
        correlator = zzfcy.IReader();
        scheduledExecutor = BookModule.getScheduledExecutorField(bookModule);
        transformer = new zzeua(settings, fallbackSource, sessionOptionProvider, cmg, correlator, sessionFlagProvider, scheduledExecutor);
        zzclw clw = ClwSingletonHolder.getInstance();
        settings = BookModule.getSettingsProvider(bookModule);
        scheduledExecutor = BookModule.getScheduledExecutorField(bookModule);
        correlator = zzfcy.IReader();
        signalTracker = new zzesi(sessionFlagProvider, clw, settings, scheduledExecutor, correlator);
        mainHandler = new zzetq(sessionSource);
        // Each of these four values is wrapped by zzgvn.reading and then stored under its zzfdx
        // key. The built map becomes signalMap.
        signalsValue = zzgvn.reading(zzdpb.IReader());
        buildUrlValue = zzgvn.reading(zzdoz.IReader());
        httpValue = zzgvn.reading(zzdpd.IReader());
        preProcessValue = zzgvn.reading(zzdpf.IReader());
        zzgvr mapBand = zzgvs.reading(4);
        mapBand.reading(zzfdx.GMS_SIGNALS, signalsValue);
        mapBand.reading(zzfdx.BUILD_URL, buildUrlValue);
        mapBand.reading(zzfdx.HTTP, httpValue);
        mapBand.reading(zzfdx.PRE_PROCESS, preProcessValue);
        signalMap = mapBand.read();
        executor = BookModule.getExecutorProvider(bookModule);
        correlator = zzfcy.IReader();
        // Takes mainHandler, an executor, a correlator and signalMap, so signalMap must be
        // finished first.
        contentMap = zzgvn.reading(new zzdpg(mainHandler, executor, correlator, signalMap));
        // The set builder receives only contentMap, so registry holds that one provider.
        // scopeRegistry wraps registry, and resultHolderTask, which read() returns from, wraps
        // scopeRegistry.
        zzgvy set = zzgvz.IReader(0, 1);
        set.IReader(contentMap);
        registry = set.read();
        scopeRegistry = new zzfeg(registry);
        correlator = zzfcy.IReader();
        scheduledExecutor = BookModule.getScheduledExecutorField(bookModule);
        resultHolderTask = zzgvn.reading(new zzfef(correlator, scheduledExecutor, scopeRegistry));
    }

    /**
     * Hands zzetv.IReader the following: the context; new zzbyq and zzbyr objects; the extra
     * signal; new package and list sources; the nine stage providers, each wrapped by
     * zzgvn.IReader; the zzcag.IReader executor; the tracker; and the reporter. zzgvw.reading is
     * applied to the context and the executor first. All nine wrappers share the zzgvi type, so
     * swapping two of them still compiles; the argument order must be kept by hand.
     */
    @Override
    public final zzeqt IReader() {
        Context context = BookModule.getContextModule(bookModule).IReader();
        zzgvw.reading(context);
        zzbyq byq = new zzbyq();
        zzbyr byr = new zzbyr();
        Object extraSignal = BookModule.getExtraSignalProvider(bookModule).zzb();
        zzerl packageSignal = createPackageSignalSource();
        zzetb listSignal = createListSignalSource();
        zzgvi lazySessionSignal = zzgvn.IReader(sessionSignalProvider);
        zzgvi lazyConfigSignal = zzgvn.IReader(configSignalProvider);
        zzgvi lazyDeviceSignal = zzgvn.IReader(deviceSignalProvider);
        zzgvi lazyLoader = zzgvn.IReader(playlistLoader);
        zzgvi lazyDispatch = zzgvn.IReader(dispatchStage);
        zzgvi lazyHolder = zzgvn.IReader(signalHolder);
        zzgvi lazyLifecycle = zzgvn.IReader(lifecycleHolder);
        zzgvi lazyTransformer = zzgvn.IReader(transformer);
        zzgvi lazyTracker = zzgvn.IReader(signalTracker);
        zzfwc executor = zzcag.IReader;
        zzgvw.reading(executor);
        return zzetv.IReader(context, byq, byr, extraSignal, packageSignal, listSignal, lazySessionSignal, lazyConfigSignal,
                lazyDeviceSignal, lazyLoader, lazyDispatch, lazyHolder, lazyLifecycle, lazyTransformer, lazyTracker, executor,
                (zzffq) trackerProvider.zzb(), (zzdqc) BookModule.getReporterProvider(bookModule).zzb());
    }

    /**
     * Reads trackerProvider, the same field both builders use for their tracker argument.
     */
    @Override
    public final zzffq book() {
        return (zzffq) trackerProvider.zzb();
    }

    /**
     * Creates a new zzetb per call from a fresh zzbav, the zzcag.IReader executor and the list
     * from sessionSource.novel(). Both builders call it, so each collector gets its own instance.
     */
    public final zzetb createListSignalSource() {
        zzbav bav = new zzbav();
        zzgvw.reading(zzcag.IReader);
        List items = sessionSource.novel();
        zzgvw.reading(items);
        return new zzetb(bav, zzcag.IReader, items);
    }

    /**
     * Returns the zzfed from resultHolderTask, the end of the map, registry and scope chain built
     * in the constructor.
     */
    @Override
    public final zzfed read() {
        return (zzfed) resultHolderTask.zzb();
    }

    /**
     * Builds a collector without zzetv. Six named sources and a six-slot handlers array are
     * created in order, and zzfrw.default__3 combines them into the source list for zzeqt. The
     * context, settings and scheduled executor are fetched from BookModule again for each source.
     * sessionSource.read() is called four times, once for each string it supplies.
     */
    @Override
    public final zzeqt reading() {
        Context context = BookModule.getContextModule(bookModule).IReader();
        zzgvw.reading(context);
        zzgvw.reading(zzcag.IReader);
        zzbyq bizContext = new zzbyq();
        zzgvw.reading(zzcag.IReader);
        String buildUrlService = sessionSource.read();
        zzgvw.reading(buildUrlService);
        // Pairs a zzesx with zzeoq.IReader() and a scheduled executor. The zzesx is built from a
        // new zzbyq, the executor and the string from sessionSource.read(). The last argument is
        // passed as -1.
        zzeqq urlSignal = zzett.IReader(new zzesx(bizContext, zzcag.IReader, buildUrlService), zzeoq.IReader(), (ScheduledExecutorService) BookModule.getScheduledExecutorField(bookModule).zzb(), -1);
        zzbrz brz = new zzbrz();
        ScheduledExecutorService scheduledExecutor = (ScheduledExecutorService) BookModule.getScheduledExecutorField(bookModule).zzb();
        Context context1 = BookModule.getContextModule(bookModule).IReader();
        zzgvw.reading(context1);
        zzeqq signals = zzett.reading(new zzeth(brz, scheduledExecutor, context1), (ScheduledExecutorService) BookModule.getScheduledExecutorField(bookModule).zzb());
        zzbyt uid = new zzbyt();
        Context context2 = BookModule.getContextModule(bookModule).IReader();
        zzgvw.reading(context2);
        ScheduledExecutorService scheduledExecutor2 = (ScheduledExecutorService) BookModule.getScheduledExecutorField(bookModule).zzb();
        zzgvw.reading(zzcag.IReader);
        // Wraps a zzerh made from several parts: a new zzbyt, the context, a scheduled executor,
        // the zzcag.IReader executor, and three values read through sessionSource.IReader(),
        // zzetn.reading and zzetp.reading.
        zzeqq betweenUrl = zzetu.IReader(zzerh.IReader(uid, context2, scheduledExecutor2, zzcag.IReader, sessionSource.IReader(), zzetn.reading(sessionSource), zzetp.reading(sessionSource)), (ScheduledExecutorService) BookModule.getScheduledExecutorField(bookModule).zzb());
        zzgvw.reading(zzcag.IReader);
        zzeqq request = zzett.read(new zzeuc(zzcag.IReader), (ScheduledExecutorService) BookModule.getScheduledExecutorField(bookModule).zzb());
        zzetr pre = zzetr.IReader;
        Context context3 = BookModule.getContextModule(bookModule).IReader();
        zzgvw.reading(context3);
        String user = sessionSource.read();
        zzgvw.reading(user);
        zzgvw.reading(zzcag.IReader);
        // The first argument is passed as null; the others are the context, the session string and
        // the executor.
        zzesb parse = new zzesb(null, context3, user, zzcag.IReader);
        // Slots are filled in index order, 0 to 5, and each is assigned before the array reaches
        // zzfrw.default__3.
        zzeqq[] handlers = new zzeqq[6];
        zzawm awm = new zzawm();
        zzgvw.reading(zzcag.IReader);
        Context context4 = BookModule.getContextModule(bookModule).IReader();
        zzgvw.reading(context4);
        handlers[0] = new zzesq(awm, zzcag.IReader, context4);
        // Slots 1 and 2 call the helper methods, giving this collector its own list and package
        // sources, separate from those built in IReader().
        handlers[1] = createListSignalSource();
        handlers[2] = createPackageSignalSource();
        zzbyt adInfo = new zzbyt();
        int sourceValue = sessionSource.IReader();
        Context context5 = BookModule.getContextModule(bookModule).IReader();
        zzgvw.reading(context5);
        zzbzc settings = (zzbzc) BookModule.getSettingsProvider(bookModule).zzb();
        ScheduledExecutorService scheduledExecutor3 = (ScheduledExecutorService) BookModule.getScheduledExecutorField(bookModule).zzb();
        zzgvw.reading(zzcag.IReader);
        String label = sessionSource.read();
        zzgvw.reading(label);
        handlers[3] = new zzesm(adInfo, sourceValue, context5, settings, scheduledExecutor3, zzcag.IReader, label);
        // Casts BookModule's extra signal to zzeqq, so a value of another type fails here with
        // ClassCastException. IReader() holds the same value as a plain Object without this cast.
        handlers[4] = (zzeqq) BookModule.getExtraSignalProvider(bookModule).zzb();
        String label2 = sessionSource.read();
        zzgvw.reading(label2);
        zzawa awa = new zzawa();
        zzbzc settings2 = (zzbzc) BookModule.getSettingsProvider(bookModule).zzb();
        ScheduledExecutorService scheduledExecutor4 = (ScheduledExecutorService) BookModule.getScheduledExecutorField(bookModule).zzb();
        zzgvw.reading(zzcag.IReader);
        handlers[5] = zzesi.IReader(label2, awa, settings2, scheduledExecutor4, zzcag.IReader);
        // The six named sources and the handlers array together form the source list that zzeqt
        // receives with the executor, tracker and reporter.
        zzfrw sources = zzfrw.default__3(urlSignal, signals, betweenUrl, request, pre, parse, handlers);
        return new zzeqt(context, zzcag.IReader, sources, (zzffq) trackerProvider.zzb(), (zzdqc) BookModule.getReporterProvider(bookModule).zzb());
    }

    /**
     * Builds a new zzerl from a fresh zzbyt, the executor and three session values: the string
     * from sessionSource.book(), the PackageInfo from sessionSource.reading() and the int from
     * sessionSource.IReader().
     */
    public final zzerl createPackageSignalSource() {
        zzbyt byt = new zzbyt();
        zzgvw.reading(zzcag.IReader);
        String name = sessionSource.book();
        PackageInfo packageInfo = sessionSource.reading();
        int value = sessionSource.IReader();
        return new zzerl(byt, zzcag.IReader, name, packageInfo, value);
    }
}
