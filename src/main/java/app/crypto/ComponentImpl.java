/*
 * Builds a graph of provider objects from a BookModule, a NovelComponent and the zzcru and zzcpk
 * modules, then serves values from that graph through the overriding methods. The constructor
 * creates every provider field in dependency order, because each provider is passed the fields it
 * reads. Several groups of providers are first gathered into set providers through zzgvz builders,
 * and one provider then wraps each set. The accessor methods call zzb() on these providers, or on
 * BookModule and NovelComponent accessors, to assemble their results. buildSharedSet is the one
 * assembly step that mynovel, novel and path share, and it runs again on every call.
 */
package app.crypto;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.ads.zzbzz;
import com.google.android.gms.internal.ads.zzcag;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcjc;
import com.google.android.gms.internal.ads.zzcno;
import com.google.android.gms.internal.ads.zzcnp;
import com.google.android.gms.internal.ads.zzcnw;
import com.google.android.gms.internal.ads.zzcnz;
import com.google.android.gms.internal.ads.zzcoa;
import com.google.android.gms.internal.ads.zzcob;
import com.google.android.gms.internal.ads.zzcoc;
import com.google.android.gms.internal.ads.zzcod;
import com.google.android.gms.internal.ads.zzcoe;
import com.google.android.gms.internal.ads.zzcof;
import com.google.android.gms.internal.ads.zzcog;
import com.google.android.gms.internal.ads.zzcok;
import com.google.android.gms.internal.ads.zzcpd;
import com.google.android.gms.internal.ads.zzcpe;
import com.google.android.gms.internal.ads.zzcph;
import com.google.android.gms.internal.ads.zzcpk;
import com.google.android.gms.internal.ads.zzcpl;
import com.google.android.gms.internal.ads.zzcpm;
import com.google.android.gms.internal.ads.zzcpn;
import com.google.android.gms.internal.ads.zzcpo;
import com.google.android.gms.internal.ads.zzcpp;
import com.google.android.gms.internal.ads.zzcpq;
import com.google.android.gms.internal.ads.zzcpr;
import com.google.android.gms.internal.ads.zzcps;
import com.google.android.gms.internal.ads.zzcpt;
import com.google.android.gms.internal.ads.zzcpu;
import com.google.android.gms.internal.ads.zzcpv;
import com.google.android.gms.internal.ads.zzcpw;
import com.google.android.gms.internal.ads.zzcpx;
import com.google.android.gms.internal.ads.zzcpy;
import com.google.android.gms.internal.ads.zzcqg;
import com.google.android.gms.internal.ads.zzcqs;
import com.google.android.gms.internal.ads.zzcqt;
import com.google.android.gms.internal.ads.zzcqu;
import com.google.android.gms.internal.ads.zzcqv;
import com.google.android.gms.internal.ads.zzcrc;
import com.google.android.gms.internal.ads.zzcrd;
import com.google.android.gms.internal.ads.zzcre;
import com.google.android.gms.internal.ads.zzcru;
import com.google.android.gms.internal.ads.zzcrv;
import com.google.android.gms.internal.ads.zzcrw;
import com.google.android.gms.internal.ads.zzcrx;
import com.google.android.gms.internal.ads.zzcry;
import com.google.android.gms.internal.ads.zzcsa;
import com.google.android.gms.internal.ads.zzcsb;
import com.google.android.gms.internal.ads.zzcsc;
import com.google.android.gms.internal.ads.zzcsy;
import com.google.android.gms.internal.ads.zzcsz;
import com.google.android.gms.internal.ads.zzcta;
import com.google.android.gms.internal.ads.zzctb;
import com.google.android.gms.internal.ads.zzctc;
import com.google.android.gms.internal.ads.zzctd;
import com.google.android.gms.internal.ads.zzcte;
import com.google.android.gms.internal.ads.zzctf;
import com.google.android.gms.internal.ads.zzctg;
import com.google.android.gms.internal.ads.zzcth;
import com.google.android.gms.internal.ads.zzcti;
import com.google.android.gms.internal.ads.zzctj;
import com.google.android.gms.internal.ads.zzctk;
import com.google.android.gms.internal.ads.zzctl;
import com.google.android.gms.internal.ads.zzctm;
import com.google.android.gms.internal.ads.zzctn;
import com.google.android.gms.internal.ads.zzcto;
import com.google.android.gms.internal.ads.zzctp;
import com.google.android.gms.internal.ads.zzctq;
import com.google.android.gms.internal.ads.zzctr;
import com.google.android.gms.internal.ads.zzcts;
import com.google.android.gms.internal.ads.zzctt;
import com.google.android.gms.internal.ads.zzctu;
import com.google.android.gms.internal.ads.zzctv;
import com.google.android.gms.internal.ads.zzctw;
import com.google.android.gms.internal.ads.zzcuj;
import com.google.android.gms.internal.ads.zzcuz;
import com.google.android.gms.internal.ads.zzcvb;
import com.google.android.gms.internal.ads.zzcvc;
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
import com.google.android.gms.internal.ads.zzcwy;
import com.google.android.gms.internal.ads.zzcwz;
import com.google.android.gms.internal.ads.zzcxg;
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
import com.google.android.gms.internal.ads.zzdco;
import com.google.android.gms.internal.ads.zzdcq;
import com.google.android.gms.internal.ads.zzdcr;
import com.google.android.gms.internal.ads.zzdcu;
import com.google.android.gms.internal.ads.zzdcv;
import com.google.android.gms.internal.ads.zzdcy;
import com.google.android.gms.internal.ads.zzdcz;
import com.google.android.gms.internal.ads.zzddb;
import com.google.android.gms.internal.ads.zzddm;
import com.google.android.gms.internal.ads.zzddn;
import com.google.android.gms.internal.ads.zzdhn;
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
import com.google.android.gms.internal.ads.zzehg;
import com.google.android.gms.internal.ads.zzehi;
import com.google.android.gms.internal.ads.zzeih;
import com.google.android.gms.internal.ads.zzewt;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezg;
import com.google.android.gms.internal.ads.zzezi;
import com.google.android.gms.internal.ads.zzezr;
import com.google.android.gms.internal.ads.zzfak;
import com.google.android.gms.internal.ads.zzfcw;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzfrv;
import com.google.android.gms.internal.ads.zzfrw;
import com.google.android.gms.internal.ads.zzfwc;
import com.google.android.gms.internal.ads.zzgvm;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Component that wires the ad providers together and hands out the built objects.
 */
public final class ComponentImpl extends zzcpe {
    /**
     * Refers to this same instance; it is assigned first in the constructor and, being final,
     * never changes.
     */
    public final ComponentImpl self;
    public final BookModule bookModule;
    public final NovelComponent novelComponent;
    /**
     * Created in the constructor, not passed in; the same instance is given to the zzctv behind
     * sharedSetProvider and to the zzctw and zzctp behind loadL and nodeN.
     */
    public final zzcth readerHolder;
    /**
     * Created in the constructor and passed only to the zzdns behind queueProvider.
     */
    public final zzdnr readingHolder;
    /**
     * Feeds many of the provider classes whose names start with zzcp and, in buildSharedSet,
     * converts the collected builder into the returned zzcwu.
     */
    public final zzcpk adModule;
    /**
     * Read both by providers such as zzcrv, zzcry, zzcrx and zzcrw, and directly in mynovel and
     * buildSharedSet, where IReader() is called again for each use rather than cached.
     */
    public final zzcru requestModule;
    /**
     * Created in the constructor and handed through the eventConfig local to the zzctg behind
     * bidB0.
     */
    public final zzctf eventConfigModule;
    /**
     * Created in the constructor and handed through the signalConfig local to the zzcve behind
     * adCacheA0.
     */
    public final zzcvd signalConfigModule;
    /**
     * The zzcrv over requestModule; a large share of the later providers take it, so it is built
     * before all of them.
     */
    public final zzgwb bookConfigProvider;
    public final zzgwb baseStateProvider;
    public final zzgwb sharedSetProvider;
    public final zzgwb zoneProvider;
    public final zzgwb cacheProvider;
    public final zzgwb slotProvider;
    public final zzgwb slotListProvider;
    public final zzgwb layoutProvider;
    public final zzgwb renderProvider;
    public final zzgwb bindingProvider;
    public final zzgwb requestFactory;
    public final zzgwb responseProvider;
    public final zzgwb queueProvider;
    /**
     * Set provider filled by builder1; mediaProvider wraps it, and read() returns mediaProvider's
     * value.
     */
    public final zzgwb listenerSet;
    public final zzgwb mediaProvider;
    public final zzgwb contextProvider;
    public final zzgwb urlProvider;
    public final zzgwb trackerFactory;
    public final zzgwb loaderFactory;
    public final zzgwb eventProvider;
    public final zzgwb hardKeyProvider;
    /**
     * Takes fifteen inputs; its value also becomes the first part of the last zzdco added in
     * buildSharedSet.
     */
    public final zzgwb adViewProvider;
    public final zzgwb rendererProvider;
    public final zzgwb configSetProvider;
    public final zzgwb lalaHolder;
    public final zzgwb fetchProvider;
    public final zzgwb parserProvider;
    public final zzgwb woowHolder;
    public final zzgwb timerProvider;
    public final zzgwb failHolder;
    public final zzgwb bundleSetProvider;
    public final zzgwb bundleProvider;
    public final zzgwb packageProvider;
    public final zzgwb packageBinder;
    public final zzgwb cacheReaderProvider;
    public final zzgwb retryProvider;
    public final zzgwb okProvider;
    public final zzgwb strictSetProvider;
    public final zzgwb volatileProvider;
    public final zzgwb interfaceBinder;
    public final zzgwb protectedBinder;
    public final zzgwb transientProvider;
    public final zzgwb implementsSetProvider;
    public final zzgwb instanceProvider;
    public final zzgwb syncProvider;
    public final zzgwb adapterA;
    public final zzgwb bundleB;
    public final zzgwb contextC;
    public final zzgwb dispatchD;
    public final zzgwb eventE;
    public final zzgwb frameF;
    public final zzgwb gateG;
    public final zzgwb handlerH;
    public final zzgwb itemI;
    public final zzgwb jobJ;
    public final zzgwb keyK;
    public final zzgwb loadL;
    public final zzgwb mapM;
    public final zzgwb nodeN;
    public final zzgwb outputO;
    public final zzgwb playerP;
    public final zzgwb queryQ;
    public final zzgwb resultR;
    public final zzgwb signalS;
    public final zzgwb taskT;
    public final zzgwb unitU;
    public final zzgwb viewV;
    public final zzgwb windowW;
    public final zzgwb xSource;
    public final zzgwb yStore;
    public final zzgwb zoneZ;
    public final zzgwb adSlotA;
    public final zzgwb bannerB;
    public final zzgwb clickC;
    public final zzgwb displayD;
    public final zzgwb eventHolderE;
    public final zzgwb formatF;
    public final zzgwb groupG;
    public final zzgwb hostH;
    public final zzgwb impressionI;
    public final zzgwb jsJ;
    public final zzgwb kitK;
    public final zzgwb linkL;
    public final zzgwb metricM;
    public final zzgwb networkN;
    public final zzgwb overlayO;
    public final zzgwb pixelP;
    /**
     * Holder that is created empty so resultRenderer can take it before sessionS exists; the
     * constructor fills it later through zzgvm.IReader.
     */
    public final zzgwb queueQ;
    public final zzgwb resultRenderer;
    public final zzgwb sessionS;
    public final zzgwb trackerT;
    public final zzgwb urlU;
    public final zzgwb videoV;
    public final zzgwb widgetW;
    public final zzgwb xmlX;
    public final zzgwb yieldY;
    public final zzgwb zoomZ;
    public final zzgwb adCacheA0;
    public final zzgwb bidB0;
    public final zzgwb controllerC0;
    public final zzgwb dataD0;
    public final zzgwb eventE0;
    /**
     * Depends on seventeen earlier values, so it is the last field assigned; hello() returns its
     * value.
     */
    public final zzgwb factoryF0;

    /**
     * The extra argument is not read in the shown body. Every final field is assigned exactly once
     * here, and a field read by simple name must already be assigned, so moving a line above one
     * it reads would not compile.
     */
    public ComponentImpl(BookModule bookModule, NovelComponent novelComponent, zzcru requestModule, zzcpk adModule, zzcjc extra) {
        this.self = this;
        this.bookModule = bookModule;
        this.novelComponent = novelComponent;
        // The holders and config objects the providers need are created before any provider that
        // takes them.
        this.readerHolder = new zzcth();
        this.readingHolder = new zzdnr();
        this.adModule = adModule;
        this.requestModule = requestModule;
        this.eventConfigModule = new zzctf();
        this.signalConfigModule = new zzcvd();
        // Built first among the providers because so many later constructors take it.
        this.bookConfigProvider = new zzcrv(requestModule);
        // Module values come from static accessors on NovelComponent and BookModule that take the
        // module as their argument.
        zzgwb strictState = NovelComponent.getStrictState(novelComponent);
        zzgwb zProvider = BookModule.getZProvider(bookModule);
        // baseStateProvider is shared by sharedSetProvider and, further down, by loadL.
        this.baseStateProvider = zzgvn.reading(new zzcuj(strictState, this.bookConfigProvider, zProvider));
        this.sharedSetProvider = zzgvn.reading(new zzctv(readerHolder, baseStateProvider));
        zzgwb signalCollector = BookModule.getSignalCollector(bookModule);
        this.zoneProvider = zzgvn.reading(new zzcoe(signalCollector));
        this.cacheProvider = zzgvn.reading(new zzcok(bookConfigProvider));
        zzgwb helloProvider = BookModule.getHello(bookModule);
        // The zzcqg.IReader() result is passed as the third input, after the hello provider and
        // cacheProvider.
        zzcqg cqgValue1 = zzcqg.IReader();
        this.slotProvider = zzgvn.reading(new zzcod(helloProvider, cacheProvider, cqgValue1));
        zzgwb sorryProvider = BookModule.getSorry(bookModule);
        this.slotListProvider = zzgvn.reading(new zzcnw(sorryProvider, slotProvider));
        zzfcw fcwValue1 = zzfcw.IReader();
        this.layoutProvider = zzgvn.reading(new zzcob(slotProvider, zoneProvider, fcwValue1));
        // The executor provider is fetched from bookModule again for each consumer, up to
        // failProvider12, rather than kept in one local.
        zzgwb failProvider = BookModule.getExecutorProvider(bookModule);
        zzgwb breakProvider = BookModule.getBreakRef(bookModule);
        // renderProvider is later read by bindingProvider, transientProvider, xmlX and factoryF0,
        // and directly by shin().
        this.renderProvider = zzgvn.reading(new zzcoa(zoneProvider, slotListProvider, failProvider, layoutProvider, breakProvider));
        zzfcy fcyValue1 = zzfcy.IReader();
        this.bindingProvider = zzgvn.reading(new zzcof(renderProvider, fcyValue1, cacheProvider));
        // requestFactory, responseProvider and queueProvider form a chain, each taking the one
        // before; unlike most neighbours, none of the three is passed through zzgvn.reading.
        this.requestFactory = new zzcpy(adModule);
        this.responseProvider = new zzdnq(requestFactory);
        this.queueProvider = new zzdns(readingHolder, responseProvider);
        zzctf eventConfig = this.eventConfigModule;
        // In every zzgvz builder here the first number equals the count of reading calls and the
        // second the count of IReader calls; builder1 has reading twice (sharedSetProvider,
        // queueProvider) and IReader three times, hence (2, 3). An added contribution should
        // change the matching number.
        zzgvy builder1 = zzgvz.IReader(2, 3);
        builder1.IReader(NovelComponent.getPageSetTextState(novelComponent));
        builder1.IReader(NovelComponent.getCacheLoader(novelComponent));
        builder1.reading(sharedSetProvider);
        builder1.IReader(bindingProvider);
        builder1.reading(queueProvider);
        this.listenerSet = builder1.read();
        this.mediaProvider = zzgvn.reading(new zzcwi(listenerSet));
        // contextProvider is the first input of urlProvider, timerProvider, retryProvider,
        // okProvider, dispatchD, gateG, outputO and windowW, and it also reaches networkN and
        // mynovel.
        this.contextProvider = zzgvn.reading(zzczr.IReader());
        zzgwb failProvider2 = BookModule.getExecutorProvider(bookModule);
        this.urlProvider = zzgvn.reading(new zzctj(contextProvider, failProvider2));
        this.trackerFactory = new zzcry(requestModule);
        this.loaderFactory = new zzcrx(requestModule);
        zzgwb fProvider = BookModule.getTransientRef(bookModule);
        zzgwb eProvider = BookModule.getImplementsRef(bookModule);
        zzgwb novelFlow = NovelComponent.getNovelFlow(novelComponent);
        // trackerLocal and loaderLocal only alias the two factories just built; eventProvider
        // takes loaderLocal, while adViewProvider and the fetch and parser providers take
        // trackerLocal.
        zzgwb trackerLocal = trackerFactory;
        zzgwb loaderLocal = loaderFactory;
        this.eventProvider = zzgvn.reading(new zzfak(fProvider, eProvider, bookConfigProvider, loaderLocal, novelFlow));
        this.hardKeyProvider = new zzcpm(adModule);
        zzgwb sorryProvider2 = BookModule.getSorry(bookModule);
        zzfcy fcyValue2 = zzfcy.IReader();
        zzgwb failProvider3 = BookModule.getExecutorProvider(bookModule);
        zzgwb bProvider = BookModule.getScheduledExecutorField(bookModule);
        zzgwb woowLocal = NovelComponent.getWoowState(novelComponent);
        zzgwb qProvider = BookModule.getInterfaceRef(bookModule);
        zzgwb networkState = NovelComponent.getNetworkState(novelComponent);
        zzgwb pProvider = BookModule.getSProvider(bookModule);
        zzgwb novelFlow2 = NovelComponent.getNovelFlow(novelComponent);
        zzgwb pageSetView = NovelComponent.getPageSetView(novelComponent);
        zzgwb hardKeyLocal = hardKeyProvider;
        zzgwb requestLocal = requestFactory;
        // adViewProvider has to follow eventProvider, hardKeyProvider, requestFactory and
        // trackerFactory, all of which it takes among its fifteen inputs.
        this.adViewProvider = zzgvn.reading(new zzcnp(sorryProvider2, fcyValue2, failProvider3, bProvider, trackerLocal, bookConfigProvider, woowLocal, eventProvider, hardKeyLocal, requestLocal, qProvider, networkState, pProvider, novelFlow2, pageSetView));
        zzfcy fcyValue3 = zzfcy.IReader();
        this.rendererProvider = new zzcta(adViewProvider, fcyValue3);
        zzcvd signalConfig = this.signalConfigModule;
        zzgwb adViewLocal = adViewProvider;
        // Same count rule: reading is called three times (timer, urlProvider, rendererProvider)
        // and IReader twice (adapter, helper), so (3, 2).
        zzgvy builder7 = zzgvz.IReader(3, 2);
        builder7.reading(NovelComponent.getPageSetTimer(novelComponent));
        builder7.IReader(NovelComponent.getPageSetAdapter(novelComponent));
        builder7.IReader(NovelComponent.getPageSetHelper(novelComponent));
        builder7.reading(urlProvider);
        builder7.reading(rendererProvider);
        this.configSetProvider = builder7.read();
        zzgwb lalaLocal;
        // The lalaLocal alias is kept for factoryF0; lalaLocal2 later carries the same value into
        // mapM.
        this.lalaHolder = lalaLocal = zzgvn.reading(new zzcwq(configSetProvider));
        zzgwb sorryProvider3 = BookModule.getSorry(bookModule);
        zzgwb rProvider = BookModule.getRProvider(bookModule);
        zzgwb abstractProvider = BookModule.abstractRef(bookModule);
        zzgwb fProvider2 = BookModule.getTransientRef(bookModule);
        // ffLocal aliases mediaProvider and is only read again as an input of networkN.
        zzgwb ffLocal = mediaProvider;
        // fetchProvider and parserProvider are later paired, with a fresh zzfcy.IReader() value
        // between them, in woowHolder, cacheReaderProvider, taskT and adSlotA.
        this.fetchProvider = zzgvn.reading(new zzdpm(sorryProvider3, rProvider, abstractProvider, trackerLocal, bookConfigProvider, fProvider2));
        zzgwb sorryProvider4 = BookModule.getSorry(bookModule);
        zzgwb rProvider2 = BookModule.getRProvider(bookModule);
        zzgwb fProvider3 = BookModule.getTransientRef(bookModule);
        zzgwb elseProvider = BookModule.getElseRef(bookModule);
        zzgwb lalaState = NovelComponent.getLalaState(novelComponent);
        this.parserProvider = zzgvn.reading(new zzdze(sorryProvider4, rProvider2, trackerLocal, bookConfigProvider, fProvider3, elseProvider, lalaState));
        zzfcy fcyValue4 = zzfcy.IReader();
        this.woowHolder = zzgvn.reading(new zzcts(fetchProvider, fcyValue4, parserProvider));
        zzgwb failProvider4 = BookModule.getExecutorProvider(bookModule);
        this.timerProvider = zzgvn.reading(new zzcti(contextProvider, failProvider4));
        zzfcy fcyValue5 = zzfcy.IReader();
        zzgwb lalaLocal2 = lalaHolder;
        // failHolder reads adViewProvider through the adViewLocal alias and is not passed through
        // zzgvn.reading.
        this.failHolder = new zzcsz(adViewLocal, fcyValue5);
        zzcth readerHolder1 = readerHolder;
        // Five reading calls (loader2, shin state, woowHolder, timerProvider, failHolder) and two
        // IReader calls give (5, 2).
        zzgvy builder13 = zzgvz.IReader(5, 2);
        builder13.reading(NovelComponent.getPageSetLoader2(novelComponent));
        builder13.reading(NovelComponent.getShinState(novelComponent));
        builder13.IReader(NovelComponent.getPageSetProbe(novelComponent));
        builder13.IReader(NovelComponent.getPageSetFactory(novelComponent));
        builder13.reading(woowHolder);
        builder13.reading(timerProvider);
        builder13.reading(failHolder);
        this.bundleSetProvider = builder13.read();
        zzgwb finallyLocal;
        // bundleProvider's value goes to novel, path and shin, and through finallyLocal to
        // factoryF0.
        this.bundleProvider = finallyLocal = zzgvn.reading(new zzcvh(bundleSetProvider));
        zzgwb sorryProvider5 = BookModule.getSorry(bookModule);
        zzgwb helloProvider2 = BookModule.getHello(bookModule);
        // packageProvider feeds packageBinder, eventHolderE through packageLocal, and the
        // zzcpk.mynovel call in buildSharedSet.
        this.packageProvider = zzgvn.reading(new zzcqt(sorryProvider5, requestFactory, bookConfigProvider, helloProvider2));
        this.packageBinder = new zzcps(adModule, packageProvider);
        zzfcy fcyValue6 = zzfcy.IReader();
        this.cacheReaderProvider = zzgvn.reading(new zzctt(fetchProvider, fcyValue6, parserProvider));
        zzgwb failProvider5 = BookModule.getExecutorProvider(bookModule);
        this.retryProvider = zzgvn.reading(new zzctm(contextProvider, failProvider5));
        zzgwb failProvider6 = BookModule.getExecutorProvider(bookModule);
        this.okProvider = zzgvn.reading(new zzctq(contextProvider, failProvider6));
        zzgwb packageLocal = packageProvider;
        // One reading call and one IReader call, so (1, 1).
        zzgvy builder21 = zzgvz.IReader(1, 1);
        builder21.IReader(NovelComponent.getPageSetJob(novelComponent));
        builder21.reading(okProvider);
        this.strictSetProvider = builder21.read();
        // volatileProvider is the first input of both interfaceBinder and handlerH.
        this.volatileProvider = zzgvn.reading(new zzcxs(strictSetProvider, bookConfigProvider));
        zzfcy fcyValue7 = zzfcy.IReader();
        this.interfaceBinder = new zzcsb(volatileProvider, fcyValue7);
        zzfcy fcyValue8 = zzfcy.IReader();
        this.protectedBinder = new zzctc(adViewLocal, fcyValue8);
        zzfcy fcyValue9 = zzfcy.IReader();
        this.transientProvider = zzgvn.reading(new zzcoc(renderProvider, fcyValue9, cacheProvider));
        zzgwb cacheLocal = cacheProvider;
        // Seven reading calls and three IReader calls (grouper, this state, transientProvider)
        // give (7, 3).
        zzgvy builder24 = zzgvz.IReader(7, 3);
        builder24.reading(NovelComponent.getPageSetMeter(novelComponent));
        builder24.reading(NovelComponent.getShllState(novelComponent));
        builder24.IReader(NovelComponent.getPageSetGrouper(novelComponent));
        builder24.IReader(NovelComponent.getThisState(novelComponent));
        builder24.reading(packageBinder);
        builder24.reading(cacheReaderProvider);
        builder24.reading(retryProvider);
        builder24.reading(interfaceBinder);
        builder24.reading(protectedBinder);
        builder24.IReader(transientProvider);
        this.implementsSetProvider = builder24.read();
        // instanceProvider is read by reading(), novel, path and shin, and is an input of keyK.
        this.instanceProvider = zzgvn.reading(new zzcwb(implementsSetProvider));
        zzgwb eProvider2 = BookModule.getImplementsRef(bookModule);
        this.syncProvider = zzgvn.reading(new zzddb(bookConfigProvider, eProvider2));
        zzfcy fcyValue10 = zzfcy.IReader();
        this.adapterA = new zzcsy(syncProvider, fcyValue10);
        // One IReader call (hard state) and one reading call (adapterA), so (1, 1).
        zzgvy builder35 = zzgvz.IReader(1, 1);
        builder35.IReader(NovelComponent.getHardState(novelComponent));
        builder35.reading(adapterA);
        this.bundleB = builder35.read();
        // contextC is read by resultRenderer, mynovel and shin.
        this.contextC = zzgvn.reading(new zzdcz(bundleB));
        zzgwb failProvider7 = BookModule.getExecutorProvider(bookModule);
        this.dispatchD = zzgvn.reading(new zzctu(contextProvider, failProvider7));
        zzgvy builder38 = zzgvz.IReader(1, 1);
        builder38.IReader(NovelComponent.getPageSetMapper(novelComponent));
        builder38.reading(dispatchD);
        this.eventE = builder38.read();
        zzgwb frameLocal;
        // frameLocal keeps this value for factoryF0; novel and path read it through frameF.
        this.frameF = frameLocal = zzgvn.reading(new zzdcv(eventE));
        zzgwb failProvider8 = BookModule.getExecutorProvider(bookModule);
        this.gateG = zzgvn.reading(new zzctn(contextProvider, failProvider8));
        zzfcy fcyValue11 = zzfcy.IReader();
        this.handlerH = new zzcsc(volatileProvider, fcyValue11);
        // One IReader call and two reading calls (gateG, handlerH), so (2, 1).
        zzgvy builder41 = zzgvz.IReader(2, 1);
        builder41.IReader(NovelComponent.getPageSetSet(novelComponent));
        builder41.reading(gateG);
        builder41.reading(handlerH);
        this.itemI = builder41.read();
        this.jobJ = zzgvn.reading(new zzcxg(itemI));
        // keyK joins bookConfigProvider, instanceProvider and jobJ, and is read by displayD,
        // trackerT and buildSharedSet.
        this.keyK = zzgvn.reading(new zzcqv(bookConfigProvider, instanceProvider, jobJ));
        zzcth readerHolder2;
        // loadL takes the same two inputs as sharedSetProvider but through zzctw; readerHolder2 is
        // just another alias of readerHolder.
        this.loadL = zzgvn.reading(new zzctw(readerHolder2 = readerHolder1, baseStateProvider));
        // mapM is built on lalaHolder, and nodeN then pairs readerHolder with mapM.
        this.mapM = zzgvn.reading(new zzcsa(lalaLocal2));
        this.nodeN = new zzctp(readerHolder2, mapM);
        zzgwb failProvider9 = BookModule.getExecutorProvider(bookModule);
        this.outputO = zzgvn.reading(new zzcto(contextProvider, failProvider9));
        // Two reading calls (nodeN, outputO) and one IReader call, so (2, 1).
        zzgvy builder45 = zzgvz.IReader(2, 1);
        builder45.IReader(NovelComponent.getPlayerSetSource(novelComponent));
        builder45.reading(nodeN);
        builder45.reading(outputO);
        this.playerP = builder45.read();
        zzgwb qLocal;
        this.queryQ = qLocal = zzgvn.reading(new zzcxp(playerP));
        // A set with no reading calls and a single IReader contribution, so (0, 1).
        zzgvy builder49 = zzgvz.IReader(0, 1);
        builder49.IReader(NovelComponent.getPageSetSplitter(novelComponent));
        this.resultR = builder49.read();
        this.signalS = zzgvn.reading(new zzddn(resultR));
        zzfcy fcyValue12 = zzfcy.IReader();
        this.taskT = zzgvn.reading(new zzctr(fetchProvider, fcyValue12, parserProvider));
        // A set with one reading call (taskT) and no IReader calls, so (1, 0).
        zzgvy builder51 = zzgvz.IReader(1, 0);
        builder51.reading(taskT);
        this.unitU = builder51.read();
        this.viewV = zzgvn.reading(new zzczz(unitU));
        zzgwb failProvider10 = BookModule.getExecutorProvider(bookModule);
        this.windowW = zzgvn.reading(new zzctl(contextProvider, failProvider10));
        zzfcy fcyValue13 = zzfcy.IReader();
        zzgwb adViewLocal2;
        this.xSource = new zzctb(adViewLocal2 = adViewLocal, fcyValue13);
        zzgvy builder53 = zzgvz.IReader(2, 1);
        builder53.IReader(NovelComponent.getPageSetGauge(novelComponent));
        builder53.reading(windowW);
        builder53.reading(xSource);
        this.yStore = builder53.read();
        // zoneZ is not passed through zzgvn.reading; clickC combines it with bannerB and the
        // scheduled executor provider.
        this.zoneZ = new zzcvw(yStore);
        zzfcy fcyValue14 = zzfcy.IReader();
        this.adSlotA = zzgvn.reading(new zzctk(fetchProvider, fcyValue14, parserProvider));
        zzgvy builder57 = zzgvz.IReader(1, 0);
        builder57.reading(adSlotA);
        this.bannerB = builder57.read();
        zzfcy fcyValue15 = zzfcy.IReader();
        zzgwb bProvider2 = BookModule.getScheduledExecutorField(bookModule);
        this.clickC = zzgvn.reading(new zzcvx(zoneZ, bannerB, fcyValue15, bProvider2));
        this.displayD = new zzcpr(adModule, keyK);
        this.eventHolderE = new zzcpt(adModule, packageLocal);
        zzgwb strictState2 = NovelComponent.getStrictState(novelComponent);
        zzgwb helloProvider3 = BookModule.getHello(bookModule);
        zzgwb forState = NovelComponent.getForState(novelComponent);
        zzgwb superLocal = contextProvider;
        zzgwb renderLocal = renderProvider;
        zzgwb eLocal = eventHolderE;
        this.formatF = new zzcpq(adModule, strictState2, helloProvider3, bookConfigProvider, forState);
        zzfcy fcyValue16 = zzfcy.IReader();
        this.groupG = new zzctd(adViewLocal2, fcyValue16);
        // Eight reading calls and four IReader calls (filter2, sorter, router, displayD) give (8,
        // 4), twelve contributions in total.
        zzgvy builder59 = zzgvz.IReader(8, 4);
        builder59.reading(NovelComponent.getPageSetBinder(novelComponent));
        builder59.reading(NovelComponent.getPageSetCounter(novelComponent));
        builder59.reading(NovelComponent.getPageSetFormatter(novelComponent));
        builder59.IReader(NovelComponent.getPageSetFilter2(novelComponent));
        builder59.IReader(NovelComponent.getSorter(novelComponent));
        builder59.IReader(NovelComponent.getRouter(novelComponent));
        builder59.reading(NovelComponent.getPageSetTask(novelComponent));
        builder59.IReader(displayD);
        builder59.reading(eLocal);
        builder59.reading(formatF);
        builder59.reading(loadL);
        builder59.reading(groupG);
        this.hostH = builder59.read();
        // impressionI wraps the hostH set for the adModule and is one of networkN's eight inputs.
        this.impressionI = new zzcpl(adModule, hostH);
        this.jsJ = new zzcrw(requestModule);
        zzgwb infoState = NovelComponent.getInfoProvider(novelComponent);
        zzgwb elseState = NovelComponent.getElseState(novelComponent);
        this.kitK = new zzcvc(bookConfigProvider, jsJ, infoState, loaderLocal, elseState);
        zzgvy builder72 = zzgvz.IReader(1, 1);
        builder72.IReader(NovelComponent.getJoiner(novelComponent));
        builder72.reading(NovelComponent.getLinkSource(novelComponent));
        this.linkL = builder72.read();
        this.metricM = new zzcwz(linkL);
        zzgwb pageSetIndex = NovelComponent.getPageSetIndex(novelComponent);
        // networkN must come after impressionI, kitK and metricM, which it takes together with the
        // trackerLocal, ffLocal and superLocal aliases.
        this.networkN = new zzcte(trackerLocal, bookConfigProvider, ffLocal, impressionI, pageSetIndex, kitK, superLocal, metricM);
        this.overlayO = new zzcpn(adModule);
        this.pixelP = new zzcpo(adModule);
        this.queueQ = new zzgvm();
        zzgwb strictState3 = NovelComponent.getStrictState(novelComponent);
        zzgwb pageSetWriter = NovelComponent.getPageSetWriter(novelComponent);
        zzgwb failProvider11 = BookModule.getExecutorProvider(bookModule);
        // resultRenderer receives queueQ while it is still empty, because filling it needs
        // sessionS, which itself takes resultRenderer.
        this.resultRenderer = new zzcph(networkN, strictState3, overlayO, hardKeyLocal, requestLocal, pixelP, pageSetWriter, contextC, queueQ, failProvider11);
        this.sessionS = new zzcpp(adModule, resultRenderer);
        zzgwb strictState4 = NovelComponent.getStrictState(novelComponent);
        zzgwb superState = NovelComponent.getSuperState(novelComponent);
        zzgwb forState2 = NovelComponent.getForState(novelComponent);
        zzgwb abstractProvider2 = BookModule.abstractRef(bookModule);
        // Closes the loop: the zzeih takes sessionS, sessionS takes resultRenderer, resultRenderer
        // takes queueQ, and queueQ now holds the zzeih.
        zzgvm.IReader(queueQ, new zzeih(strictState4, superState, forState2, sessionS, abstractProvider2));
        this.trackerT = new zzcpu(adModule, keyK);
        zzgwb sorryProvider6 = BookModule.getSorry(bookModule);
        zzgwb forState3 = NovelComponent.getForState(novelComponent);
        this.urlU = new zzcpv(adModule, sorryProvider6, forState3);
        // videoV wraps urlU and becomes the second input of widgetW.
        this.videoV = zzgvn.reading(new zzcrc(urlU));
        zzfcy fcyValue17 = zzfcy.IReader();
        this.widgetW = new zzcpw(adModule, videoV, fcyValue17);
        zzfcy fcyValue18 = zzfcy.IReader();
        this.xmlX = zzgvn.reading(new zzcog(renderLocal, fcyValue18, cacheLocal));
        // One reading call (widgetW) and three IReader calls (input, trackerT, xmlX), so (1, 3).
        zzgvy builder75 = zzgvz.IReader(1, 3);
        builder75.IReader(NovelComponent.getPageSetInput(novelComponent));
        builder75.IReader(trackerT);
        builder75.reading(widgetW);
        builder75.IReader(xmlX);
        this.yieldY = builder75.read();
        zzgwb strictState5 = NovelComponent.getStrictState(novelComponent);
        zzgwb zLocal;
        // zoomZ is read by sorry() and shin, and through zLocal by factoryF0.
        this.zoomZ = zLocal = zzgvn.reading(new zzdcr(strictState5, yieldY, bookConfigProvider));
        zzgwb strictState6 = NovelComponent.getStrictState(novelComponent);
        zzgwb helloProvider4 = BookModule.getHello(bookModule);
        zzgwb pathProvider2 = BookModule.getPathProvider(bookModule);
        zzgwb a0Local;
        // adCacheA0 is built before bidB0, which takes it as its third input.
        this.adCacheA0 = a0Local = zzgvn.reading(new zzcve(signalConfig, strictState6, helloProvider4, bookConfigProvider, pathProvider2));
        zzgwb strictState7 = NovelComponent.getStrictState(novelComponent);
        zzgwb b0Local;
        this.bidB0 = b0Local = zzgvn.reading(new zzctg(eventConfig, strictState7, adCacheA0));
        zzgwb staticState = NovelComponent.getStaticState(novelComponent);
        this.controllerC0 = new zzcpx(adModule, staticState);
        // One IReader call and one reading call (controllerC0), so (1, 1).
        zzgvy builder80 = zzgvz.IReader(1, 1);
        builder80.IReader(NovelComponent.getDataSetSource(novelComponent));
        builder80.reading(controllerC0);
        this.dataD0 = builder80.read();
        zzgwb e0Local;
        this.eventE0 = e0Local = zzgvn.reading(new zzczu(dataD0));
        zzgwb filterState = NovelComponent.getFilter(novelComponent);
        zzgwb holderState = NovelComponent.getPageSetHolder(novelComponent);
        zzgwb failProvider12 = BookModule.getExecutorProvider(bookModule);
        zzgwb qProvider2 = BookModule.getInterfaceRef(bookModule);
        zzgwb fProvider4 = BookModule.getTransientRef(bookModule);
        zzgwb eProvider3 = BookModule.getImplementsRef(bookModule);
        zzgwb abstractProvider3 = BookModule.abstractRef(bookModule);
        zzgwb elseProvider2 = BookModule.getElseRef(bookModule);
        // The seventeen inputs are taken mostly from the aliases kept above plus fresh BookModule
        // and NovelComponent accessor calls.
        this.factoryF0 = zzgvn.reading(new zzdnl(finallyLocal, lalaLocal, filterState, qLocal, holderState, failProvider12, zLocal, renderLocal, b0Local, a0Local, qProvider2, e0Local, fProvider4, eProvider3, abstractProvider3, elseProvider2, frameLocal));
    }

    @Override
    public final zzdnj hello() {
        // Each call asks factoryF0 again and casts the result to zzdnj; another type would raise
        // ClassCastException.
        return (zzdnj)factoryF0.zzb();
    }

    /**
     * Builds a zzcre from module values and provider values, then passes it with the view and
     * module results to the static zzcph.reading.
     */
    @Override
    public final zzcpd mynovel() {
        // Each value read from requestModule or adModule is passed to zzgvw.reading before it is
        // used.
        zzezr bookRead = requestModule.read();
        zzgvw.reading(bookRead);
        zzezf bookFlag = requestModule.IReader();
        zzgvw.reading(bookFlag);
        zzcwh mediaHolder = (zzcwh)mediaProvider.zzb();
        // buildSharedSet runs in full here, so its providers are asked for values again.
        zzcwu sharedSet = buildSharedSet();
        zzewt readingData = NovelComponent.getReading(novelComponent).reading();
        // requestModule.IReader() is called a second time for the zzcvb instead of reusing
        // bookFlag, which stays the second zzcre input.
        zzezf bookFlag1 = requestModule.IReader();
        zzgvw.reading(bookFlag1);
        String bookTitle = requestModule.book();
        zzeca infoValue = (zzeca)NovelComponent.getInfoProvider(novelComponent).zzb();
        zzezi bookReading = requestModule.reading();
        String throwValue = (String)NovelComponent.getElseState(novelComponent).zzb();
        zzcvb infoBuilt = new zzcvb(bookFlag1, bookTitle, infoValue, bookReading, throwValue);
        zzczp superValue = (zzczp)contextProvider.zzb();
        // The size 2 matches the two additions that follow: one mynovel call and one path call.
        zzfrv listBuilder = zzfrw.while__3(2);
        listBuilder.mynovel(zzdbh.IReader(NovelComponent.getReading(novelComponent)));
        listBuilder.path(NovelComponent.buildTextConfig(novelComponent));
        zzcwy listResult = zzcwz.reading(listBuilder.sorry());
        // The argument order of zzcre is bookRead, bookFlag, media holder, shared set, reading
        // data, the zzcvb, the zzczp and the list result.
        zzcre renderInfo = new zzcre(bookRead, bookFlag, mediaHolder, sharedSet, readingData, infoBuilt, superValue, listResult);
        Context context = (Context)NovelComponent.getStrictState(novelComponent).zzb();
        zzezg storyValue = adModule.story();
        zzgvw.reading(storyValue);
        View view = adModule.IReader();
        zzgvw.reading(view);
        zzcpk localAdModule = adModule;
        zzcfb pageFlags = localAdModule.reading();
        zzcrd readResult = localAdModule.read();
        zzgvw.reading(readResult);
        zzdhn bookValue = NovelComponent.getBook(novelComponent).reading();
        zzgvw.reading(bookValue);
        // The queueQ holder filled in the constructor is passed through zzgvn.IReader, along with
        // a fresh executor from bookModule.
        return zzcph.reading(renderInfo, context, storyValue, view, pageFlags, readResult, bookValue, (zzdcy)contextC.zzb(), zzgvn.IReader(queueQ), (Executor)BookModule.getExecutorProvider(bookModule).zzb());
    }

    /**
     * Builds a zzegw from ten values in the same order path() uses; each call runs buildSharedSet
     * anew.
     */
    @Override
    public final zzegw novel() {
        return new zzegw((zzcvg)bundleProvider.zzb(), (zzdcu)frameF.zzb(), (zzcwa)instanceProvider.zzb(), (zzcwp)lalaHolder.zzb(), buildSharedSet(), (zzdac)NovelComponent.getPageSetHolder(novelComponent).zzb(), (zzcxo)queryQ.zzb(), (zzddm)signalS.zzb(), (zzczy)viewV.zzb(), (zzcvv)clickC.zzb());
    }

    /**
     * Takes exactly the same ten values as novel() but constructs a zzehc instead.
     */
    @Override
    public final zzehc path() {
        return new zzehc((zzcvg)bundleProvider.zzb(), (zzdcu)frameF.zzb(), (zzcwa)instanceProvider.zzb(), (zzcwp)lalaHolder.zzb(), buildSharedSet(), (zzdac)NovelComponent.getPageSetHolder(novelComponent).zzb(), (zzcxo)queryQ.zzb(), (zzddm)signalS.zzb(), (zzczy)viewV.zzb(), (zzcvv)clickC.zzb());
    }

    @Override
    public final zzcwh read() {
        // Returns the value of the provider that wraps listenerSet, cast to zzcwh.
        return (zzcwh)mediaProvider.zzb();
    }

    @Override
    public final zzcwa reading() {
        // Returns instanceProvider's value, the same one novel, path and shin use.
        return (zzcwa)instanceProvider.zzb();
    }

    @Override
    public final zzehg shin() {
        // Combines bundleProvider, instanceProvider, contextC, zoomZ and renderProvider values
        // through the static zzehi.IReader.
        return zzehi.IReader((zzcvg)bundleProvider.zzb(), (zzcwa)instanceProvider.zzb(), (zzdcy)contextC.zzb(), (zzdcq)zoomZ.zzb(), (zzcnz)renderProvider.zzb());
    }

    /**
     * Collects twelve contributions and hands them to adModule.book; mynovel, novel and path each
     * call it, and it keeps no state between calls.
     */
    public final zzcwu buildSharedSet() {
        zzcpk adModule = this.adModule;
        // The size 12 equals the additions below: eight path calls with single values and four
        // mynovel calls, two of which receive Set values.
        zzfrv builder = zzfrw.while__3(12);
        builder.path((zzdco)NovelComponent.getPageSetBinder(novelComponent).zzb());
        builder.path((zzdco)NovelComponent.getPageSetCounter(novelComponent).zzb());
        builder.path((zzdco)NovelComponent.getPageSetFormatter(novelComponent).zzb());
        builder.mynovel(NovelComponent.buildPageSet(novelComponent));
        builder.mynovel(NovelComponent.getReading(novelComponent).sorry());
        // An empty set is still added as its own contribution, after the same zzgvw.reading step
        // as the other results.
        Set set = Collections.emptySet();
        zzgvw.reading(set);
        builder.mynovel(set);
        builder.path((zzdco)NovelComponent.getPageSetTask(novelComponent).zzb());
        // keySet comes from the static zzcpk.path applied to keyK's value and is added as a whole
        // set.
        Set keySet = zzcpk.path((zzcqu)keyK.zzb());
        zzgvw.reading(keySet);
        builder.mynovel(keySet);
        builder.path(zzcpk.mynovel((zzcqs)packageProvider.zzb()));
        Context context = (Context)NovelComponent.getStrictState(novelComponent).zzb();
        zzbzz bzzValue = BookModule.getHardKey(bookModule).book();
        zzgvw.reading(bzzValue);
        zzezf bookFlag = requestModule.IReader();
        zzgvw.reading(bookFlag);
        // The static zzcpk.novel takes the context, the hard key value, a fresh requestModule flag
        // and the zzcuz result for the config source.
        builder.path(zzcpk.novel(context, bzzValue, bookFlag, zzcuz.reading(NovelComponent.getConfigSource(novelComponent))));
        builder.path((zzdco)loadL.zzb());
        zzcno adViewValue = (zzcno)adViewProvider.zzb();
        // The executor comes from the static field zzcag.IReader and is paired with the
        // adViewProvider value in a new zzdco.
        zzfwc executor = zzcag.IReader;
        zzgvw.reading(executor);
        builder.path(new zzdco(adViewValue, executor));
        // adModule.book turns the builder's result into the returned zzcwu.
        return adModule.book(builder.sorry());
    }

    @Override
    public final zzdcq sorry() {
        // Returns zoomZ's value; shin reads the same provider.
        return (zzdcq)zoomZ.zzb();
    }

    @Override
    public final zzcvg IReader() {
        throw null;
    }

    @Override
    public final zzcwp book() {
        throw null;
    }

    @Override
    public final zzdcy story() {
        throw null;
    }
}
