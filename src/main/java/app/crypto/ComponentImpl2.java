/*
 * Builds an app-open ad component as a fixed graph of provider objects, made once in the
 * constructor and then only read. Each provider is made from a static getter of bookModule, a
 * constructor argument or a provider built earlier, so the constructor runs in dependency order.
 * Builders group providers into keyed maps (tasks, settings, renderers, network) and into sets
 * that feed listener hubs, a dispatcher and a signal collector. Most of the graph ends in the
 * zzcsn ad loader that zzb returns, while the numbered listener groups and reader providers are
 * reached through the static getters at the end. The overridden methods pull single values from a
 * few providers, or from reader and context directly.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzbcn;
import com.google.android.gms.internal.ads.zzbim;
import com.google.android.gms.internal.ads.zzcag;
import com.google.android.gms.internal.ads.zzchv;
import com.google.android.gms.internal.ads.zzchy;
import com.google.android.gms.internal.ads.zzciw;
import com.google.android.gms.internal.ads.zzclt;
import com.google.android.gms.internal.ads.zzcmk;
import com.google.android.gms.internal.ads.zzcmo;
import com.google.android.gms.internal.ads.zzcmq;
import com.google.android.gms.internal.ads.zzcms;
import com.google.android.gms.internal.ads.zzcmu;
import com.google.android.gms.internal.ads.zzcmw;
import com.google.android.gms.internal.ads.zzcmy;
import com.google.android.gms.internal.ads.zzcna;
import com.google.android.gms.internal.ads.zzcnc;
import com.google.android.gms.internal.ads.zzcne;
import com.google.android.gms.internal.ads.zzcoo;
import com.google.android.gms.internal.ads.zzcop;
import com.google.android.gms.internal.ads.zzcor;
import com.google.android.gms.internal.ads.zzcot;
import com.google.android.gms.internal.ads.zzcov;
import com.google.android.gms.internal.ads.zzcow;
import com.google.android.gms.internal.ads.zzcrj;
import com.google.android.gms.internal.ads.zzcru;
import com.google.android.gms.internal.ads.zzcsm;
import com.google.android.gms.internal.ads.zzcsn;
import com.google.android.gms.internal.ads.zzcso;
import com.google.android.gms.internal.ads.zzcsp;
import com.google.android.gms.internal.ads.zzcsq;
import com.google.android.gms.internal.ads.zzcsr;
import com.google.android.gms.internal.ads.zzcss;
import com.google.android.gms.internal.ads.zzcst;
import com.google.android.gms.internal.ads.zzcsu;
import com.google.android.gms.internal.ads.zzcsv;
import com.google.android.gms.internal.ads.zzcsx;
import com.google.android.gms.internal.ads.zzcty;
import com.google.android.gms.internal.ads.zzctz;
import com.google.android.gms.internal.ads.zzcua;
import com.google.android.gms.internal.ads.zzcuh;
import com.google.android.gms.internal.ads.zzcun;
import com.google.android.gms.internal.ads.zzcus;
import com.google.android.gms.internal.ads.zzcut;
import com.google.android.gms.internal.ads.zzcuu;
import com.google.android.gms.internal.ads.zzcuv;
import com.google.android.gms.internal.ads.zzcuw;
import com.google.android.gms.internal.ads.zzcux;
import com.google.android.gms.internal.ads.zzcuy;
import com.google.android.gms.internal.ads.zzcuz;
import com.google.android.gms.internal.ads.zzcva;
import com.google.android.gms.internal.ads.zzcvk;
import com.google.android.gms.internal.ads.zzcxd;
import com.google.android.gms.internal.ads.zzcyc;
import com.google.android.gms.internal.ads.zzdad;
import com.google.android.gms.internal.ads.zzdao;
import com.google.android.gms.internal.ads.zzdav;
import com.google.android.gms.internal.ads.zzdaw;
import com.google.android.gms.internal.ads.zzdax;
import com.google.android.gms.internal.ads.zzday;
import com.google.android.gms.internal.ads.zzdaz;
import com.google.android.gms.internal.ads.zzdba;
import com.google.android.gms.internal.ads.zzdbb;
import com.google.android.gms.internal.ads.zzdbc;
import com.google.android.gms.internal.ads.zzdbd;
import com.google.android.gms.internal.ads.zzdbe;
import com.google.android.gms.internal.ads.zzdbf;
import com.google.android.gms.internal.ads.zzdbg;
import com.google.android.gms.internal.ads.zzdbi;
import com.google.android.gms.internal.ads.zzdbk;
import com.google.android.gms.internal.ads.zzdbl;
import com.google.android.gms.internal.ads.zzdbm;
import com.google.android.gms.internal.ads.zzdbn;
import com.google.android.gms.internal.ads.zzdbo;
import com.google.android.gms.internal.ads.zzdbp;
import com.google.android.gms.internal.ads.zzdbq;
import com.google.android.gms.internal.ads.zzdbs;
import com.google.android.gms.internal.ads.zzdco;
import com.google.android.gms.internal.ads.zzddt;
import com.google.android.gms.internal.ads.zzdnm;
import com.google.android.gms.internal.ads.zzdog;
import com.google.android.gms.internal.ads.zzdoh;
import com.google.android.gms.internal.ads.zzdoi;
import com.google.android.gms.internal.ads.zzdoj;
import com.google.android.gms.internal.ads.zzdok;
import com.google.android.gms.internal.ads.zzdol;
import com.google.android.gms.internal.ads.zzdom;
import com.google.android.gms.internal.ads.zzdoo;
import com.google.android.gms.internal.ads.zzdoq;
import com.google.android.gms.internal.ads.zzdor;
import com.google.android.gms.internal.ads.zzdox;
import com.google.android.gms.internal.ads.zzdpk;
import com.google.android.gms.internal.ads.zzdpo;
import com.google.android.gms.internal.ads.zzdpp;
import com.google.android.gms.internal.ads.zzdpq;
import com.google.android.gms.internal.ads.zzdpr;
import com.google.android.gms.internal.ads.zzdps;
import com.google.android.gms.internal.ads.zzdpu;
import com.google.android.gms.internal.ads.zzdpw;
import com.google.android.gms.internal.ads.zzdpy;
import com.google.android.gms.internal.ads.zzdqg;
import com.google.android.gms.internal.ads.zzdqp;
import com.google.android.gms.internal.ads.zzdqq;
import com.google.android.gms.internal.ads.zzdqr;
import com.google.android.gms.internal.ads.zzdqs;
import com.google.android.gms.internal.ads.zzdqt;
import com.google.android.gms.internal.ads.zzdqu;
import com.google.android.gms.internal.ads.zzdqv;
import com.google.android.gms.internal.ads.zzdqw;
import com.google.android.gms.internal.ads.zzdqx;
import com.google.android.gms.internal.ads.zzdqy;
import com.google.android.gms.internal.ads.zzdra;
import com.google.android.gms.internal.ads.zzdsn;
import com.google.android.gms.internal.ads.zzdsp;
import com.google.android.gms.internal.ads.zzdsq;
import com.google.android.gms.internal.ads.zzdsr;
import com.google.android.gms.internal.ads.zzdue;
import com.google.android.gms.internal.ads.zzdui;
import com.google.android.gms.internal.ads.zzduj;
import com.google.android.gms.internal.ads.zzduk;
import com.google.android.gms.internal.ads.zzdul;
import com.google.android.gms.internal.ads.zzdun;
import com.google.android.gms.internal.ads.zzdup;
import com.google.android.gms.internal.ads.zzduq;
import com.google.android.gms.internal.ads.zzdur;
import com.google.android.gms.internal.ads.zzdus;
import com.google.android.gms.internal.ads.zzduu;
import com.google.android.gms.internal.ads.zzduv;
import com.google.android.gms.internal.ads.zzdve;
import com.google.android.gms.internal.ads.zzdvj;
import com.google.android.gms.internal.ads.zzdvu;
import com.google.android.gms.internal.ads.zzdvw;
import com.google.android.gms.internal.ads.zzdwa;
import com.google.android.gms.internal.ads.zzdwo;
import com.google.android.gms.internal.ads.zzdwt;
import com.google.android.gms.internal.ads.zzdwz;
import com.google.android.gms.internal.ads.zzdxe;
import com.google.android.gms.internal.ads.zzdxl;
import com.google.android.gms.internal.ads.zzdxo;
import com.google.android.gms.internal.ads.zzdxr;
import com.google.android.gms.internal.ads.zzdyk;
import com.google.android.gms.internal.ads.zzdyu;
import com.google.android.gms.internal.ads.zzdzc;
import com.google.android.gms.internal.ads.zzdzg;
import com.google.android.gms.internal.ads.zzdzk;
import com.google.android.gms.internal.ads.zzdzn;
import com.google.android.gms.internal.ads.zzdzo;
import com.google.android.gms.internal.ads.zzdzp;
import com.google.android.gms.internal.ads.zzdzq;
import com.google.android.gms.internal.ads.zzdzs;
import com.google.android.gms.internal.ads.zzdzw;
import com.google.android.gms.internal.ads.zzdzy;
import com.google.android.gms.internal.ads.zzeab;
import com.google.android.gms.internal.ads.zzeae;
import com.google.android.gms.internal.ads.zzeaj;
import com.google.android.gms.internal.ads.zzeam;
import com.google.android.gms.internal.ads.zzech;
import com.google.android.gms.internal.ads.zzecl;
import com.google.android.gms.internal.ads.zzecp;
import com.google.android.gms.internal.ads.zzefc;
import com.google.android.gms.internal.ads.zzefm;
import com.google.android.gms.internal.ads.zzefq;
import com.google.android.gms.internal.ads.zzefr;
import com.google.android.gms.internal.ads.zzefs;
import com.google.android.gms.internal.ads.zzegu;
import com.google.android.gms.internal.ads.zzehb;
import com.google.android.gms.internal.ads.zzehy;
import com.google.android.gms.internal.ads.zzekf;
import com.google.android.gms.internal.ads.zzekn;
import com.google.android.gms.internal.ads.zzekr;
import com.google.android.gms.internal.ads.zzekv;
import com.google.android.gms.internal.ads.zzekz;
import com.google.android.gms.internal.ads.zzelc;
import com.google.android.gms.internal.ads.zzelj;
import com.google.android.gms.internal.ads.zzeln;
import com.google.android.gms.internal.ads.zzelr;
import com.google.android.gms.internal.ads.zzelx;
import com.google.android.gms.internal.ads.zzema;
import com.google.android.gms.internal.ads.zzeme;
import com.google.android.gms.internal.ads.zzeml;
import com.google.android.gms.internal.ads.zzemr;
import com.google.android.gms.internal.ads.zzemv;
import com.google.android.gms.internal.ads.zzemz;
import com.google.android.gms.internal.ads.zzene;
import com.google.android.gms.internal.ads.zzeni;
import com.google.android.gms.internal.ads.zzenm;
import com.google.android.gms.internal.ads.zzenq;
import com.google.android.gms.internal.ads.zzeny;
import com.google.android.gms.internal.ads.zzeoc;
import com.google.android.gms.internal.ads.zzeog;
import com.google.android.gms.internal.ads.zzeou;
import com.google.android.gms.internal.ads.zzeoy;
import com.google.android.gms.internal.ads.zzepc;
import com.google.android.gms.internal.ads.zzepg;
import com.google.android.gms.internal.ads.zzepj;
import com.google.android.gms.internal.ads.zzeps;
import com.google.android.gms.internal.ads.zzepz;
import com.google.android.gms.internal.ads.zzeqd;
import com.google.android.gms.internal.ads.zzeqh;
import com.google.android.gms.internal.ads.zzeqk;
import com.google.android.gms.internal.ads.zzeqo;
import com.google.android.gms.internal.ads.zzequ;
import com.google.android.gms.internal.ads.zzerc;
import com.google.android.gms.internal.ads.zzewd;
import com.google.android.gms.internal.ads.zzewt;
import com.google.android.gms.internal.ads.zzexa;
import com.google.android.gms.internal.ads.zzezr;
import com.google.android.gms.internal.ads.zzezv;
import com.google.android.gms.internal.ads.zzfaa;
import com.google.android.gms.internal.ads.zzfbe;
import com.google.android.gms.internal.ads.zzfbf;
import com.google.android.gms.internal.ads.zzfbh;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzfdc;
import com.google.android.gms.internal.ads.zzfdx;
import com.google.android.gms.internal.ads.zzfef;
import com.google.android.gms.internal.ads.zzfeg;
import com.google.android.gms.internal.ads.zzffq;
import com.google.android.gms.internal.ads.zzffr;
import com.google.android.gms.internal.ads.zzfgg;
import com.google.android.gms.internal.ads.zzfwc;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvp;
import com.google.android.gms.internal.ads.zzgvr;
import com.google.android.gms.internal.ads.zzgvs;
import com.google.android.gms.internal.ads.zzgvu;
import com.google.android.gms.internal.ads.zzgvv;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

/**
 * Provider graph of the app-open component: wires the settings map, the signal sources,
 * the renderer map and the listener groups, and exposes them through static accessors.
 */
public final class ComponentImpl2 extends zzcor {
    /**
     * Set to this before the constructor body runs, so it is already usable when the constructor
     * wraps it as componentInstanceProvider; IReader also passes it to each ComponentInstance it
     * creates.
     */
    public final ComponentImpl2 component = this;
    /**
     * Source of most shared inputs: the constructor calls its static getters (getCommonRef,
     * getSupportRef, getBRef and many more) each time it needs one rather than caching the
     * results, and IReader hands this same module to every ComponentInstance.
     */
    public final BookModule bookModule;
    /**
     * Read by zzg on every call and by several providers the constructor builds straight from it:
     * zzcuz, zzcuu, zzcut, zzcux, zzcuv, zzcuy, zzcva and zzcuw.
     */
    public final zzcus context;
    /**
     * Backs zzf and a long list of providers that take it as their only argument (zzdbc, zzdbo,
     * zzdbl, zzdax, zzdbf, zzdbe, zzdbk, zzdbb, zzdbq, zzdbn, zzdbg, zzday, zzdbm, zzdaz, zzdbs,
     * zzdbd, zzdbi, zzdbp, zzdba), plus zzdaw, which pairs it with the event listener set.
     */
    public final zzdav reader;
    /**
     * Every provider of the graph, each assigned once in the constructor. Because the fields are
     * final, Java rejects any read of one, by simple name or through this, before its assignment,
     * so moving a line above the providers it needs fails to compile instead of passing null. Some
     * are stored wrapped by zzgvn.reading and some bare; callers get whichever object is stored,
     * so keep the wrapping when moving a line.
     */
    public final zzgwb contextProvider, stateProvider, baseProvider, setupProvider, loaderProvider, wrapperProvider, registryProvider, cacheLayer, signalsTaskProvider, rendererTaskProvider, taskMapProvider, taskLayerProvider, taskHandlerProvider, baseSetProvider, setupHandlerProvider, extraSetProvider, registryViewProvider, extraHandlerProvider, setupListenerProvider, rendererProvider, rendererListenerProvider, statusStoreProvider, statusSourceProvider, statusReaderProvider, statusWriterProvider, statusHandlerProvider, statusListenerProvider, listenerSetProvider, listenerGroupProvider, dispatcherProvider, npaSettingProvider, inspectorServerDataProvider, measurementSettingsProvider, contextInfoProvider, cookieSettingProvider, renderInBrowserSettingProvider, contentUrlOptOutProvider, contentVerticalOptOutProvider, consentConfigSettingProvider, inspectorGestureSettingProvider, testModeSettingProvider, settingsMapProvider, settingsProvider, optionsProvider, contextBaseProvider, builderProvider, environmentProvider, environmentListenerProvider, requestInstanceProvider, cacheReaderProvider, cacheListenerProvider, setupReaderProvider, registryReaderProvider, setupEventProvider, rendererEventProvider, readerEventProvider, monitorProvider, monitorEventProvider, contextReaderProvider, contextCacheProvider, contextDispatcherProvider, signalBaseProvider, wrappedSourceProvider, placementProvider, placementViewProvider, contextViewProvider, viewSourceProvider, defaultSourceProvider, baseSourceProvider, singleSetProvider, setSourceProvider, entrySourceProvider, contextSourceProvider, singleSetSourceProvider, contextValueProvider, valueSourceProvider, commonSourceProvider, cacheSourceProvider, instanceSourceProvider, layoutSourceProvider, appSourceProvider, deviceProvider, deviceSourceProvider, supportSourceProvider, extraSourceProvider, fixedSourceProvider, optionSourceProvider, plainSourceProvider, browserSourceProvider, fieldSourceProvider, adapterProvider, adapterSourceProvider, queueSourceProvider, configInstanceProvider, configSourceProvider, registrySourceProvider, timedSourceProvider, remoteSourceProvider, stateSourceProvider, localSourceProvider, mixedSourceProvider, privateSourceProvider, simpleSourceProvider, lastSourceProvider, signalSourceSetProvider, signalCollectorProvider, requestContextProvider, statusRequestProvider, statusManagerProvider, statusEventProvider, eventListenerSetProvider, eventHubProvider, contextExtraProvider, sessionProvider, requestManagerProvider, componentInstanceProvider, componentContextProvider, adapterWrapperProvider, rtbRendererProvider, reportProvider, handlerProvider, firstPartyLoaderProvider, firstPartyRendererProvider, contextAccessProvider, readerAccessProvider, recursiveRendererProvider, thirdPartyLoaderProvider, thirdPartyRendererProvider, rendererMapProvider, rendererFactoryProvider, requestFlowProvider, viewEventProvider, cacheEventProvider, renderEventSetProvider, renderEventHubProvider, emptyInstanceProvider, networkOptionsProvider, networkClientProvider, networkRequestProvider, networkLoaderProvider, networkContextProvider, networkTaskProvider, networkProvider, networkMapProvider, viewLoadProvider, cacheLoadProvider, loadTrackerProvider, loadTrackerEventProvider, setupLoadProvider, rendererLoadProvider, readerLoadProvider, monitorLoadProvider, loadOptionsProvider, optionsLoadProvider, loadListenerSetProvider, loadHubProvider, networkLoadProvider, fallbackOptionsProvider, fallbackTaskProvider, fallbackProvider, alternateOptionsProvider, alternateClientProvider, alternateTaskProvider, alternateProvider, adLoaderProvider, firstGroupRendererProvider, firstGroupReaderProvider, secondGroupViewProvider, secondGroupRendererProvider, secondGroupReaderProvider, secondGroupContextProvider, thirdGroupViewProvider, thirdGroupCacheProvider, thirdGroupRendererProvider, thirdGroupReaderProvider, thirdGroupReaderExtraProvider, fourthGroupViewProvider, fourthGroupCacheProvider, fourthGroupRendererProvider, fourthGroupReaderProvider, fourthGroupReaderExtraProvider, fourthGroupReaderLastProvider, fifthGroupViewProvider, fifthGroupCacheProvider, fifthGroupSetupProvider, fifthGroupRendererProvider, fifthGroupReaderProvider, fifthGroupReaderExtraProvider, fifthGroupStatusProvider, sixthGroupRendererProvider, sixthGroupReaderProvider, sixthGroupSetProvider, sixthGroupHubProvider, readerOptionProvider, readerStateProvider, readerInfoProvider, readerItemProvider, readerItemSetProvider, readerItemHubProvider, readerTailProvider, readerEndProvider;

    /**
     * Creates a new ComponentInstance on each call, so two calls never return the same object;
     * every instance gets the shared bookModule, this component, the three modules passed in and
     * null as its last argument.
     */
    @Override
    public final zzcoo IReader(zzcru loaderModule, zzddt eventModule, zzcop componentModule) {
        return new ComponentInstance(bookModule, component, loaderModule, eventModule, componentModule, null);
    }

    /**
     * Gives the value of adLoaderProvider, the zzgvn-wrapped zzcsn built near the end of the
     * constructor from the loader, settings, request flow, render event hub, network, fallback and
     * alternate providers. The cast expects a zzcsm; any other type raises a ClassCastException
     * here.
     */
    @Override
    public final zzcsm zzb() {
        return (zzcsm) adLoaderProvider.zzb();
    }

    /**
     * Reads eventHubProvider, a zzgvn-wrapped zzdaw made from reader and the seven-member event
     * listener set, and casts its value to zzcvk.
     */
    @Override
    public final zzcvk zzc() {
        return (zzcvk) eventHubProvider.zzb();
    }

    /**
     * Goes straight to reader with no provider in between, so the result is whatever
     * reader.reading() returns at the time of the call.
     */
    @Override
    public final zzewt zzf() {
        return reader.reading();
    }

    /**
     * Calls the static zzcuz.reading on context at each call instead of going through
     * contextProvider, which holds a zzcuz instance made from the same context.
     */
    @Override
    public final zzfaa zzg() {
        return zzcuz.reading(context);
    }

    /**
     * Reads stateProvider, the zzgvn-wrapped zzffr made first in the constructor from bookModule's
     * O provider.
     */
    @Override
    public final zzffq zzh() {
        return (zzffq) stateProvider.zzb();
    }

    /**
     * Builds the whole graph in one pass. viewModule, rendererModule and environmentModule go into
     * listener and event providers, context_param reaches the graph at one place
     * (loadTrackerEventProvider), requestInstance and configInstance are wrapped as instance
     * providers, and builderModule feeds builderProvider.
     */
    public ComponentImpl2(BookModule bookModule, zzcso viewModule, zzfbe environmentModule, zzctz context_param, zzdqp rendererModule, zzdav reader_param, zzcus context, zzefr builderModule, zzezr requestModule, zzexa requestInstance, zzewd configInstance, zzciw adModule) {
        this.bookModule = bookModule;
        this.context = context;
        this.reader = reader_param;
        // Made first and stored bare because so much depends on it; later steps reach it through
        // the locals contextProvider, contextRef, contextRef2 and contextRef3, and each of these
        // holds this same object.
        contextProvider = new zzcuz(context);
        zzgwb oRef = BookModule.getOProvider(bookModule);
        // Inputs built later that draw on it include signalCollectorProvider, reportProvider,
        // requestFlowProvider, networkProvider and alternateProvider; zzh reads it directly.
        stateProvider = zzgvn.reading(new zzffr(oRef));
        baseProvider = zzgvn.reading(zzdup.IReader());
        zzgwb continueRef = BookModule.getContinueRef(bookModule);
        zzgwb threadRef = BookModule.getThreadProvider(bookModule);
        zzcov cov1 = zzcov.IReader();
        // Takes contextProvider and baseProvider, so both must already be assigned; the
        // final-field rule turns a wrong order into a compile error.
        setupProvider = zzgvn.reading(new zzdpy(continueRef, threadRef, contextProvider, baseProvider, cov1));
        zzgwb volatileRef = BookModule.getVolatileRef(bookModule);
        zzgwb commonRef = BookModule.getCommonRef(bookModule);
        zzgwb supportRef = BookModule.getSupportRef(bookModule);
        zzfcy fcy1 = zzfcy.IReader();
        zzcov cov2 = zzcov.IReader();
        // These locals shadow the fields of the same name for the rest of the constructor. Each
        // holds the object just stored in its field, so later reads give the same provider either
        // way; a new line placed before a local's declaration reads the field instead.
        zzgwb baseProvider = this.baseProvider;
        zzgwb stateProvider = this.stateProvider;
        // Declared without a value and filled inside the zzdvj argument list just below, so it
        // holds the field's setupProvider from that call on; it is copied into setupRef for the
        // zzdqg handler.
        zzgwb setupProvider;
        // Takes eight inputs: three bookModule refs, contextProvider, two fresh factory values,
        // stateProvider and setupProvider. It is stored bare and read back through the local
        // loaderProvider as the first argument of the zzcsn ad loader.
        loaderProvider = new zzdvj(volatileRef, commonRef, supportRef, contextProvider, fcy1, cov2, stateProvider, setupProvider = this.setupProvider);
        zzgwb commonRef2 = BookModule.getCommonRef(bookModule);
        wrapperProvider = new zzdur(commonRef2);
        registryProvider = zzgvn.reading(zzduu.IReader());
        zzgwb commonRef3 = BookModule.getCommonRef(bookModule);
        zzgwb supportRef2 = BookModule.getSupportRef(bookModule);
        zzcot cot1 = zzcot.IReader();
        // Needs wrapperProvider and registryProvider, so both are made just before it; cacheLayer
        // then feeds taskLayerProvider, cacheReaderProvider and, through the local cacheLayer, the
        // zzdnm first-party loader.
        cacheLayer = zzgvn.reading(new zzdog(commonRef3, wrapperProvider, supportRef2, cot1, registryProvider));
        signalsTaskProvider = zzgvn.reading(zzdoo.IReader());
        rendererTaskProvider = zzgvn.reading(zzdoq.IReader());
        // Map builder sized for the two put calls that follow; the keys are the enum constants
        // zzfdx.SIGNALS and zzfdx.RENDERER, each paired with its own task provider, and read()
        // turns the filled builder into taskMapProvider.
        zzgvr gvr1 = zzgvs.reading(2);
        gvr1.reading(zzfdx.SIGNALS, signalsTaskProvider);
        gvr1.reading(zzfdx.RENDERER, rendererTaskProvider);
        taskMapProvider = gvr1.read();
        taskLayerProvider = new zzdpk(cacheLayer, taskMapProvider);
        zzfcy fcy2 = zzfcy.IReader();
        taskHandlerProvider = zzgvn.reading(new zzdor(fcy2, taskLayerProvider));
        // Set builder whose first argument equals the number of reading calls and whose second
        // equals the number of IReader calls, here 2 and 0. Every zzgvz builder below follows the
        // same rule; for example, the signal source set is built with 35 and 1 and receives 35
        // reading calls and one IReader call.
        zzgvy gvy1 = zzgvz.IReader(2, 0);
        gvy1.reading(zzdpu.IReader());
        gvy1.reading(zzdpw.IReader());
        baseSetProvider = gvy1.read();
        zzgwb breakRef = BookModule.getBreakRef(bookModule);
        zzgwb setupRef;
        // setupRef keeps the local setupProvider, and it is used again for setupReaderProvider and
        // viewSourceProvider; baseSetProvider here is the two-member set of zzdpu and zzdpw values
        // built just above.
        setupHandlerProvider = zzgvn.reading(new zzdqg(setupRef = setupProvider, baseSetProvider, breakRef));
        // One-member set holding the zzdzk value, combined with registryViewProvider in
        // extraHandlerProvider.
        zzgvy gvy4 = zzgvz.IReader(1, 0);
        gvy4.reading(zzdzk.IReader());
        extraSetProvider = gvy4.read();
        registryViewProvider = zzgvn.reading(new zzduv(registryProvider));
        extraHandlerProvider = zzgvn.reading(new zzdzn(extraSetProvider, registryViewProvider));
        zzfcy fcy3 = zzfcy.IReader();
        zzgwb loaderProvider = this.loaderProvider;
        // Joins the setup handler and the extra handler with a fresh zzfcy value; the result is
        // one of the four members of the listener set below.
        setupListenerProvider = zzgvn.reading(new zzdps(setupHandlerProvider, fcy3, extraHandlerProvider));
        zzgwb hRef = BookModule.getHProvider(bookModule);
        zzgwb volatileRef2 = BookModule.getVolatileRef(bookModule);
        rendererProvider = zzgvn.reading(new zzdra(hRef, volatileRef2));
        zzfcy fcy4 = zzfcy.IReader();
        // Stored bare, unlike most of its neighbours. The same two inputs, rendererModule and
        // rendererProvider, plus a fresh zzfcy value, reappear in the renderer providers zzdqr,
        // zzdqu, zzdqs, zzdqq, zzdqx, zzdqw, zzdqt and zzdqv.
        rendererListenerProvider = new zzdqy(rendererModule, rendererProvider, fcy4);
        statusStoreProvider = zzgvn.reading(zzeab.IReader());
        zzgwb registryProvider = this.registryProvider;
        zzgwb commonRef4 = BookModule.getCommonRef(bookModule);
        zzgwb wrapperProvider = this.wrapperProvider;
        statusSourceProvider = new zzdzs(commonRef4);
        zzgwb thisRef = BookModule.getThisRef(bookModule);
        zzgwb contextProvider = this.contextProvider;
        statusReaderProvider = new zzdzw(statusSourceProvider, thisRef);
        zzgwb iRef = BookModule.getIProvider(bookModule);
        statusWriterProvider = new zzeae(statusReaderProvider, iRef);
        statusHandlerProvider = new zzeam(statusStoreProvider, statusWriterProvider);
        zzfcy fcy5 = zzfcy.IReader();
        zzgwb statusStoreProvider = this.statusStoreProvider;
        statusListenerProvider = zzgvn.reading(new zzdzq(statusHandlerProvider, fcy5));
        // Sizes 2 and 2 match two IReader calls (task handler, renderer listener) and two reading
        // calls (setup and status listeners); the set goes through zzfeg into the zzfef
        // dispatcher.
        zzgvy gvy6 = zzgvz.IReader(2, 2);
        gvy6.IReader(taskHandlerProvider);
        gvy6.reading(setupListenerProvider);
        gvy6.IReader(rendererListenerProvider);
        gvy6.reading(statusListenerProvider);
        listenerSetProvider = gvy6.read();
        listenerGroupProvider = new zzfeg(listenerSetProvider);
        zzfcy fcy6 = zzfcy.IReader();
        zzgwb bRef = BookModule.getBRef(bookModule);
        // Through the locals dispatcherProvider, dispatcherRef, dispatcherRef2 and dispatcherRef3,
        // this one dispatcher reaches contextDispatcherProvider, requestContextProvider, the RTB
        // and third-party renderers, requestFlowProvider, fallbackProvider, alternateProvider and
        // the ad loader.
        dispatcherProvider = zzgvn.reading(new zzfef(fcy6, bRef, listenerGroupProvider));
        zzgwb qRef = BookModule.getQProvider(bookModule);
        npaSettingProvider = new zzcna(qRef);
        zzgwb abstractRef = BookModule.getAbstractRef(bookModule);
        inspectorServerDataProvider = new zzcmu(abstractRef);
        // Two-entry map keyed by the setting names setAppMeasurementNPA and
        // setInspectorServerData; zzcmk later combines it with the seven-entry map to form
        // settingsProvider.
        zzgvr gvr4 = zzgvs.reading(2);
        gvr4.reading("setAppMeasurementNPA", npaSettingProvider);
        gvr4.reading("setInspectorServerData", inspectorServerDataProvider);
        measurementSettingsProvider = gvr4.read();
        zzgwb commonRef5 = BookModule.getCommonRef(bookModule);
        // Combines context with the common ref; later uses go through contextInfoRef and
        // contextInfoRef2, which hold this same object, for example in the context reader, the
        // network context and the first- and third-party loaders.
        contextInfoProvider = zzgvn.reading(new zzcuu(context, commonRef5));
        cookieSettingProvider = new zzcnc(contextInfoProvider);
        zzgwb pRef = BookModule.getPProvider(bookModule);
        renderInBrowserSettingProvider = new zzcmy(pRef);
        zzgwb iRef2 = BookModule.getIProvider(bookModule);
        zzgwb statusReaderProvider = this.statusReaderProvider;
        // Of the seven entries of the settings map, this is the only provider stored wrapped by
        // zzgvn.reading; the other six are stored bare.
        contentUrlOptOutProvider = zzgvn.reading(new zzcmo(iRef2));
        zzgwb iRef3 = BookModule.getIProvider(bookModule);
        zzgwb dispatcherProvider = this.dispatcherProvider;
        contentVerticalOptOutProvider = new zzcmq(iRef3);
        zzgwb commonRef6 = BookModule.getCommonRef(bookModule);
        zzgwb contextInfoProvider = this.contextInfoProvider;
        consentConfigSettingProvider = new zzcmw(commonRef6);
        zzgwb abstractRef2 = BookModule.getAbstractRef(bookModule);
        inspectorGestureSettingProvider = new zzcms(abstractRef2);
        zzgwb abstractRef3 = BookModule.getAbstractRef(bookModule);
        testModeSettingProvider = new zzcne(abstractRef3);
        // Sized for the seven put calls that follow; each key string is paired with the provider
        // beside it, in the order cookie, render in browser, two opt-outs, consent config,
        // inspector gesture and test mode.
        zzgvr gvr7 = zzgvs.reading(7);
        zzgwb rendererProvider = this.rendererProvider;
        gvr7.reading("setCookie", cookieSettingProvider);
        gvr7.reading("setRenderInBrowser", renderInBrowserSettingProvider);
        gvr7.reading("contentUrlOptedOutSetting", contentUrlOptOutProvider);
        gvr7.reading("contentVerticalOptedOutSetting", contentVerticalOptOutProvider);
        gvr7.reading("setAppMeasurementConsentConfig", consentConfigSettingProvider);
        gvr7.reading("setInspectorGesture", inspectorGestureSettingProvider);
        gvr7.reading("setTestMode", testModeSettingProvider);
        settingsMapProvider = gvr7.read();
        // Holds both settings maps, the two-entry measurement map first and the seven-entry map
        // second; the ad loader receives it through the local settingsProvider.
        settingsProvider = new zzcmk(measurementSettingsProvider, settingsMapProvider);
        zzgwb rProviderRef = BookModule.getRProvider(bookModule);
        zzgwb extendsRef = BookModule.getExtendsRef(bookModule);
        zzgwb abstractProviderRef = BookModule.getAbstractProvider(bookModule);
        zzgwb elseRef = BookModule.getElseRef(bookModule);
        // Made only from four bookModule refs; within the constructor its sole reader is
        // builderProvider.
        optionsProvider = new zzefm(rProviderRef, extendsRef, abstractProviderRef, elseRef);
        // Combines context with baseProvider; it is reused by builderProvider, the recursive
        // renderer, requestFlowProvider and the ad loader, and getContextBaseProvider exposes it.
        contextBaseProvider = zzgvn.reading(new zzcut(context, baseProvider));
        zzgwb breakRef2 = BookModule.getBreakRef(bookModule);
        zzgwb implementsRef = BookModule.getImplementsRef(bookModule);
        // The one place builderModule enters the graph; the result feeds requestManagerProvider,
        // the recursive renderer and requestFlowProvider.
        builderProvider = zzgvn.reading(new zzefs(builderModule, breakRef2, optionsProvider, contextBaseProvider, implementsRef));
        zzgwb commonRef7 = BookModule.getCommonRef(bookModule);
        zzgwb threadRef2 = BookModule.getThreadProvider(bookModule);
        environmentProvider = zzgvn.reading(new zzfbh(commonRef7, threadRef2));
        environmentListenerProvider = new zzfbf(environmentModule, environmentProvider);
        // Wraps the requestInstance argument; both cacheReaderProvider and, later,
        // instanceSourceProvider read it.
        requestInstanceProvider = zzgvp.reading(requestInstance);
        // Joins cacheLayer with the request instance. Through the local cacheReaderProvider and
        // later cacheReaderRef it backs the cache listener, the cache event and load providers,
        // and the cache providers of groups three to five.
        cacheReaderProvider = zzgvn.reading(new zzdox(cacheLayer, requestInstanceProvider));
        zzfcy fcy7 = zzfcy.IReader();
        cacheListenerProvider = zzgvn.reading(new zzdoi(cacheReaderProvider, fcy7));
        zzgwb continueRef2 = BookModule.getContinueRef(bookModule);
        // Pairs setupRef with the continue ref; the setup event, setup load and fifth-group setup
        // providers each combine it with registryReaderProvider and a fresh zzfcy value.
        setupReaderProvider = zzgvn.reading(new zzdpo(setupRef, continueRef2));
        zzgwb elseRef2 = BookModule.getElseRef(bookModule);
        zzgwb cacheListenerProvider = this.cacheListenerProvider;
        zzgwb threadRef3 = BookModule.getThreadProvider(bookModule);
        registryReaderProvider = zzgvn.reading(new zzdzg(registryViewProvider, elseRef2, threadRef3));
        zzfcy fcy8 = zzfcy.IReader();
        setupEventProvider = zzgvn.reading(new zzdpq(setupReaderProvider, fcy8, registryReaderProvider));
        zzfcy fcy9 = zzfcy.IReader();
        zzgwb settingsProvider = this.settingsProvider;
        zzgwb registryReaderProvider = this.registryReaderProvider;
        zzgwb rendererRef;
        // rendererRef saved here is copied into rendererRef2, which every later renderer listener
        // uses, so they all share the same rendererProvider.
        rendererEventProvider = new zzdqr(rendererModule, rendererRef = rendererProvider, fcy9);
        // Stored bare and added to the event listener set with IReader, like
        // rendererEventProvider.
        readerEventProvider = new zzdbc(reader);
        zzgwb readerEventProvider = this.readerEventProvider;
        zzgwb abstractRef4 = BookModule.getAbstractRef(bookModule);
        zzgwb setupReaderProvider = this.setupReaderProvider;
        zzgwb environmentListenerProvider = this.environmentListenerProvider;
        zzgwb contextRef;
        // Takes the abstract ref, contextRef and baseProvider; besides the monitor event and
        // monitor load providers, buildSettingsProvider reads its value directly through zzb.
        monitorProvider = zzgvn.reading(new zzdsr(abstractRef4, contextRef = contextProvider, baseProvider));
        zzfcy fcy10 = zzfcy.IReader();
        zzgwb contextBaseProvider = this.contextBaseProvider;
        monitorEventProvider = new zzdsq(monitorProvider, fcy10);
        zzgwb cacheReaderProvider = this.cacheReaderProvider;
        zzgwb contextInfoRef;
        // Context chain: zzdul reads contextInfoRef, zzduq caches over both, and zzduj joins the
        // dispatcher with contextInfoRef. All three are inputs of requestContextProvider, and the
        // first two also feed cacheSourceProvider.
        contextReaderProvider = new zzdul(contextInfoRef = contextInfoProvider);
        zzgwb monitorProvider = this.monitorProvider;
        contextCacheProvider = zzgvn.reading(new zzduq(contextInfoRef, contextReaderProvider));
        zzgwb contextReaderProvider = this.contextReaderProvider;
        zzgwb builderProvider = this.builderProvider;
        zzgwb dispatcherRef;
        contextDispatcherProvider = zzgvn.reading(new zzduj(dispatcherRef = dispatcherProvider, contextInfoRef));
        zzgwb contextDispatcherProvider = this.contextDispatcherProvider;
        zzfcy fcy11 = zzfcy.IReader();
        zzgwb contextCacheProvider = this.contextCacheProvider;
        signalBaseProvider = new zzemr(fcy11);
        zzgwb bRef2 = BookModule.getBRef(bookModule);
        // Adds bookModule's B ref to the zzemr base; this is the single member of the signal
        // source set added with IReader instead of reading.
        wrappedSourceProvider = new zzemz(signalBaseProvider, bRef2);
        zzgwb breakRef3 = BookModule.getBreakRef(bookModule);
        zzgwb threadRef4 = BookModule.getThreadProvider(bookModule);
        zzgwb rendererEventProvider = this.rendererEventProvider;
        // Placement chain: zzcsv feeds zzcsx, which feeds contextViewProvider.
        // placementViewProvider is later held as placementViewRef, which each view-module provider
        // (zzcsu, zzcst, zzcsq, zzcsr, zzcsp, zzcss) takes.
        placementProvider = zzgvn.reading(new zzcsv(breakRef3, threadRef4, contextRef));
        zzgwb breakRef4 = BookModule.getBreakRef(bookModule);
        placementViewProvider = zzgvn.reading(new zzcsx(breakRef4, placementProvider));
        contextViewProvider = new zzcux(context, placementViewProvider);
        zzgwb throwRef = BookModule.getThrowRef(bookModule);
        zzgwb monitorEventProvider = this.monitorEventProvider;
        zzgwb contextViewProvider = this.contextViewProvider;
        zzgwb wrappedSourceProvider = this.wrappedSourceProvider;
        zzgwb setupEventProvider = this.setupEventProvider;
        zzgwb cacheLayer = this.cacheLayer;
        zzgwb placementViewProvider;
        // Six inputs: contextViewProvider, the throw ref, placementViewProvider (read into its
        // local here), environmentProvider, contextRef and setupRef.
        viewSourceProvider = new zzema(contextViewProvider, throwRef, placementViewProvider = this.placementViewProvider, environmentProvider, contextRef, setupRef);
        zzgwb defaultRef = BookModule.getDefaultRef(bookModule);
        zzgwb commonRef8 = BookModule.getCommonRef(bookModule);
        zzgwb fieldF = BookModule.getFieldF(bookModule);
        defaultSourceProvider = new zzekz(defaultRef, contextRef, commonRef8, fieldF);
        zzgwb breakRef5 = BookModule.getBreakRef(bookModule);
        baseSourceProvider = new zzekn(breakRef5, contextRef);
        // One-member set of a zzcov value; setSourceProvider and singleSetSourceProvider both read
        // it.
        zzgvy gvy11 = zzgvz.IReader(1, 0);
        gvy11.reading(zzcov.IReader());
        singleSetProvider = gvy11.read();
        zzfcy fcy12 = zzfcy.IReader();
        zzgwb commonRef9 = BookModule.getCommonRef(bookModule);
        setSourceProvider = new zzeou(fcy12, commonRef9, singleSetProvider);
        zzfcy fcy13 = zzfcy.IReader();
        zzgwb constRef = BookModule.getConstRef(bookModule);
        zzgwb throwsRef = BookModule.getThrowsRef(bookModule);
        zzgwb setSourceProvider = this.setSourceProvider;
        zzgwb entryRef = BookModule.getEntryRef(bookModule);
        entrySourceProvider = new zzelj(fcy13, constRef, throwsRef, entryRef);
        zzfcy fcy14 = zzfcy.IReader();
        contextSourceProvider = new zzeni(contextInfoRef, fcy14);
        singleSetSourceProvider = new zzelc(singleSetProvider);
        contextValueProvider = new zzcuv(context);
        zzfcy fcy15 = zzfcy.IReader();
        valueSourceProvider = new zzepc(fcy15, contextValueProvider);
        zzgwb commonRef10 = BookModule.getCommonRef(bookModule);
        zzfcy fcy16 = zzfcy.IReader();
        commonSourceProvider = new zzene(commonRef10, fcy16);
        cacheSourceProvider = new zzeoy(contextReaderProvider, contextCacheProvider);
        instanceSourceProvider = new zzeqk(requestInstanceProvider);
        zzfcy fcy17 = zzfcy.IReader();
        zzgwb instanceSourceProvider = this.instanceSourceProvider;
        zzgwb supportRef3 = BookModule.getSupportRef(bookModule);
        zzgwb cacheSourceProvider = this.cacheSourceProvider;
        zzgwb threadRef5 = BookModule.getThreadProvider(bookModule);
        layoutSourceProvider = new zzeln(fcy17, contextRef, supportRef3, threadRef5);
        zzfcy fcy18 = zzfcy.IReader();
        zzgwb commonRef11 = BookModule.getCommonRef(bookModule);
        appSourceProvider = new zzeme(fcy18, commonRef11);
        zzgwb interfaceRef = BookModule.getInterfaceRef(bookModule);
        zzgwb commonRef12 = BookModule.getCommonRef(bookModule);
        zzgwb valueSourceProvider = this.valueSourceProvider;
        zzfcy fcy19 = zzfcy.IReader();
        zzgwb contextSourceProvider = this.contextSourceProvider;
        deviceProvider = zzgvn.reading(new zzdui(interfaceRef, commonRef12, fcy19));
        zzfcy fcy20 = zzfcy.IReader();
        deviceSourceProvider = new zzekv(deviceProvider, fcy20);
        zzfcy fcy21 = zzfcy.IReader();
        zzgwb commonRef13 = BookModule.getCommonRef(bookModule);
        zzgwb supportRef4 = BookModule.getSupportRef(bookModule);
        supportSourceProvider = new zzeqh(fcy21, commonRef13, supportRef4);
        zzfcy fcy22 = zzfcy.IReader();
        zzgwb commonRef14 = BookModule.getCommonRef(bookModule);
        extraSourceProvider = new zzerc(fcy22, commonRef14);
        zzfcy fcy23 = zzfcy.IReader();
        fixedSourceProvider = new zzeoc(fcy23);
        zzgwb cRef = BookModule.getCRef(bookModule);
        zzgwb fixedSourceProvider = this.fixedSourceProvider;
        zzfcy fcy24 = zzfcy.IReader();
        zzgwb extraSourceProvider = this.extraSourceProvider;
        zzgwb commonRef15 = BookModule.getCommonRef(bookModule);
        zzgwb supportSourceProvider = this.supportSourceProvider;
        optionSourceProvider = new zzeqd(cRef, fcy24, commonRef15);
        zzfcy fcy25 = zzfcy.IReader();
        plainSourceProvider = new zzenm(fcy25);
        zzfcy fcy26 = zzfcy.IReader();
        zzgwb pRef2 = BookModule.getPProvider(bookModule);
        zzgwb optionSourceProvider = this.optionSourceProvider;
        browserSourceProvider = new zzeog(fcy26, pRef2);
        zzfcy fcy27 = zzfcy.IReader();
        zzgwb fieldF2 = BookModule.getFieldF(bookModule);
        zzgwb browserSourceProvider = this.browserSourceProvider;
        fieldSourceProvider = new zzelr(fcy27, fieldF2);
        zzgwb constRef2 = BookModule.getConstRef(bookModule);
        adapterProvider = zzgvn.reading(new zzehy(constRef2));
        zzfcy fcy28 = zzfcy.IReader();
        zzgwb bRef3 = BookModule.getBRef(bookModule);
        zzcov cov3 = zzcov.IReader();
        zzgwb cSource = BookModule.getCSource(bookModule);
        zzgwb constRef3 = BookModule.getConstRef(bookModule);
        zzgwb publicRef = BookModule.getPublicRef(bookModule);
        zzgwb fieldSourceProvider = this.fieldSourceProvider;
        zzgwb layoutSourceProvider = this.layoutSourceProvider;
        zzgwb plainSourceProvider = this.plainSourceProvider;
        zzgwb deviceSourceProvider = this.deviceSourceProvider;
        zzgwb commonSourceProvider = this.commonSourceProvider;
        zzgwb baseSourceProvider = this.baseSourceProvider;
        zzgwb singleSetSourceProvider = this.singleSetSourceProvider;
        zzgwb defaultSourceProvider = this.defaultSourceProvider;
        zzgwb viewSourceProvider = this.viewSourceProvider;
        zzgwb entrySourceProvider = this.entrySourceProvider;
        zzgwb appSourceProvider = this.appSourceProvider;
        zzgwb adapterRef;
        // Nine inputs, including contextInfoRef and contextRef; adapterRef keeps adapterProvider
        // for adapterWrapperProvider, which the RTB renderer uses.
        adapterSourceProvider = new zzeps(fcy28, bRef3, cov3, cSource, contextInfoRef, contextRef, adapterRef = adapterProvider, constRef3, publicRef);
        zzfcy fcy29 = zzfcy.IReader();
        zzgwb commonRef16 = BookModule.getCommonRef(bookModule);
        queueSourceProvider = new zzeqo(fcy29, commonRef16);
        // Wraps the configInstance argument, read only by configSourceProvider within this
        // constructor.
        configInstanceProvider = zzgvp.reading(configInstance);
        configSourceProvider = new zzeml(configInstanceProvider);
        registrySourceProvider = new zzepj(registryProvider, baseProvider);
        zzfcy fcy30 = zzfcy.IReader();
        zzgwb finallyRef = BookModule.getFinallyRef(bookModule);
        zzcov cov4 = zzcov.IReader();
        timedSourceProvider = new zzemv(fcy30, finallyRef, contextRef, cov4);
        zzfcy fcy31 = zzfcy.IReader();
        zzgwb abstractRef5 = BookModule.getAbstractRef(bookModule);
        remoteSourceProvider = new zzeny(fcy31, abstractRef5);
        zzfcy fcy32 = zzfcy.IReader();
        zzgwb bRef4 = BookModule.getBRef(bookModule);
        zzcov cov5 = zzcov.IReader();
        zzgwb volatileRef3 = BookModule.getVolatileRef(bookModule);
        zzgwb remoteSourceProvider = this.remoteSourceProvider;
        zzgwb timedSourceProvider = this.timedSourceProvider;
        zzgwb registrySourceProvider = this.registrySourceProvider;
        stateSourceProvider = new zzepz(fcy32, bRef4, cov5, contextInfoRef, contextRef, volatileRef3);
        zzfcy fcy33 = zzfcy.IReader();
        localSourceProvider = new zzenq(fcy33, contextRef);
        zzgwb commonRef17 = BookModule.getCommonRef(bookModule);
        zzgwb fieldF3 = BookModule.getFieldF(bookModule);
        zzgwb bRef5 = BookModule.getBRef(bookModule);
        zzfcy fcy34 = zzfcy.IReader();
        mixedSourceProvider = new zzelx(commonRef17, fieldF3, bRef5, fcy34);
        zzfcy fcy35 = zzfcy.IReader();
        zzgwb eRef = BookModule.getERef(bookModule);
        privateSourceProvider = new zzekr(fcy35, contextRef, eRef);
        zzgwb commonRef18 = BookModule.getCommonRef(bookModule);
        simpleSourceProvider = new zzekf(commonRef18);
        zzgwb commonRef19 = BookModule.getCommonRef(bookModule);
        zzfcy fcy36 = zzfcy.IReader();
        zzgwb simpleSourceProvider = this.simpleSourceProvider;
        zzgwb supportRef5 = BookModule.getSupportRef(bookModule);
        zzgwb privateSourceProvider = this.privateSourceProvider;
        lastSourceProvider = new zzepg(commonRef19, fcy36, contextRef, supportRef5);
        // Thirty-five members added with reading and one with IReader. Two members come straight
        // from bookModule (getDefaultRef and getSetEntryRef) rather than from a provider built
        // here; getDefaultRef was also passed into defaultSourceProvider, so that ref reaches the
        // set twice in two forms.
        zzgvy gvy13 = zzgvz.IReader(35, 1);
        gvy13.IReader(wrappedSourceProvider);
        gvy13.reading(viewSourceProvider);
        gvy13.reading(defaultSourceProvider);
        gvy13.reading(baseSourceProvider);
        gvy13.reading(setSourceProvider);
        gvy13.reading(entrySourceProvider);
        gvy13.reading(contextSourceProvider);
        gvy13.reading(singleSetSourceProvider);
        gvy13.reading(valueSourceProvider);
        gvy13.reading(commonSourceProvider);
        gvy13.reading(cacheSourceProvider);
        gvy13.reading(instanceSourceProvider);
        gvy13.reading(layoutSourceProvider);
        gvy13.reading(appSourceProvider);
        gvy13.reading(deviceSourceProvider);
        gvy13.reading(supportSourceProvider);
        gvy13.reading(BookModule.getDefaultRef(bookModule));
        gvy13.reading(extraSourceProvider);
        gvy13.reading(BookModule.getSetEntryRef(bookModule));
        gvy13.reading(fixedSourceProvider);
        gvy13.reading(optionSourceProvider);
        gvy13.reading(plainSourceProvider);
        gvy13.reading(browserSourceProvider);
        gvy13.reading(fieldSourceProvider);
        gvy13.reading(adapterSourceProvider);
        gvy13.reading(queueSourceProvider);
        gvy13.reading(configSourceProvider);
        gvy13.reading(registrySourceProvider);
        gvy13.reading(timedSourceProvider);
        gvy13.reading(remoteSourceProvider);
        gvy13.reading(stateSourceProvider);
        gvy13.reading(localSourceProvider);
        gvy13.reading(mixedSourceProvider);
        gvy13.reading(privateSourceProvider);
        gvy13.reading(simpleSourceProvider);
        gvy13.reading(lastSourceProvider);
        signalSourceSetProvider = gvy13.read();
        zzgwb commonRef20 = BookModule.getCommonRef(bookModule);
        zzfcy fcy37 = zzfcy.IReader();
        zzgwb abstractProviderRef2 = BookModule.getAbstractProvider(bookModule);
        // Joins the 36-member source set with stateProvider, the common ref, the abstract provider
        // and a fresh zzfcy value; its only use here is as an input of requestContextProvider.
        signalCollectorProvider = new zzequ(commonRef20, fcy37, signalSourceSetProvider, stateProvider, abstractProviderRef2);
        zzgwb supportRef6 = BookModule.getSupportRef(bookModule);
        zzdun dun1 = zzdun.IReader();
        zzgwb iRef4 = BookModule.getIProvider(bookModule);
        // Eleven inputs; the zzdun value is the only fresh one, and the rest are the dispatcher,
        // the context reader, cache and dispatcher, the wrapper and registry, the signal
        // collector, contextRef and two bookModule refs.
        requestContextProvider = new zzcun(dispatcherRef, supportRef6, contextReaderProvider, wrapperProvider, dun1, contextCacheProvider, contextDispatcherProvider, iRef4, registryProvider, signalCollectorProvider, contextRef);
        zzgwb commonRef21 = BookModule.getCommonRef(bookModule);
        zzgwb iRef5 = BookModule.getIProvider(bookModule);
        statusRequestProvider = new zzeaj(commonRef21, requestContextProvider, statusStoreProvider, statusReaderProvider, iRef5);
        zzgwb iRef6 = BookModule.getIProvider(bookModule);
        // statusManagerProvider is the base of both statusEventProvider and
        // fifthGroupStatusProvider, each paired with a fresh zzfcy value.
        statusManagerProvider = zzgvn.reading(new zzdzy(statusRequestProvider, iRef6));
        zzfcy fcy38 = zzfcy.IReader();
        statusEventProvider = zzgvn.reading(new zzdzo(statusManagerProvider, fcy38));
        // Sizes 5 and 2 match five reading calls (environment, cache, setup, monitor, status) and
        // two IReader calls (renderer and reader events); eventHubProvider, which zzc reads, is
        // built over this set and reader.
        zzgvy gvy50 = zzgvz.IReader(5, 2);
        gvy50.reading(environmentListenerProvider);
        gvy50.reading(cacheListenerProvider);
        gvy50.reading(setupEventProvider);
        gvy50.IReader(rendererEventProvider);
        gvy50.IReader(readerEventProvider);
        gvy50.reading(monitorEventProvider);
        gvy50.reading(statusEventProvider);
        eventListenerSetProvider = gvy50.read();
        eventHubProvider = zzgvn.reading(new zzdaw(reader, eventListenerSetProvider));
        contextExtraProvider = new zzcuy(context);
        sessionProvider = zzgvn.reading(zzezv.IReader());
        zzgwb supportRef7 = BookModule.getSupportRef(bookModule);
        zzgwb throwRef2 = BookModule.getThrowRef(bookModule);
        zzgwb breakRef6 = BookModule.getBreakRef(bookModule);
        zzgwb interfaceRef2 = BookModule.getInterfaceRef(bookModule);
        // Nine inputs, among them builderProvider, contextViewProvider, contextInfoRef,
        // contextExtraProvider and sessionProvider; the result is exposed by
        // getRequestManagerProvider and used by requestFlowProvider.
        requestManagerProvider = zzgvn.reading(new zzfgg(builderProvider, supportRef7, contextViewProvider, throwRef2, contextInfoRef, contextExtraProvider, sessionProvider, breakRef6, interfaceRef2));
        // Wraps the component field, that is this object, so providers built from it receive the
        // component itself; componentContextProvider, firstPartyRendererProvider and
        // thirdPartyLoaderProvider take it.
        componentInstanceProvider = zzgvp.IReader(component);
        zzgwb contextInfoRef2;
        componentContextProvider = new zzecp(contextInfoRef2 = contextInfoRef, componentInstanceProvider);
        adapterWrapperProvider = new zzegu(adapterRef);
        zzgwb jProviderRef = BookModule.getJProvider(bookModule);
        zzgwb dispatcherRef2;
        rtbRendererProvider = new zzcow(dispatcherRef2 = dispatcherRef, jProviderRef, componentContextProvider, adapterWrapperProvider);
        zzgwb commonRef22 = BookModule.getCommonRef(bookModule);
        zzgwb bRef6 = BookModule.getBRef(bookModule);
        zzgwb sProviderRef = BookModule.getSProvider(bookModule);
        zzgwb statusManagerProvider = this.statusManagerProvider;
        // Built from three bookModule refs and stateProvider; it is an input of the first-party
        // loader and is exposed by getReportProvider.
        reportProvider = zzgvn.reading(new zzbcn(commonRef22, bRef6, sProviderRef, stateProvider));
        zzgwb cProviderRef = BookModule.getCProvider(bookModule);
        handlerProvider = new zzcuh(cProviderRef);
        zzclt clt = ClientFactory.IReader();
        zzgwb interfaceRef3 = BookModule.getInterfaceRef(bookModule);
        zzgwb supportRef8 = BookModule.getSupportRef(bookModule);
        zzgwb jRef = BookModule.getJRef(bookModule);
        // Eight inputs: the ClientFactory value, contextInfoRef2, three bookModule refs,
        // reportProvider, cacheLayer and handlerProvider; only firstPartyRendererProvider uses it
        // here.
        firstPartyLoaderProvider = zzgvn.reading(new zzdnm(clt, contextInfoRef2, interfaceRef3, reportProvider, supportRef8, jRef, cacheLayer, handlerProvider));
        zzgwb firstPartyRef = BookModule.getFirstPartyRef(bookModule);
        zzgwb supportRef9 = BookModule.getSupportRef(bookModule);
        zzbim bim1 = zzbim.IReader();
        zzgwb requestContextProvider = this.requestContextProvider;
        zzgwb requestManagerProvider = this.requestManagerProvider;
        zzgwb rtbRendererProvider = this.rtbRendererProvider;
        zzgwb eventHubProvider = this.eventHubProvider;
        firstPartyRendererProvider = new zzech(componentInstanceProvider, contextInfoRef2, firstPartyRef, firstPartyLoaderProvider, contextRef, supportRef9, bim1);
        contextAccessProvider = new zzcva(context);
        readerAccessProvider = new zzdbo(reader);
        zzgwb volatileRef4 = BookModule.getVolatileRef(bookModule);
        // Built from context and reader through zzcva and zzdbo, plus builderProvider and
        // contextBaseProvider.
        recursiveRendererProvider = new zzefc(volatileRef4, contextAccessProvider, readerAccessProvider, builderProvider, contextBaseProvider);
        zzfcy fcy39 = zzfcy.IReader();
        thirdPartyLoaderProvider = new zzecl(contextInfoRef2, componentInstanceProvider, fcy39);
        zzgwb jProviderRef2 = BookModule.getJProvider(bookModule);
        zzgwb tProviderRef = BookModule.getTProvider(bookModule);
        thirdPartyRendererProvider = new zzehb(dispatcherRef2, jProviderRef2, tProviderRef, thirdPartyLoaderProvider);
        // Four-entry map keyed by renderer name (RTB, first party, recursive, third party) for
        // app-open interstitials; zzcrj wraps it into rendererFactoryProvider, which
        // requestFlowProvider takes.
        zzgvr gvr15 = zzgvs.reading(4);
        gvr15.reading("RtbRendererAppOpenInterstitial", rtbRendererProvider);
        gvr15.reading("FirstPartyRendererAppOpenInterstitial", firstPartyRendererProvider);
        gvr15.reading("RecursiveRendererAppOpenInterstitial", recursiveRendererProvider);
        gvr15.reading("ThirdPartyRendererAppOpenInterstitial", thirdPartyRendererProvider);
        rendererMapProvider = gvr15.read();
        rendererFactoryProvider = zzgvn.reading(new zzcrj(rendererMapProvider));
        zzgwb commonRef23 = BookModule.getCommonRef(bookModule);
        zzgwb implementsRef2 = BookModule.getImplementsRef(bookModule);
        zzfcy fcy40 = zzfcy.IReader();
        zzgwb bRef7 = BookModule.getBRef(bookModule);
        // Eleven inputs, including the dispatcher, builder, event hub, request manager, renderer
        // factory, contextBaseProvider and stateProvider; the ad loader receives it.
        requestFlowProvider = new zzefq(commonRef23, dispatcherRef2, builderProvider, eventHubProvider, requestManagerProvider, implementsRef2, rendererFactoryProvider, fcy40, bRef7, contextBaseProvider, stateProvider);
        zzgwb placementViewRef;
        // placementViewRef holds the local placementViewProvider for every later view-module
        // provider.
        viewEventProvider = new zzcsu(viewModule, placementViewRef = placementViewProvider);
        zzfcy fcy41 = zzfcy.IReader();
        zzgwb cacheReaderRef;
        cacheEventProvider = zzgvn.reading(new zzdok(cacheReaderRef = cacheReaderProvider, fcy41));
        // Sizes 2 and 0 match the two reading calls for the view and cache events; the set becomes
        // renderEventHubProvider through zzdao, one of the ad loader's inputs.
        zzgvy gvy58 = zzgvz.IReader(2, 0);
        gvy58.reading(viewEventProvider);
        gvy58.reading(cacheEventProvider);
        renderEventSetProvider = gvy58.read();
        renderEventHubProvider = zzgvn.reading(new zzdao(renderEventSetProvider));
        // Built from a null argument rather than a constructor parameter; within the constructor
        // only the ad loader reads it.
        emptyInstanceProvider = zzgvp.reading(null);
        zzgwb commonRef24 = BookModule.getCommonRef(bookModule);
        networkOptionsProvider = new zzdvu(commonRef24);
        zzgwb sRef = BookModule.getSRef(bookModule);
        networkClientProvider = new zzdzc(sRef);
        zzgwb commonRef25 = BookModule.getCommonRef(bookModule);
        zzfcy fcy42 = zzfcy.IReader();
        zzchy chy = ChannelFactory.IReader();
        zzgwb eProviderRef = BookModule.getEProviderRef(bookModule);
        zzgwb wProviderRef = BookModule.getWProvider(bookModule);
        zzchv chv = ChannelFactoryLite.IReader();
        zzgwb oRef2 = BookModule.getOProvider(bookModule);
        // networkClientProvider, made just above, is shared with alternateClientProvider;
        // networkRequestProvider itself feeds both networkLoaderProvider and networkTaskProvider.
        networkRequestProvider = new zzdyk(commonRef25, fcy42, chy, eProviderRef, networkClientProvider, wProviderRef, chv, oRef2);
        zzfcy fcy43 = zzfcy.IReader();
        zzgwb oRef3 = BookModule.getOProvider(bookModule);
        zzgwb commonRef26 = BookModule.getCommonRef(bookModule);
        zzgwb supportRef10 = BookModule.getSupportRef(bookModule);
        networkLoaderProvider = new zzdwo(fcy43, networkOptionsProvider, networkRequestProvider, oRef3, commonRef26, supportRef10);
        networkContextProvider = new zzdus(contextInfoRef2);
        zzfdc fdc1 = zzfdc.IReader();
        zzfcy fcy44 = zzfcy.IReader();
        networkTaskProvider = new zzdue(fdc1, fcy44, networkContextProvider, networkRequestProvider);
        zzgwb commonRef27 = BookModule.getCommonRef(bookModule);
        zzfcy fcy45 = zzfcy.IReader();
        zzgwb bRef8 = BookModule.getBRef(bookModule);
        zzgwb networkLoaderProvider = this.networkLoaderProvider;
        zzgwb networkClientProvider = this.networkClientProvider;
        zzgwb emptyInstanceProvider = this.emptyInstanceProvider;
        zzgwb contextRef2;
        // Seven inputs, including networkTaskProvider, statusStoreProvider and stateProvider; it
        // is the one value of the network map.
        networkProvider = new zzdve(commonRef27, contextRef2 = contextRef, networkTaskProvider, fcy45, bRef8, statusStoreProvider, stateProvider);
        // One-entry map under the key Network, built with zzgvv instead of the zzgvs builders used
        // for the other maps; networkLoadProvider reads it.
        zzgvu gvu1 = zzgvv.reading(1);
        gvu1.reading("Network", networkProvider);
        networkMapProvider = gvu1.read();
        viewLoadProvider = new zzcst(viewModule, placementViewRef);
        zzfcy fcy46 = zzfcy.IReader();
        cacheLoadProvider = zzgvn.reading(new zzdom(cacheReaderRef, fcy46));
        zzgwb commonRef28 = BookModule.getCommonRef(bookModule);
        zzgwb supportRef11 = BookModule.getSupportRef(bookModule);
        zzgwb iRef7 = BookModule.getIProvider(bookModule);
        zzgwb throwsRef2 = BookModule.getThrowsRef(bookModule);
        zzgwb oRef4 = BookModule.getOProvider(bookModule);
        zzcov cov6 = zzcov.IReader();
        zzgwb cacheLoadProvider = this.cacheLoadProvider;
        zzgwb viewLoadProvider = this.viewLoadProvider;
        loadTrackerProvider = zzgvn.reading(new zzcty(commonRef28, contextRef2, supportRef11, iRef7, throwsRef2, oRef4, cov6));
        // context_param is used here and nowhere else; the tracker it wraps is the zzgvn-wrapped
        // zzcty made from seven inputs.
        loadTrackerEventProvider = zzgvn.reading(new zzcua(context_param, loadTrackerProvider));
        zzfcy fcy47 = zzfcy.IReader();
        setupLoadProvider = zzgvn.reading(new zzdpp(setupReaderProvider, fcy47, registryReaderProvider));
        zzfcy fcy48 = zzfcy.IReader();
        zzgwb rendererRef2;
        rendererLoadProvider = new zzdqu(rendererModule, rendererRef2 = rendererRef, fcy48);
        readerLoadProvider = new zzdbl(reader);
        zzfcy fcy49 = zzfcy.IReader();
        monitorLoadProvider = new zzdsp(monitorProvider, fcy49);
        zzgwb commonRef29 = BookModule.getCommonRef(bookModule);
        zzgwb cRef2 = BookModule.getCRef(bookModule);
        loadOptionsProvider = new zzdvw(commonRef29, cRef2);
        zzfcy fcy50 = zzfcy.IReader();
        optionsLoadProvider = zzgvn.reading(new zzduk(loadOptionsProvider, fcy50));
        // Sizes 6 and 2 match six reading calls and two IReader calls (renderer and reader loads);
        // zzcyc turns the set into loadHubProvider, shared by networkLoadProvider and
        // alternateProvider.
        zzgvy gvy61 = zzgvz.IReader(6, 2);
        gvy61.reading(viewLoadProvider);
        gvy61.reading(cacheLoadProvider);
        gvy61.reading(loadTrackerEventProvider);
        gvy61.reading(setupLoadProvider);
        gvy61.IReader(rendererLoadProvider);
        gvy61.IReader(readerLoadProvider);
        gvy61.reading(monitorLoadProvider);
        gvy61.reading(optionsLoadProvider);
        loadListenerSetProvider = gvy61.read();
        loadHubProvider = new zzcyc(loadListenerSetProvider);
        zzfcy fcy51 = zzfcy.IReader();
        networkLoadProvider = new zzdwa(networkMapProvider, fcy51, loadHubProvider);
        zzgwb commonRef30 = BookModule.getCommonRef(bookModule);
        zzgwb bRef9 = BookModule.getBRef(bookModule);
        fallbackOptionsProvider = new zzdxr(commonRef30, bRef9);
        zzfdc fdc2 = zzfdc.IReader();
        zzfcy fcy52 = zzfcy.IReader();
        // Fallback chain: zzdxr options feed the zzdwz task, and zzdxe joins that task with the
        // dispatcher.
        fallbackTaskProvider = new zzdwz(fdc2, fcy52, fallbackOptionsProvider);
        zzfcy fcy53 = zzfcy.IReader();
        fallbackProvider = new zzdxe(fcy53, fallbackTaskProvider, dispatcherRef2);
        zzgwb commonRef31 = BookModule.getCommonRef(bookModule);
        zzgwb bRef10 = BookModule.getBRef(bookModule);
        alternateOptionsProvider = new zzdxo(commonRef31, bRef10);
        zzgwb commonRef32 = BookModule.getCommonRef(bookModule);
        zzgwb xProviderRef = BookModule.getXProvider(bookModule);
        zzgwb yProviderRef = BookModule.getYProvider(bookModule);
        zzchv chv1 = ChannelFactoryLite.IReader();
        zzfcy fcy54 = zzfcy.IReader();
        zzchy chy1 = ChannelFactory.IReader();
        // Reuses networkClientProvider through its local and adds the X and Y provider refs plus
        // fresh channel and factory values.
        alternateClientProvider = new zzdyu(commonRef32, xProviderRef, yProviderRef, chv1, networkClientProvider, fcy54, chy1);
        zzfdc fdc3 = zzfdc.IReader();
        zzfcy fcy55 = zzfcy.IReader();
        alternateTaskProvider = new zzdwt(fdc3, fcy55, alternateOptionsProvider, alternateClientProvider);
        zzgwb supportRef12 = BookModule.getSupportRef(bookModule);
        zzgwb oRef5 = BookModule.getOProvider(bookModule);
        zzgwb commonRef33 = BookModule.getCommonRef(bookModule);
        zzfcy fcy56 = zzfcy.IReader();
        zzgwb contextRef3;
        zzgwb dispatcherRef3;
        // Nine inputs; dispatcherRef3 and contextRef3 keep the dispatcher and contextRef for the
        // ad loader built next.
        alternateProvider = new zzdxl(loadHubProvider, alternateTaskProvider, dispatcherRef3 = dispatcherRef2, contextRef3 = contextRef, supportRef12, oRef5, stateProvider, commonRef33, fcy56);
        zzfcy fcy57 = zzfcy.IReader();
        // Fourteen inputs that gather most of the graph; zzb reads this provider.
        adLoaderProvider = zzgvn.reading(new zzcsn(loaderProvider, contextRef3, dispatcherRef3, settingsProvider, requestFlowProvider, renderEventHubProvider, emptyInstanceProvider, networkLoaderProvider, requestContextProvider, fcy57, networkLoadProvider, contextBaseProvider, fallbackProvider, alternateProvider));
        zzfcy fcy58 = zzfcy.IReader();
        // Listener groups one to five come next, built from rendererModule with rendererRef2,
        // viewModule with placementViewRef, reader, cacheReaderRef and the setup and status
        // providers. None feed the ad loader; callers reach them through the static getters.
        firstGroupRendererProvider = new zzdqs(rendererModule, rendererRef2, fcy58);
        firstGroupReaderProvider = new zzdax(reader);
        secondGroupViewProvider = new zzcsq(viewModule, placementViewRef);
        zzfcy fcy59 = zzfcy.IReader();
        secondGroupRendererProvider = new zzdqq(rendererModule, rendererRef2, fcy59);
        secondGroupReaderProvider = new zzdbf(reader);
        secondGroupContextProvider = new zzcuw(context);
        thirdGroupViewProvider = new zzcsr(viewModule, placementViewRef);
        zzfcy fcy60 = zzfcy.IReader();
        thirdGroupCacheProvider = zzgvn.reading(new zzdoj(cacheReaderRef, fcy60));
        zzfcy fcy61 = zzfcy.IReader();
        thirdGroupRendererProvider = new zzdqx(rendererModule, rendererRef2, fcy61);
        thirdGroupReaderProvider = new zzdbe(reader);
        thirdGroupReaderExtraProvider = new zzdbk(reader);
        fourthGroupViewProvider = new zzcsp(viewModule, placementViewRef);
        zzfcy fcy62 = zzfcy.IReader();
        fourthGroupCacheProvider = zzgvn.reading(new zzdoh(cacheReaderRef, fcy62));
        zzfcy fcy63 = zzfcy.IReader();
        fourthGroupRendererProvider = new zzdqw(rendererModule, rendererRef2, fcy63);
        fourthGroupReaderProvider = new zzdbb(reader);
        fourthGroupReaderExtraProvider = new zzdbq(reader);
        fourthGroupReaderLastProvider = new zzdbn(reader);
        // The only view-module provider in the groups stored wrapped by zzgvn.reading.
        fifthGroupViewProvider = zzgvn.reading(new zzcss(viewModule, placementViewRef));
        zzfcy fcy64 = zzfcy.IReader();
        fifthGroupCacheProvider = zzgvn.reading(new zzdol(cacheReaderRef, fcy64));
        zzfcy fcy65 = zzfcy.IReader();
        fifthGroupSetupProvider = zzgvn.reading(new zzdpr(setupReaderProvider, fcy65, registryReaderProvider));
        zzfcy fcy66 = zzfcy.IReader();
        fifthGroupRendererProvider = new zzdqt(rendererModule, rendererRef2, fcy66);
        fifthGroupReaderProvider = new zzdbg(reader);
        fifthGroupReaderExtraProvider = new zzday(reader);
        zzfcy fcy67 = zzfcy.IReader();
        fifthGroupStatusProvider = zzgvn.reading(new zzdzp(statusManagerProvider, fcy67));
        zzfcy fcy68 = zzfcy.IReader();
        sixthGroupRendererProvider = new zzdqv(rendererModule, rendererRef2, fcy68);
        sixthGroupReaderProvider = new zzdbm(reader);
        // Sizes 0 and 2 match the two IReader calls for the sixth-group renderer and reader
        // providers; sixthGroupHubProvider wraps the set through zzdad.
        zzgvy gvy70 = zzgvz.IReader(0, 2);
        gvy70.IReader(sixthGroupRendererProvider);
        gvy70.IReader(sixthGroupReaderProvider);
        sixthGroupSetProvider = gvy70.read();
        sixthGroupHubProvider = zzgvn.reading(new zzdad(sixthGroupSetProvider));
        readerOptionProvider = new zzdaz(reader);
        readerStateProvider = new zzdbs(reader);
        readerInfoProvider = new zzdbd(reader);
        readerItemProvider = new zzdbi(reader);
        // Sizes 0 and 1 match one IReader call; readerItemHubProvider wraps this one-member set
        // through zzcxd.
        zzgvy gvy73 = zzgvz.IReader(0, 1);
        gvy73.IReader(readerItemProvider);
        readerItemSetProvider = gvy73.read();
        readerItemHubProvider = zzgvn.reading(new zzcxd(readerItemSetProvider));
        readerTailProvider = new zzdbp(reader);
        readerEndProvider = new zzdba(reader);
    }

    /**
     * Despite its name, builds a zzdco from the value of monitorProvider and the static
     * zzcag.IReader, which is first passed to zzgvw.reading; each call builds a new zzdco.
     */
    public static zzdco buildSettingsProvider(ComponentImpl2 component) {
        zzdsn dsn1 = (zzdsn) component.monitorProvider.zzb();
        zzfwc fwc1 = zzcag.IReader;
        zzgvw.reading(fwc1);
        return new zzdco(dsn1, fwc1);
    }

    /**
     * The zzgvn-wrapped zzdol built over cacheReaderRef and a fresh zzfcy value.
     */
    public static zzgwb getFifthGroupCacheProvider(ComponentImpl2 component) {
        return component.fifthGroupCacheProvider;
    }

    /**
     * The zzgvn-wrapped zzduu shared by cacheLayer, registryViewProvider, registrySourceProvider
     * and requestContextProvider.
     */
    public static zzgwb getRegistryProvider(ComponentImpl2 component) {
        return component.registryProvider;
    }

    /**
     * The bare zzcuz made from context, the provider that zzg goes around.
     */
    public static zzgwb getContextProvider(ComponentImpl2 component) {
        return component.contextProvider;
    }

    /**
     * The bare zzdbs over reader.
     */
    public static zzgwb getReaderStateProvider(ComponentImpl2 component) {
        return component.readerStateProvider;
    }

    /**
     * The zzgvn-wrapped zzfgg, also an input of requestFlowProvider.
     */
    public static zzgwb getRequestManagerProvider(ComponentImpl2 component) {
        return component.requestManagerProvider;
    }

    /**
     * The bare zzdax over reader.
     */
    public static zzgwb getFirstGroupReaderProvider(ComponentImpl2 component) {
        return component.firstGroupReaderProvider;
    }

    /**
     * The bare zzdbn over reader.
     */
    public static zzgwb getFourthGroupReaderLastProvider(ComponentImpl2 component) {
        return component.fourthGroupReaderLastProvider;
    }

    public static zzgwb getReaderTailProvider(ComponentImpl2 component) {
        return component.readerTailProvider;
    }

    public static zzgwb getReaderOptionProvider(ComponentImpl2 component) {
        return component.readerOptionProvider;
    }

    /**
     * The bare zzday over reader.
     */
    public static zzgwb getFifthGroupReaderExtraProvider(ComponentImpl2 component) {
        return component.fifthGroupReaderExtraProvider;
    }

    /**
     * The reader held as given to the constructor; zzf calls reading on it.
     */
    public static zzdav getReader(ComponentImpl2 component) {
        return component.reader;
    }

    public static zzgwb getReaderEndProvider(ComponentImpl2 component) {
        return component.readerEndProvider;
    }

    /**
     * The zzgvn-wrapped zzdzp over statusManagerProvider.
     */
    public static zzgwb getFifthGroupStatusProvider(ComponentImpl2 component) {
        return component.fifthGroupStatusProvider;
    }

    public static zzgwb getFourthGroupReaderExtraProvider(ComponentImpl2 component) {
        return component.fourthGroupReaderExtraProvider;
    }

    /**
     * The bare zzdqw made from rendererModule and rendererRef2.
     */
    public static zzgwb getFourthGroupRendererProvider(ComponentImpl2 component) {
        return component.fourthGroupRendererProvider;
    }

    public static zzgwb getSecondGroupReaderProvider(ComponentImpl2 component) {
        return component.secondGroupReaderProvider;
    }

    /**
     * The zzgvn-wrapped zzdup value that setupProvider, monitorProvider, contextBaseProvider and
     * registrySourceProvider take.
     */
    public static zzgwb getBaseProvider(ComponentImpl2 component) {
        return component.baseProvider;
    }

    public static zzgwb getFirstGroupRendererProvider(ComponentImpl2 component) {
        return component.firstGroupRendererProvider;
    }

    /**
     * The bare zzcsr made from viewModule and placementViewRef.
     */
    public static zzgwb getThirdGroupViewProvider(ComponentImpl2 component) {
        return component.thirdGroupViewProvider;
    }

    public static zzgwb getReaderInfoProvider(ComponentImpl2 component) {
        return component.readerInfoProvider;
    }

    public static zzgwb getFifthGroupRendererProvider(ComponentImpl2 component) {
        return component.fifthGroupRendererProvider;
    }

    /**
     * The zzgvn-wrapped zzdpr over setupReaderProvider and registryReaderProvider.
     */
    public static zzgwb getFifthGroupSetupProvider(ComponentImpl2 component) {
        return component.fifthGroupSetupProvider;
    }

    public static zzgwb getContextBaseProvider(ComponentImpl2 component) {
        return component.contextBaseProvider;
    }

    public static zzgwb getFourthGroupReaderProvider(ComponentImpl2 component) {
        return component.fourthGroupReaderProvider;
    }

    public static zzgwb getThirdGroupRendererProvider(ComponentImpl2 component) {
        return component.thirdGroupRendererProvider;
    }

    /**
     * The zzgvn-wrapped zzdoj over cacheReaderRef.
     */
    public static zzgwb getThirdGroupCacheProvider(ComponentImpl2 component) {
        return component.thirdGroupCacheProvider;
    }

    public static zzgwb getFourthGroupCacheProvider(ComponentImpl2 component) {
        return component.fourthGroupCacheProvider;
    }

    public static zzgwb getFourthGroupViewProvider(ComponentImpl2 component) {
        return component.fourthGroupViewProvider;
    }

    public static zzgwb getFifthGroupReaderProvider(ComponentImpl2 component) {
        return component.fifthGroupReaderProvider;
    }

    public static zzgwb getThirdGroupReaderExtraProvider(ComponentImpl2 component) {
        return component.thirdGroupReaderExtraProvider;
    }

    public static zzgwb getThirdGroupReaderProvider(ComponentImpl2 component) {
        return component.thirdGroupReaderProvider;
    }

    public static zzgwb getSecondGroupViewProvider(ComponentImpl2 component) {
        return component.secondGroupViewProvider;
    }

    /**
     * The zzgvn-wrapped zzcuu; the same object is reached in the constructor as contextInfoRef and
     * contextInfoRef2.
     */
    public static zzgwb getContextInfoProvider(ComponentImpl2 component) {
        return component.contextInfoProvider;
    }

    /**
     * The zzgvn-wrapped zzcxd over the one-member reader item set.
     */
    public static zzgwb getReaderItemHubProvider(ComponentImpl2 component) {
        return component.readerItemHubProvider;
    }

    /**
     * The zzgvn-wrapped zzcss made from viewModule and placementViewRef.
     */
    public static zzgwb getFifthGroupViewProvider(ComponentImpl2 component) {
        return component.fifthGroupViewProvider;
    }

    public static zzgwb getSecondGroupContextProvider(ComponentImpl2 component) {
        return component.secondGroupContextProvider;
    }

    /**
     * The zzgvn-wrapped zzdad over the two-member sixth-group set.
     */
    public static zzgwb getSixthGroupHubProvider(ComponentImpl2 component) {
        return component.sixthGroupHubProvider;
    }

    /**
     * The same stateProvider that zzh reads.
     */
    public static zzgwb getStateProvider(ComponentImpl2 component) {
        return component.stateProvider;
    }

    public static zzgwb getSecondGroupRendererProvider(ComponentImpl2 component) {
        return component.secondGroupRendererProvider;
    }

    /**
     * The zzgvn-wrapped zzbcn that also feeds the first-party loader.
     */
    public static zzgwb getReportProvider(ComponentImpl2 component) {
        return component.reportProvider;
    }
}
