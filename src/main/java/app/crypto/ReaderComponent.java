/*
 * Wires a dependency graph of Google Play services ads providers and serves the built objects
 * through the overridden accessors of zzddq. The constructor takes two module objects, a request
 * module and an event module, and wraps each dependency in a provider, most of them through
 * zzgvn.reading. Several providers are gathered into sets by zzgvz builders, and each set then
 * feeds a further provider. Every field is final and assigned once, so later providers receive
 * earlier ones. The accessors call zzb() on one provider, or, in novel(), path() and sorry(),
 * resolve several providers and combine the results into a new object.
 */
package app.crypto;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcka;
import com.google.android.gms.internal.ads.zzcnp;
import com.google.android.gms.internal.ads.zzcnw;
import com.google.android.gms.internal.ads.zzcoa;
import com.google.android.gms.internal.ads.zzcob;
import com.google.android.gms.internal.ads.zzcoc;
import com.google.android.gms.internal.ads.zzcod;
import com.google.android.gms.internal.ads.zzcoe;
import com.google.android.gms.internal.ads.zzcof;
import com.google.android.gms.internal.ads.zzcog;
import com.google.android.gms.internal.ads.zzcoh;
import com.google.android.gms.internal.ads.zzcok;
import com.google.android.gms.internal.ads.zzcre;
import com.google.android.gms.internal.ads.zzcru;
import com.google.android.gms.internal.ads.zzcrv;
import com.google.android.gms.internal.ads.zzcrx;
import com.google.android.gms.internal.ads.zzcry;
import com.google.android.gms.internal.ads.zzcrz;
import com.google.android.gms.internal.ads.zzcsa;
import com.google.android.gms.internal.ads.zzcsb;
import com.google.android.gms.internal.ads.zzcsy;
import com.google.android.gms.internal.ads.zzcsz;
import com.google.android.gms.internal.ads.zzcta;
import com.google.android.gms.internal.ads.zzctb;
import com.google.android.gms.internal.ads.zzctc;
import com.google.android.gms.internal.ads.zzctd;
import com.google.android.gms.internal.ads.zzctf;
import com.google.android.gms.internal.ads.zzctg;
import com.google.android.gms.internal.ads.zzcth;
import com.google.android.gms.internal.ads.zzcti;
import com.google.android.gms.internal.ads.zzctj;
import com.google.android.gms.internal.ads.zzctk;
import com.google.android.gms.internal.ads.zzctl;
import com.google.android.gms.internal.ads.zzctm;
import com.google.android.gms.internal.ads.zzcto;
import com.google.android.gms.internal.ads.zzctp;
import com.google.android.gms.internal.ads.zzctq;
import com.google.android.gms.internal.ads.zzctr;
import com.google.android.gms.internal.ads.zzcts;
import com.google.android.gms.internal.ads.zzctt;
import com.google.android.gms.internal.ads.zzctu;
import com.google.android.gms.internal.ads.zzctv;
import com.google.android.gms.internal.ads.zzctw;
import com.google.android.gms.internal.ads.zzcuf;
import com.google.android.gms.internal.ads.zzcug;
import com.google.android.gms.internal.ads.zzcuj;
import com.google.android.gms.internal.ads.zzcvb;
import com.google.android.gms.internal.ads.zzcvd;
import com.google.android.gms.internal.ads.zzcve;
import com.google.android.gms.internal.ads.zzcvg;
import com.google.android.gms.internal.ads.zzcvh;
import com.google.android.gms.internal.ads.zzcvv;
import com.google.android.gms.internal.ads.zzcvw;
import com.google.android.gms.internal.ads.zzcvx;
import com.google.android.gms.internal.ads.zzcwa;
import com.google.android.gms.internal.ads.zzcwb;
import com.google.android.gms.internal.ads.zzcwh;
import com.google.android.gms.internal.ads.zzcwi;
import com.google.android.gms.internal.ads.zzcwp;
import com.google.android.gms.internal.ads.zzcwq;
import com.google.android.gms.internal.ads.zzcwu;
import com.google.android.gms.internal.ads.zzcwv;
import com.google.android.gms.internal.ads.zzcwy;
import com.google.android.gms.internal.ads.zzcwz;
import com.google.android.gms.internal.ads.zzcxo;
import com.google.android.gms.internal.ads.zzcxp;
import com.google.android.gms.internal.ads.zzcxs;
import com.google.android.gms.internal.ads.zzczp;
import com.google.android.gms.internal.ads.zzczr;
import com.google.android.gms.internal.ads.zzczu;
import com.google.android.gms.internal.ads.zzczy;
import com.google.android.gms.internal.ads.zzczz;
import com.google.android.gms.internal.ads.zzdac;
import com.google.android.gms.internal.ads.zzdbh;
import com.google.android.gms.internal.ads.zzdce;
import com.google.android.gms.internal.ads.zzdcn;
import com.google.android.gms.internal.ads.zzdcr;
import com.google.android.gms.internal.ads.zzdcu;
import com.google.android.gms.internal.ads.zzdcv;
import com.google.android.gms.internal.ads.zzdcy;
import com.google.android.gms.internal.ads.zzdcz;
import com.google.android.gms.internal.ads.zzddb;
import com.google.android.gms.internal.ads.zzddm;
import com.google.android.gms.internal.ads.zzddn;
import com.google.android.gms.internal.ads.zzddp;
import com.google.android.gms.internal.ads.zzddq;
import com.google.android.gms.internal.ads.zzddt;
import com.google.android.gms.internal.ads.zzddu;
import com.google.android.gms.internal.ads.zzddv;
import com.google.android.gms.internal.ads.zzddw;
import com.google.android.gms.internal.ads.zzddx;
import com.google.android.gms.internal.ads.zzddy;
import com.google.android.gms.internal.ads.zzddz;
import com.google.android.gms.internal.ads.zzdea;
import com.google.android.gms.internal.ads.zzdeb;
import com.google.android.gms.internal.ads.zzdec;
import com.google.android.gms.internal.ads.zzdee;
import com.google.android.gms.internal.ads.zzdef;
import com.google.android.gms.internal.ads.zzdeg;
import com.google.android.gms.internal.ads.zzdeh;
import com.google.android.gms.internal.ads.zzdei;
import com.google.android.gms.internal.ads.zzdej;
import com.google.android.gms.internal.ads.zzdek;
import com.google.android.gms.internal.ads.zzdel;
import com.google.android.gms.internal.ads.zzdem;
import com.google.android.gms.internal.ads.zzden;
import com.google.android.gms.internal.ads.zzdeo;
import com.google.android.gms.internal.ads.zzdet;
import com.google.android.gms.internal.ads.zzdev;
import com.google.android.gms.internal.ads.zzdey;
import com.google.android.gms.internal.ads.zzdfa;
import com.google.android.gms.internal.ads.zzdfc;
import com.google.android.gms.internal.ads.zzdfd;
import com.google.android.gms.internal.ads.zzdfe;
import com.google.android.gms.internal.ads.zzdnj;
import com.google.android.gms.internal.ads.zzdnl;
import com.google.android.gms.internal.ads.zzdnq;
import com.google.android.gms.internal.ads.zzdnr;
import com.google.android.gms.internal.ads.zzdns;
import com.google.android.gms.internal.ads.zzdpm;
import com.google.android.gms.internal.ads.zzdze;
import com.google.android.gms.internal.ads.zzeca;
import com.google.android.gms.internal.ads.zzegw;
import com.google.android.gms.internal.ads.zzehc;
import com.google.android.gms.internal.ads.zzewt;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezi;
import com.google.android.gms.internal.ads.zzezr;
import com.google.android.gms.internal.ads.zzfak;
import com.google.android.gms.internal.ads.zzfcw;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzffc;
import com.google.android.gms.internal.ads.zzffd;
import com.google.android.gms.internal.ads.zzfje;
import com.google.android.gms.internal.ads.zzfrv;
import com.google.android.gms.internal.ads.zzfrw;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

import java.util.Set;

/**
 * Each public final field holds one node of the graph, fixed once the constructor returns; the
 * accessors at the bottom only read these fields and never reassign them.
 */
public final class ReaderComponent extends zzddq {
    public final ReaderComponent self = this;
    public final BookModule bookModule;
    public final AdComponentFactory adComponentFactory;
    /**
     * Created here rather than passed in; the same instance goes to pageDecoder, fillerQueue and
     * fillerSession, so all three share it.
     */
    public final zzcth readerHolder;
    /**
     * Created here; its only consumer is adLoaderFactory.
     */
    public final zzdnr readingHolder;
    /**
     * Read directly in sorry() for the ad target, parameters, name and extras, and also the base
     * of requestProvider, requestStateProvider and requestOptionsProvider.
     */
    public final zzcru requestModule;
    /**
     * Passed into most of the zzde and zzdd providers built below, and read directly in sorry()
     * for the event source, the media listener set and the event config.
     */
    public final zzddt eventModule;
    /**
     * Created here; it reaches the graph only through trackerProvider.
     */
    public final zzctf trackerModule;
    /**
     * Created here; its only consumer is signalQueue.
     */
    public final zzcvd queueModule;
    /**
     * Wraps requestModule and is the most widely shared input: threadPool, tokenProvider,
     * cacheProvider, bannerProvider, interstitialProvider, loaderProvider, adTypeProvider,
     * overlayProvider, mediaProvider, fillerLoader, fillerGateway, signalStream and signalQueue
     * all take it.
     */
    public final zzgwb requestProvider;
    public final zzgwb threadPool;
    public final zzgwb pageDecoder;
    public final zzgwb adRequestProvider;
    public final zzgwb tokenProvider;
    public final zzgwb sessionProvider;
    public final zzgwb urlProvider;
    public final zzgwb bidProvider;
    /**
     * Built from adRequestProvider, urlProvider and bidProvider. Together with zzfcy.IReader() and
     * tokenProvider it is the input of viewProvider, viewCache, fillerBroker and signalWriter, and
     * trackerSink takes it as well.
     */
    public final zzgwb slotProvider;
    public final zzgwb viewProvider;
    public final zzgwb adRequestBuilder;
    public final zzgwb adRequestCallback;
    public final zzgwb adLoaderFactory;
    public final zzgwb settingsFlow;
    public final zzgwb configProvider;
    /**
     * Shared clock. timeoutProvider, contextWrapper, waveProvider, fetchWrapper, fillerTimer,
     * fillerWatcher and signalProvider each pair it with the executor provider from bookModule.
     */
    public final zzgwb clockProvider;
    public final zzgwb timeoutProvider;
    public final zzgwb requestStateProvider;
    public final zzgwb requestOptionsProvider;
    public final zzgwb cacheProvider;
    public final zzgwb eventProvider;
    /**
     * Built from fifteen inputs. bannerController, viewBinder, fillerProvider, fillerBinder and
     * signalController each wrap it together with zzfcy.IReader().
     */
    public final zzgwb bannerProvider;
    public final zzgwb bannerController;
    /**
     * Paired with zzfcy.IReader() and loaderProvider in rewardProvider, fetchPlacement,
     * consentController and signalSender.
     */
    public final zzgwb interstitialProvider;
    public final zzgwb loaderProvider;
    public final zzgwb rewardProvider;
    public final zzgwb contextWrapper;
    public final zzgwb waveProvider;
    public final zzgwb analyticsProvider;
    public final zzgwb adTypeProvider;
    public final zzgwb errorReporter;
    public final zzgwb viewBinder;
    public final zzgwb viewCache;
    /**
     * Shared by overlayController, fillerCache and fillerAccess, each of which also takes
     * eventModule.
     */
    public final zzgwb overlayProvider;
    public final zzgwb overlayController;
    public final zzgwb sizeProvider;
    public final zzgwb adSizeFactory;
    /**
     * Shared by mediaController, consentStore, signalStore and signalFilter, each combined with
     * eventModule. sorry() also resolves it to build the media listener set.
     */
    public final zzgwb mediaProvider;
    public final zzgwb mediaController;
    public final zzgwb videoProvider;
    public final zzgwb videoController;
    public final zzgwb playbackProvider;
    public final zzgwb playbackController;
    public final zzgwb routeProvider;
    public final zzgwb routeController;
    public final zzgwb fetchPlacement;
    public final zzgwb fetchWrapper;
    public final zzgwb fillerProvider;
    public final zzgwb fillerConfig;
    public final zzgwb fillerSource;
    public final zzgwb fillerLoader;
    public final zzgwb fillerReporter;
    public final zzgwb fillerRequest;
    public final zzgwb fillerResponse;
    public final zzgwb fillerTimer;
    public final zzgwb fillerPolicy;
    public final zzgwb fillerState;
    public final zzgwb fillerQueue;
    public final zzgwb fillerBinder;
    public final zzgwb fillerCache;
    public final zzgwb fillerGateway;
    public final zzgwb fillerMetrics;
    public final zzgwb fillerSender;
    public final zzgwb fillerHandle;
    public final zzgwb fillerSession;
    public final zzgwb fillerWatcher;
    public final zzgwb fillerBroker;
    public final zzgwb fillerAccess;
    public final zzgwb fillerEvents;
    public final zzgwb fillerSink;
    public final zzgwb fillerDispatch;
    public final zzgwb consentProvider;
    public final zzgwb consentController;
    public final zzgwb consentStore;
    public final zzgwb consentConfig;
    public final zzgwb consentGate;
    public final zzgwb signalProvider;
    public final zzgwb signalController;
    public final zzgwb signalStore;
    /**
     * Read by signalGate and signalRelay, both built with eventModule, and resolved in sorry() for
     * the last listener entry.
     */
    public final zzgwb signalConfig;
    public final zzgwb signalGate;
    public final zzgwb signalBridge;
    public final zzgwb signalAdapter;
    public final zzgwb signalSender;
    public final zzgwb signalSink;
    public final zzgwb signalBroker;
    public final zzgwb signalHolder;
    public final zzgwb signalEmitter;
    public final zzgwb signalRelay;
    public final zzgwb signalResolver;
    public final zzgwb signalMapper;
    public final zzgwb signalReader;
    public final zzgwb signalWriter;
    public final zzgwb signalFilter;
    public final zzgwb signalRouter;
    public final zzgwb signalStream;
    public final zzgwb signalQueue;
    public final zzgwb trackerProvider;
    public final zzgwb trackerController;
    public final zzgwb trackerConfig;
    public final zzgwb trackerStore;
    public final zzgwb trackerSink;

    /**
     * Assigns the fields in dependency order, and each provider receives only fields assigned
     * above it. Java rejects reading a blank final field by its simple name before it is assigned,
     * so moving a line above one of its inputs stops the class from compiling.
     */
    public ReaderComponent(BookModule bookModule, AdComponentFactory adComponentFactory, zzcru requestModule,
            zzddt eventModule, zzcka config) {
        this.bookModule = bookModule;
        this.adComponentFactory = adComponentFactory;
        this.readerHolder = new zzcth();
        this.readingHolder = new zzdnr();
        this.requestModule = requestModule;
        this.eventModule = eventModule;
        this.trackerModule = new zzctf();
        this.queueModule = new zzcvd();
        this.requestProvider = new zzcrv(requestModule);
        // Combines the factory's context provider with requestProvider and the client provider
        // from bookModule. pageDecoder and fillerQueue both build on the result together with
        // readerHolder.
        this.threadPool = zzgvn.reading(new zzcuj(AdComponentFactory.getContextProvider(adComponentFactory),
                requestProvider, BookModule.getClientProvider(bookModule)));
        this.pageDecoder = zzgvn.reading(new zzctv(readerHolder, threadPool));
        this.adRequestProvider = zzgvn.reading(new zzcoe(BookModule.getSignalCollector(bookModule)));
        this.tokenProvider = zzgvn.reading(new zzcok(requestProvider));
        this.sessionProvider = zzgvn.reading(new zzcod(BookModule.getSessionProvider(bookModule), tokenProvider,
                zzdev.IReader()));
        this.urlProvider = zzgvn.reading(new zzcnw(BookModule.getCoreProvider(bookModule), sessionProvider));
        this.bidProvider = zzgvn.reading(new zzcob(sessionProvider, adRequestProvider, zzfcw.IReader()));
        this.slotProvider = zzgvn.reading(new zzcoa(adRequestProvider, urlProvider,
                BookModule.getExecutorProvider(bookModule), bidProvider, BookModule.getSlotOptionsProvider(bookModule)));
        this.viewProvider = zzgvn.reading(new zzcof(slotProvider, zzfcy.IReader(), tokenProvider));
        // eventModule flows through adRequestBuilder into adRequestCallback and then into
        // adLoaderFactory, which becomes a single entry of the settings set. bannerProvider and
        // overlayProvider reuse adRequestBuilder.
        this.adRequestBuilder = new zzdel(eventModule);
        this.adRequestCallback = new zzdnq(adRequestBuilder);
        this.adLoaderFactory = new zzdns(readingHolder, adRequestCallback);

        // The builder's counts are (single providers added with reading(), collection providers added with IReader()).
        zzgvy settingsBuilder = zzgvz.IReader(2, 3);
        // The counts 2 and 3 match the calls that follow: pageDecoder and adLoaderFactory go in
        // through reading(), while the two factory entry collections and viewProvider go in
        // through IReader().
        settingsBuilder.IReader(AdComponentFactory.getSettingsBaseEntries(adComponentFactory));
        settingsBuilder.IReader(AdComponentFactory.getSettingsExtraEntries(adComponentFactory));
        settingsBuilder.reading(pageDecoder);
        settingsBuilder.IReader(viewProvider);
        settingsBuilder.reading(adLoaderFactory);
        // read() turns the builder into the provider stored in settingsFlow. Its only consumer is
        // configProvider, which serves read(), sorry() and signalHolder.
        this.settingsFlow = settingsBuilder.read();
        this.configProvider = zzgvn.reading(new zzcwi(settingsFlow));
        this.clockProvider = zzgvn.reading(zzczr.IReader());
        this.timeoutProvider = zzgvn.reading(new zzctj(clockProvider, BookModule.getExecutorProvider(bookModule)));
        // requestStateProvider and requestOptionsProvider read requestModule directly instead of
        // going through requestProvider.
        this.requestStateProvider = new zzcry(requestModule);
        this.requestOptionsProvider = new zzcrx(requestModule);
        // Its only consumer is bannerProvider.
        this.cacheProvider = zzgvn.reading(new zzfak(BookModule.getConfigSourceProvider(bookModule),
                BookModule.getAdapterProvider(bookModule), requestProvider, requestOptionsProvider,
                AdComponentFactory.getSharedConfigProvider(adComponentFactory)));
        this.eventProvider = new zzdek(eventModule);
        this.bannerProvider = zzgvn.reading(new zzcnp(BookModule.getCoreProvider(bookModule), zzfcy.IReader(),
                BookModule.getExecutorProvider(bookModule), BookModule.getScheduledExecutorField(bookModule),
                requestStateProvider, requestProvider, AdComponentFactory.getBannerOptionsProvider(adComponentFactory),
                cacheProvider, eventProvider, adRequestBuilder, BookModule.getBridgeProvider(bookModule),
                AdComponentFactory.getBannerStateProvider(adComponentFactory), BookModule.getVersionProvider(bookModule),
                AdComponentFactory.getSharedConfigProvider(adComponentFactory),
                AdComponentFactory.getBannerSettingsProvider(adComponentFactory)));
        this.bannerController = new zzcta(bannerProvider, zzfcy.IReader());
        this.interstitialProvider = zzgvn.reading(new zzdpm(BookModule.getCoreProvider(bookModule),
                BookModule.getDescriptionProvider(bookModule), BookModule.getBaseProvider(bookModule),
                requestStateProvider, requestProvider, BookModule.getConfigSourceProvider(bookModule)));
        this.loaderProvider = zzgvn.reading(new zzdze(BookModule.getCoreProvider(bookModule),
                BookModule.getDescriptionProvider(bookModule), requestStateProvider, requestProvider,
                BookModule.getConfigSourceProvider(bookModule), BookModule.getWatcherProvider(bookModule),
                AdComponentFactory.getLoaderOptionsProvider(adComponentFactory)));
        this.rewardProvider = zzgvn.reading(new zzctt(interstitialProvider, zzfcy.IReader(), loaderProvider));
        this.contextWrapper = zzgvn.reading(new zzctm(clockProvider, BookModule.getExecutorProvider(bookModule)));
        this.waveProvider = zzgvn.reading(new zzctq(clockProvider, BookModule.getExecutorProvider(bookModule)));

        // One IReader() call for the factory's analytics entries and one reading() call for
        // waveProvider give the counts 1 and 1. The resulting set feeds adTypeProvider, which
        // errorReporter then wraps.
        zzgvy analyticsBuilder = zzgvz.IReader(1, 1);
        analyticsBuilder.IReader(AdComponentFactory.getAnalyticsEntries(adComponentFactory));
        analyticsBuilder.reading(waveProvider);
        this.analyticsProvider = analyticsBuilder.read();
        this.adTypeProvider = zzgvn.reading(new zzcxs(analyticsProvider, requestProvider));
        this.errorReporter = new zzcsb(adTypeProvider, zzfcy.IReader());
        this.viewBinder = new zzctc(bannerProvider, zzfcy.IReader());
        this.viewCache = zzgvn.reading(new zzcoc(slotProvider, zzfcy.IReader(), tokenProvider));
        this.overlayProvider = zzgvn.reading(new zzdfa(BookModule.getCoreProvider(bookModule), adRequestBuilder,
                requestProvider, BookModule.getSessionProvider(bookModule), zzdet.IReader()));
        this.overlayController = new zzdea(eventModule, overlayProvider);

        // Seven reading() calls and three IReader() calls give the counts 7 and 3. The single
        // providers are the two factory entries, rewardProvider, contextWrapper, errorReporter,
        // viewBinder and overlayController. The collections are the two factory entry collections
        // and viewCache.
        zzgvy sizeBuilder = zzgvz.IReader(7, 3);
        sizeBuilder.reading(AdComponentFactory.getSizeBaseEntry(adComponentFactory));
        sizeBuilder.reading(AdComponentFactory.getSizeExtraEntry(adComponentFactory));
        sizeBuilder.IReader(AdComponentFactory.getSizeBaseEntries(adComponentFactory));
        sizeBuilder.IReader(AdComponentFactory.getSizeExtraEntries(adComponentFactory));
        sizeBuilder.reading(rewardProvider);
        sizeBuilder.reading(contextWrapper);
        sizeBuilder.reading(errorReporter);
        sizeBuilder.reading(viewBinder);
        sizeBuilder.IReader(viewCache);
        sizeBuilder.reading(overlayController);
        this.sizeProvider = sizeBuilder.read();
        // Resolved by reading() and placed third in novel() and path(). mediaProvider also depends
        // on it, so every media consumer sits downstream of the size set.
        this.adSizeFactory = zzgvn.reading(new zzcwb(sizeProvider));
        this.mediaProvider = zzgvn.reading(new zzcug(adSizeFactory, requestProvider,
                BookModule.getScheduledExecutorField(bookModule), zzfcy.IReader()));
        this.mediaController = new zzdee(eventModule, mediaProvider);
        this.videoProvider = new zzdeg(eventModule, BookModule.getCoreProvider(bookModule),
                AdComponentFactory.getVideoOptionsProvider(adComponentFactory));
        this.videoController = new zzddx(eventModule);
        this.playbackProvider = zzgvn.reading(new zzdfe(videoProvider, BookModule.getCoreProvider(bookModule),
                BookModule.getWrapperProvider(bookModule), videoController, zzdet.IReader()));
        this.playbackController = new zzdeh(eventModule, playbackProvider, zzfcy.IReader());

        // The counts 5 and 3 match the calls. The single providers are two factory entries,
        // timeoutProvider, bannerController and playbackController. The collections are the two
        // factory entry collections and mediaController.
        zzgvy routeBuilder = zzgvz.IReader(5, 3);
        routeBuilder.reading(AdComponentFactory.getRouteBaseEntry(adComponentFactory));
        routeBuilder.IReader(AdComponentFactory.getRouteBaseEntries(adComponentFactory));
        routeBuilder.IReader(AdComponentFactory.getRouteExtraEntries(adComponentFactory));
        routeBuilder.reading(AdComponentFactory.getRouteExtraEntry(adComponentFactory));
        routeBuilder.reading(timeoutProvider);
        routeBuilder.reading(bannerController);
        routeBuilder.IReader(mediaController);
        routeBuilder.reading(playbackController);
        this.routeProvider = routeBuilder.read();
        // Consumed by fillerHandle and trackerSink, and resolved in novel() and path().
        this.routeController = zzgvn.reading(new zzcwq(routeProvider));
        this.fetchPlacement = zzgvn.reading(new zzcts(interstitialProvider, zzfcy.IReader(), loaderProvider));
        this.fetchWrapper = zzgvn.reading(new zzcti(clockProvider, BookModule.getExecutorProvider(bookModule)));
        this.fillerProvider = new zzcsz(bannerProvider, zzfcy.IReader());

        // The counts 5 and 2 match the calls: two factory entries, fetchPlacement, fetchWrapper
        // and fillerProvider are single providers, and the two factory entry collections are added
        // through IReader().
        zzgvy fillerConfigBuilder = zzgvz.IReader(5, 2);
        fillerConfigBuilder.reading(AdComponentFactory.getFillerConfigBaseEntry(adComponentFactory));
        fillerConfigBuilder.reading(AdComponentFactory.getFillerConfigExtraEntry(adComponentFactory));
        fillerConfigBuilder.IReader(AdComponentFactory.getFillerConfigBaseEntries(adComponentFactory));
        fillerConfigBuilder.IReader(AdComponentFactory.getFillerConfigExtraEntries(adComponentFactory));
        fillerConfigBuilder.reading(fetchPlacement);
        fillerConfigBuilder.reading(fetchWrapper);
        fillerConfigBuilder.reading(fillerProvider);
        this.fillerConfig = fillerConfigBuilder.read();
        // Backs IReader(), the first argument of novel() and path(), and the first input of
        // trackerSink.
        this.fillerSource = zzgvn.reading(new zzcvh(fillerConfig));
        this.fillerLoader = zzgvn.reading(new zzddb(requestProvider, BookModule.getAdapterProvider(bookModule)));
        this.fillerReporter = new zzcsy(fillerLoader, zzfcy.IReader());

        // The counts 1 and 1 cover the factory's request entry collection and fillerReporter,
        // which wraps fillerLoader. The set feeds fillerResponse, which story() returns.
        zzgvy fillerRequestBuilder = zzgvz.IReader(1, 1);
        fillerRequestBuilder.IReader(AdComponentFactory.getFillerRequestEntries(adComponentFactory));
        fillerRequestBuilder.reading(fillerReporter);
        this.fillerRequest = fillerRequestBuilder.read();
        this.fillerResponse = zzgvn.reading(new zzdcz(fillerRequest));
        this.fillerTimer = zzgvn.reading(new zzctu(clockProvider, BookModule.getExecutorProvider(bookModule)));

        // The counts 1 and 1 cover the factory's policy entry collection and fillerTimer. The set
        // feeds fillerState, which novel(), path() and trackerSink take.
        zzgvy fillerPolicyBuilder = zzgvz.IReader(1, 1);
        fillerPolicyBuilder.IReader(AdComponentFactory.getFillerPolicyEntries(adComponentFactory));
        fillerPolicyBuilder.reading(fillerTimer);
        this.fillerPolicy = fillerPolicyBuilder.read();
        this.fillerState = zzgvn.reading(new zzdcv(fillerPolicy));
        this.fillerQueue = zzgvn.reading(new zzctw(readerHolder, threadPool));
        this.fillerBinder = new zzctd(bannerProvider, zzfcy.IReader());
        this.fillerCache = new zzdeb(eventModule, overlayProvider);
        this.fillerGateway = new zzddz(eventModule, AdComponentFactory.getContextProvider(adComponentFactory),
                BookModule.getSessionProvider(bookModule), requestProvider,
                AdComponentFactory.getVideoOptionsProvider(adComponentFactory));

        // The counts 8 and 3 match the calls. The single providers are four factory entries plus
        // fillerQueue, fillerBinder, fillerCache and fillerGateway, and the three factory entry
        // collections go in through IReader(). The set feeds fillerSender.
        zzgvy metricsBuilder = zzgvz.IReader(8, 3);
        metricsBuilder.reading(AdComponentFactory.getMetricsBaseEntry(adComponentFactory));
        metricsBuilder.reading(AdComponentFactory.getMetricsExtraEntry(adComponentFactory));
        metricsBuilder.reading(AdComponentFactory.getMetricsSharedEntry(adComponentFactory));
        metricsBuilder.IReader(AdComponentFactory.getMetricsBaseEntries(adComponentFactory));
        metricsBuilder.IReader(AdComponentFactory.getMetricsExtraEntries(adComponentFactory));
        metricsBuilder.IReader(AdComponentFactory.getMetricsSharedEntries(adComponentFactory));
        metricsBuilder.reading(AdComponentFactory.getMetricsLastEntry(adComponentFactory));
        metricsBuilder.reading(fillerQueue);
        metricsBuilder.reading(fillerBinder);
        metricsBuilder.reading(fillerCache);
        metricsBuilder.reading(fillerGateway);
        this.fillerMetrics = metricsBuilder.read();
        this.fillerSender = zzgvn.reading(new zzcwv(fillerMetrics));
        // Built from routeController. fillerSession combines it with readerHolder, and sorry()
        // resolves it directly.
        this.fillerHandle = zzgvn.reading(new zzcsa(routeController));
        this.fillerSession = new zzctp(readerHolder, fillerHandle);
        this.fillerWatcher = zzgvn.reading(new zzcto(clockProvider, BookModule.getExecutorProvider(bookModule)));
        this.fillerBroker = zzgvn.reading(new zzcoh(slotProvider, zzfcy.IReader(), tokenProvider));
        this.fillerAccess = new zzdec(eventModule, overlayProvider);

        // The counts 3 and 2 match the calls: fillerSession, fillerWatcher and fillerAccess are
        // single providers, and the factory's event entries and fillerBroker are collections.
        zzgvy eventsBuilder = zzgvz.IReader(3, 2);
        eventsBuilder.IReader(AdComponentFactory.getEventEntries(adComponentFactory));
        eventsBuilder.reading(fillerSession);
        eventsBuilder.reading(fillerWatcher);
        eventsBuilder.IReader(fillerBroker);
        eventsBuilder.reading(fillerAccess);
        this.fillerEvents = eventsBuilder.read();
        // Shared by signalReader, trackerSink, mynovel(), novel() and path().
        this.fillerSink = zzgvn.reading(new zzcxp(fillerEvents));

        // The counts 0 and 1: the set holds only the factory's dispatch collection, added through
        // IReader(), with no single provider.
        zzgvy dispatchBuilder = zzgvz.IReader(0, 1);
        dispatchBuilder.IReader(AdComponentFactory.getDispatchEntries(adComponentFactory));
        this.fillerDispatch = dispatchBuilder.read();
        this.consentProvider = zzgvn.reading(new zzddn(fillerDispatch));
        this.consentController = zzgvn.reading(new zzctr(interstitialProvider, zzfcy.IReader(), loaderProvider));
        this.consentStore = new zzddy(eventModule, mediaProvider);

        // The counts 1 and 1: consentController is the single provider and consentStore the
        // collection. The set feeds consentGate, the ninth argument of novel() and path().
        zzgvy consentBuilder = zzgvz.IReader(1, 1);
        consentBuilder.reading(consentController);
        consentBuilder.IReader(consentStore);
        this.consentConfig = consentBuilder.read();
        this.consentGate = zzgvn.reading(new zzczz(consentConfig));
        this.signalProvider = zzgvn.reading(new zzctl(clockProvider, BookModule.getExecutorProvider(bookModule)));
        this.signalController = new zzctb(bannerProvider, zzfcy.IReader());
        this.signalStore = new zzddu(eventModule, mediaProvider);
        this.signalConfig = zzgvn.reading(new zzffd(BookModule.getCoreProvider(bookModule),
                AdComponentFactory.getSharedConfigProvider(adComponentFactory)));
        this.signalGate = new zzddv(eventModule, signalConfig);

        // The counts 3 and 2 match the calls: signalProvider, signalController and signalGate are
        // single providers, and the factory's bridge entries and signalStore are collections.
        zzgvy signalBuilder = zzgvz.IReader(3, 2);
        signalBuilder.IReader(AdComponentFactory.getSignalBridgeEntries(adComponentFactory));
        signalBuilder.reading(signalProvider);
        signalBuilder.reading(signalController);
        signalBuilder.IReader(signalStore);
        signalBuilder.reading(signalGate);
        this.signalBridge = signalBuilder.read();
        this.signalAdapter = new zzcvw(signalBridge);
        this.signalSender = zzgvn.reading(new zzctk(interstitialProvider, zzfcy.IReader(), loaderProvider));

        // The counts 1 and 0: signalSender is the only content, added as a single provider, so no
        // collection slot is reserved.
        zzgvy signalSinkBuilder = zzgvz.IReader(1, 0);
        signalSinkBuilder.reading(signalSender);
        this.signalSink = signalSinkBuilder.read();
        // Combines signalAdapter and signalSink with zzfcy.IReader() and the scheduled executor
        // field. novel(), path() and sorry() all resolve this same provider.
        this.signalBroker = zzgvn.reading(new zzcvx(signalAdapter, signalSink, zzfcy.IReader(),
                BookModule.getScheduledExecutorField(bookModule)));
        this.signalHolder = zzgvn.reading(new zzdfc(configProvider));
        this.signalEmitter = new zzdei(signalHolder);
        this.signalRelay = new zzddw(eventModule, signalConfig);

        // The counts 1 and 1: signalEmitter, which wraps signalHolder over configProvider, is the
        // collection, and signalRelay is the single provider.
        zzgvy resolverBuilder = zzgvz.IReader(1, 1);
        resolverBuilder.IReader(signalEmitter);
        resolverBuilder.reading(signalRelay);
        this.signalResolver = resolverBuilder.read();
        this.signalMapper = zzgvn.reading(new zzdcn(signalResolver));
        // Joins fillerSink and signalMapper; hello() returns its value.
        this.signalReader = zzgvn.reading(new zzdeo(fillerSink, signalMapper));
        this.signalWriter = zzgvn.reading(new zzcog(slotProvider, zzfcy.IReader(), tokenProvider));
        this.signalFilter = new zzdef(eventModule, mediaProvider);

        // The counts 0 and 3: the factory's router entries, signalWriter and signalFilter are all
        // added as collections, with no single provider.
        zzgvy routerBuilder = zzgvz.IReader(0, 3);
        routerBuilder.IReader(AdComponentFactory.getSignalRouterEntries(adComponentFactory));
        routerBuilder.IReader(signalWriter);
        routerBuilder.IReader(signalFilter);
        this.signalRouter = routerBuilder.read();
        this.signalStream = zzgvn.reading(new zzdcr(AdComponentFactory.getContextProvider(adComponentFactory),
                signalRouter, requestProvider));
        // Consumed by trackerProvider and again directly by trackerSink.
        this.signalQueue = zzgvn.reading(new zzcve(queueModule,
                AdComponentFactory.getContextProvider(adComponentFactory), BookModule.getSessionProvider(bookModule),
                requestProvider, BookModule.getResourceProvider(bookModule)));
        this.trackerProvider = zzgvn.reading(new zzctg(trackerModule,
                AdComponentFactory.getContextProvider(adComponentFactory), signalQueue));
        this.trackerController = new zzdej(eventModule, BookModule.getExecutorProvider(bookModule));

        // The counts 1 and 1 cover the factory's tracker entry collection and trackerController.
        // The set feeds trackerStore.
        zzgvy trackerBuilder = zzgvz.IReader(1, 1);
        trackerBuilder.IReader(AdComponentFactory.getTrackerEntries(adComponentFactory));
        trackerBuilder.reading(trackerController);
        this.trackerConfig = trackerBuilder.read();
        this.trackerStore = zzgvn.reading(new zzczu(trackerConfig));
        // Assigned last because its seventeen inputs reach across the graph, from fillerSource and
        // routeController to trackerStore and fillerState. Only shin() reads it.
        this.trackerSink = zzgvn.reading(new zzdnl(fillerSource, routeController,
                AdComponentFactory.getTrackerOptionsProvider(adComponentFactory), fillerSink,
                AdComponentFactory.getStateProvider(adComponentFactory), BookModule.getExecutorProvider(bookModule),
                signalStream, slotProvider, trackerProvider, signalQueue, BookModule.getBridgeProvider(bookModule),
                trackerStore, BookModule.getConfigSourceProvider(bookModule), BookModule.getAdapterProvider(bookModule),
                BookModule.getBaseProvider(bookModule), BookModule.getWatcherProvider(bookModule), fillerState));
    }

    /**
     * Casts fillerSource's value to zzcvg; the same provider supplies the first argument of
     * novel() and path().
     */
    @Override
    public final zzcvg IReader() {
        return (zzcvg) this.fillerSource.zzb();
    }

    /**
     * Returns signalReader's value. That provider is built from fillerSink and the signalMapper
     * chain, which leads back through signalHolder to configProvider.
     */
    @Override
    public final zzden hello() {
        return (zzden) this.signalReader.zzb();
    }

    /**
     * Returns fillerSink's value. The same provider feeds signalReader and trackerSink, and
     * novel() and path() pass it as their seventh argument.
     */
    @Override
    public final zzcxo mynovel() {
        return (zzcxo) this.fillerSink.zzb();
    }

    /**
     * Resolves ten values and passes them by position to a new zzegw on each call. Nine of them
     * come from this component's fields and one from the factory's state provider. Each cast
     * follows the constructor's parameter order, so the arguments must stay in that order.
     */
    @Override
    public final zzegw novel() {
        return new zzegw((zzcvg) this.fillerSource.zzb(), (zzdcu) this.fillerState.zzb(),
                (zzcwa) this.adSizeFactory.zzb(), (zzcwp) this.routeController.zzb(), (zzcwu) this.fillerSender.zzb(),
                (zzdac) AdComponentFactory.getStateProvider(this.adComponentFactory).zzb(),
                (zzcxo) this.fillerSink.zzb(), (zzddm) this.consentProvider.zzb(), (zzczy) this.consentGate.zzb(),
                (zzcvv) this.signalBroker.zzb());
    }

    /**
     * Uses the same ten arguments as novel(), in the same order, and differs only in creating a
     * zzehc, so both results are built from the same providers.
     */
    @Override
    public final zzehc path() {
        return new zzehc((zzcvg) this.fillerSource.zzb(), (zzdcu) this.fillerState.zzb(),
                (zzcwa) this.adSizeFactory.zzb(), (zzcwp) this.routeController.zzb(), (zzcwu) this.fillerSender.zzb(),
                (zzdac) AdComponentFactory.getStateProvider(this.adComponentFactory).zzb(),
                (zzcxo) this.fillerSink.zzb(), (zzddm) this.consentProvider.zzb(), (zzczy) this.consentGate.zzb(),
                (zzcvv) this.signalBroker.zzb());
    }

    /**
     * Returns configProvider's value; sorry() passes this same provider's result to zzcre as the
     * settings handler.
     */
    @Override
    public final zzcwh read() {
        return (zzcwh) this.configProvider.zzb();
    }

    /**
     * Returns adSizeFactory's value, the provider that novel() and path() also pass as their third
     * argument.
     */
    @Override
    public final zzcwa reading() {
        return (zzcwa) this.adSizeFactory.zzb();
    }

    /**
     * The only accessor that reaches trackerSink, the widest provider built in the constructor.
     */
    @Override
    public final zzdnj shin() {
        return (zzdnj) this.trackerSink.zzb();
    }

    /**
     * Builds a new zzcre request component from requestModule values and providers, then a zzdce
     * listener group, and hands both, with fillerHandle, the recorder and signalBroker, to
     * zzdem.IReader.
     */
    @Override
    public final zzddp sorry() {
        // Each value taken from requestModule or eventModule in this method is passed to
        // zzgvw.reading before it is used.
        zzezr adTarget = requestModule.read();
        zzgvw.reading(adTarget);
        zzezf requestParams = requestModule.IReader();
        zzgvw.reading(requestParams);
        zzcwh settingsHandler = (zzcwh) this.configProvider.zzb();
        zzcwu metricsHandler = (zzcwu) this.fillerSender.zzb();
        zzewt requestState = AdComponentFactory.getRequestHolder(adComponentFactory).reading();
        // requestModule.IReader() is called a second time: this result goes into zzcvb, while the
        // first went straight into zzcre.
        zzezf detailParams = requestModule.IReader();
        zzgvw.reading(detailParams);
        String requestName = requestModule.book();
        zzeca requestSignals = (zzeca) AdComponentFactory.getRequestSignalsProvider(adComponentFactory).zzb();
        zzezi requestExtras = requestModule.reading();
        String identifier = (String) AdComponentFactory.getIdentifierProvider(adComponentFactory).zzb();
        // Bundles the second parameter object with the request name, signals, extras and
        // identifier; it becomes the sixth argument of zzcre.
        zzcvb requestDetails = new zzcvb(detailParams, requestName, requestSignals, requestExtras, identifier);
        zzczp clock = (zzczp) this.clockProvider.zzb();
        // Sized for two entries, matching the one mynovel() call and one path() call that follow.
        // sorry() on the builder yields the set that zzcwz.reading wraps into the extra handler.
        zzfrv holderSetBuilder = zzfrw.while__3(2);
        holderSetBuilder.mynovel(zzdbh.IReader(AdComponentFactory.getRequestHolder(adComponentFactory)));
        holderSetBuilder.path(AdComponentFactory.getExtraEntry(adComponentFactory));
        zzcwy extraHandler = zzcwz.reading(holderSetBuilder.sorry());
        // The arguments of zzcre, in order, are target, first parameters, settings handler,
        // metrics handler, request state, details, clock and extra handler.
        zzcre requestComponent = new zzcre(adTarget, requestParams, settingsHandler, metricsHandler, requestState,
                requestDetails, clock, extraHandler);
        Context context = (Context) AdComponentFactory.getContextProvider(adComponentFactory).zzb();
        zzcfb eventSource = eventModule.read();
        // Sized for three: mynovel() adds the media set, and path() adds the playback entry and
        // then the signal-config entry.
        zzfrv listenerSetBuilder = zzfrw.while__3(3);
        Set mediaEntries = eventModule.path((zzcuf) this.mediaProvider.zzb());
        zzgvw.reading(mediaEntries);
        listenerSetBuilder.mynovel(mediaEntries);
        listenerSetBuilder.path(zzddt.sorry((zzdfd) this.playbackProvider.zzb()));
        listenerSetBuilder.path(zzddt.mynovel((zzffc) this.signalConfig.zzb()));
        zzfrw listeners = listenerSetBuilder.sorry();
        zzdce listenerGroup = new zzdce(listeners);
        zzdey eventConfig = eventModule.story();
        zzgvw.reading(eventConfig);
        // Eight arguments; fillerHandle is the same provider that fillerSession wraps, and
        // signalBroker is the one that novel() and path() resolve.
        return zzdem.IReader(requestComponent, context, eventSource, listenerGroup, eventConfig,
                (zzcrz) this.fillerHandle.zzb(), (zzfje) BookModule.getRecorderProvider(bookModule).zzb(),
                (zzcvv) this.signalBroker.zzb());
    }

    /**
     * Returns fillerResponse's value, built from the fillerRequest set, whose single-provider
     * entry is fillerReporter over fillerLoader.
     */
    @Override
    public final zzdcy story() {
        return (zzdcy) this.fillerResponse.zzb();
    }

    /**
     * throw null raises a NullPointerException at this point, so the method never returns a value.
     */
    @Override
    public final zzcwp book() {
        throw null;
    }
}
